package app.simplex;

import solver.RowCache;

/**
 * A row of the system: variable = constantValue + the sum of variables' terms.
 */
public class ArrayRow {
    /** The row's basic variable, null while the row is not solved for one. */
    public SolverVariable variable;
    public final ArrayRowVariables variables;
    public float constantValue;

    public ArrayRow(RowCache cache) {
        this.variables = new ArrayRowVariables(cache);
    }

    /** The term to pivot on: the most negative value whose id the mask leaves open, else null. */
    public SolverVariable chooseRow(boolean[] mask) {
        SolverVariable best = null;
        float bestValue = 0;
        // "<" is strict, so a tie keeps the first term; with no negative term the result is null.
        for (int i = 0; i < variables.getCurrentSize(); i++) {
            SolverVariable candidate = variables.getVariable(i);
            float value = variables.getVariableValue(i);
            // The mask is indexed by id, so it must be longer than the largest id.
            if (value < bestValue && !mask[candidate.id]) {
                best = candidate;
                bestValue = value;
            }
        }
        return best;
    }

    public boolean isEmpty() {
        // A row with only a basic variable and no terms is not empty.
        return variable == null && constantValue == 0 && variables.getCurrentSize() == 0;
    }

    /**
     * Puts the definition of row.variable in its place. With updateReferencedVars, the variables
     * that come in learn that this row now holds them.
     */
    public void updateFromRow(LinearSystem system, ArrayRow row, boolean updateReferencedVars) {
        float value = variables.get(row.variable);
        // This row doesn't use row.variable, so nothing changes and no variable learns of this
        // row.
        if (value == 0) {
            return;
        }
        // Example: this row holds 2x and constant 3, and row says x = 1 + 4y. The 2x term goes, 8y
        // comes in, and the constant becomes 3 + 1 * 2 = 5.
        variables.add(row.variable, -value);
        for (int i = 0; i < row.variables.getCurrentSize(); i++) {
            SolverVariable term = row.variables.getVariable(i);
            variables.add(term, row.variables.getVariableValue(i) * value);
            if (updateReferencedVars) {
                // Term variables this row already held are told again.
                term.addToRow(this);
            }
        }
        constantValue += row.constantValue * value;
    }
}
