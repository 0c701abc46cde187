package app.simplex;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A variable of the linear system. Types are 1-based: 1 unrestricted, 2 constant, 3 slack, 4
 * error, 5 unknown.
 */
public final class SolverVariable {
    public final int type;

    /** Index in the system, given by LinearSystem; -1 until then. */
    public int id = -1;

    /**
     * Its weight in the goal at each of the nine strengths, the strongest last; the goal row
     * compares these from the end.
     */
    public final float[] goalStrengthVector = new float[9];
    public boolean inGoal;

    /** Rows that hold this variable. */
    public final ArrayList rows = new ArrayList();

    public SolverVariable(int type) {
        this.type = type;
    }

    /**
     * Each row is recorded once, however often the variable is added to it.
     */
    public void addToRow(ArrayRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    /** Makes the variable new again, for another solve. */
    public void reset() {
        // The id goes back to -1, so LinearSystem must number the variable again. The type is
        // kept.
        id = -1;
        inGoal = false;
        Arrays.fill(goalStrengthVector, 0);
        rows.clear();
    }

    @Override
    public String toString() {
        // Named by id, so a variable that has not been numbered prints as v-1.
        return "v" + id;
    }
}
