package app.simplex;

import java.util.Arrays;

import solver.RowCache;

/**
 * The system the rows belong to. It numbers its variables in creation order; the ids index the
 * cache and the masks that chooseRow takes.
 */
public final class LinearSystem {
    public final RowCache cache;
    public int variableCount;

    public LinearSystem(RowCache cache) {
        this.cache = cache;
    }

    public SolverVariable createVariable(int type) {
        SolverVariable variable = new SolverVariable(type);
        // Ids are handed out 0, 1, 2 and so on and never reused, so each id is the variable's slot
        // in indexedVariables.
        variable.id = variableCount++;
        // Ids grow by one, so the array is at most one slot short here.
        if (variable.id >= cache.indexedVariables.length) {
            cache.indexedVariables = Arrays.copyOf(cache.indexedVariables, cache.indexedVariables.length * 2);
        }
        cache.indexedVariables[variable.id] = variable;
        return variable;
    }
}
