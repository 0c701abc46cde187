package support;

import app.simplex.ArrayRow;
import app.simplex.SolverVariable;

/**
 * Cursor of a goal row: the variable it is looking at in that row.
 */
public final class GoalVariableAccessor {
    public SolverVariable variable;
    public final ArrayRow row;

    public GoalVariableAccessor(ArrayRow row) {
        this.row = row;
    }

    /** The variable and its goal weights, weakest strength first. */
    @Override
    public String toString() {
        // Example: weights 0, 0 and -1 give "[ 0.0 0.0 -1.0 ] " followed by the variable.
        StringBuilder result = new StringBuilder("[ ");
        // variable must be set first; a null variable throws here.
        for (float value : variable.goalStrengthVector) {
            result.append(value).append(' ');
        }
        return result.append("] ").append(variable).toString();
    }
}
