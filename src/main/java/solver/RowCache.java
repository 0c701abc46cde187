package solver;

import app.simplex.SolverVariable;

/**
 * The variables of one system at their ids, so rows can keep ids instead of the variables.
 */
public final class RowCache {
    /**
     * Starts with 32 slots. A variable's id is its index here.
     */
    public SolverVariable[] indexedVariables = new SolverVariable[32];
}
