/*
 * A goal row for a linear solver that holds SolverVariables in rows[0..size). Each variable is
 * weighted by a 9-entry goalStrengthVector, compared from index 8 down to 0. chooseRow picks the
 * lexicographically lowest unmasked variable whose leading strength is negative. updateFromRow
 * substitutes a pivot row into the goal, and addRow and removeRow maintain the list and each
 * variable's inGoal flag. Every method overwrites the shared cursor, so cursor.variable has
 * meaning only within the current call.
 */
package app.simplex;

import java.util.Arrays;

import solver.RowCache;
import support.GoalVariableAccessor;

public final class SimplexTableau extends ArrayRow {
    /**
     * Count of live entries; slots at or beyond it are stale.
     */
    public int size;
    public GoalVariableAccessor cursor;
    public SolverVariable[] rows;
    /**
     * Scratch array for re-sorting; sorted contents are copied back into rows.
     */
    public SolverVariable[] sortBuffer;

    @Override
    public final SolverVariable chooseRow(boolean[] mask) {
        // Index 8 is the most significant strength level, so vectors are compared from the top
        // down.
        int bestIndex = -1;
        for (int index = 0; index < size; ++index) {
            SolverVariable candidate = rows[index];
            if (mask[candidate.id])
                continue;
            cursor.variable = candidate;
            // The first candidate qualifies only if its highest nonzero strength is negative. A
            // candidate whose highest nonzero strength is positive, or whose vector is all zero,
            // is passed over.
            if (bestIndex == -1) {
                int column = 8;
                while (column >= 0) {
                    float value = ((SolverVariable) cursor.variable).goalStrengthVector[column];
                    if (value > 0)
                        break;
                    if (value < 0) {
                        bestIndex = index;
                        break;
                    }
                    --column;
                }
            } else {
                SolverVariable best = rows[bestIndex];
                int column = 8;
                // Finds the highest level where the candidate and the best differ. The candidate
                // replaces the best only if it is lower there; for example, -3 beats -1 at index 8
                // whatever the lower levels hold.
                while (column >= 0 &&
                            ((SolverVariable) cursor.variable).goalStrengthVector[column] == best.goalStrengthVector[column]) column--;

                if (column >= 0 && ((SolverVariable) cursor.variable).goalStrengthVector[column] < best.goalStrengthVector[column])
                    bestIndex = index;
            }
        }
        // Once bestIndex is set it is never reset, so null means no unmasked variable had a
        // negative leading strength.
        if (bestIndex == -1)
            return null;
        return rows[bestIndex];
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    @Override
    public final void updateFromRow(LinearSystem variable,
                                  ArrayRow row, boolean updateReferencedVars) {
        // Without a row variable there is nothing to substitute, so the goal is left unchanged.
        SolverVariable pivotRow = row.variable;
        if (pivotRow == null)
            return;
        ArrayRowVariables variables = row.variables;
        int count = variables.getCurrentSize();
        for (int i = 0; i < count; i++) {
            SolverVariable w = variables.getVariable(i);
            float multiplier = variables.getVariableValue(i);
            cursor.variable = w;
            // A variable already in the goal adds pivot strength times coefficient at each level,
            // and magnitudes under 1e-4 snap to 0 to absorb float noise. If all nine levels end up
            // zero, the variable is removed through the cursor's row. For example, an existing -1
            // plus 2 × 0.5 gives 0.
            if (w.inGoal) {
                boolean inRow = true;
                int j = 0;
                while(j < 9) {
                    ((SolverVariable) cursor.variable).goalStrengthVector[j] += pivotRow.goalStrengthVector[j] * multiplier;
                    if (Math.abs(((SolverVariable) cursor.variable).goalStrengthVector[j]) < 1e-4f)
                        ((SolverVariable) cursor.variable).goalStrengthVector[j] = 0.0f;
                    else
                        inRow = false;
                    j++;
                }
                if (inRow)
                    ((SimplexTableau) cursor.row).removeRow((SolverVariable) cursor.variable);
            } else {
                // A variable not yet in the goal gets the pivot's strengths scaled by the
                // coefficient, with zeros kept and tiny products snapped to 0. It is then added to
                // the goal.
                int j = 0;
                while(j < 9) {
                    if (pivotRow.goalStrengthVector[j] != 0.0f) {
                        float value = pivotRow.goalStrengthVector[j] * multiplier;
                        if (Math.abs(value) < 1e-4f) {
                            value = 0.0f;
                        }
                        ((SolverVariable) cursor.variable).goalStrengthVector[j] = value;
                    } else
                        ((SolverVariable) cursor.variable).goalStrengthVector[j] = 0.0f;
                    j++;
                }
                addRow(w);
            }
            // For each entry of the row, the goal constant picks up the entry's multiplier times
            // the row's constant.
            constantValue += multiplier * row.constantValue;
        }
        // The pivot variable leaves the goal after its row has been substituted in.
        removeRow(pivotRow);
    }

    public SimplexTableau(RowCache bias) {
        super(bias);
        cursor = new GoalVariableAccessor(this);
        rows = new SolverVariable[128];
        sortBuffer = new SolverVariable[128];
    }

    public final void addRow(SolverVariable row) {
        // Capacity doubles when full, for example from 128 to 256, before the append.
        if (size + 1 > rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
            sortBuffer = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[size] = row;
        size++;
        // A full sort with GoalComparator runs only when the new id is below the id of the
        // previous last entry; otherwise the append already keeps the order.
        if (size > 1) {
            if (rows[size - 2].id > row.id) {
                for (int i = 0; i < size; i++) {
                    sortBuffer[i] = rows[i];
                }
                Arrays.sort(sortBuffer, 0, size, new GoalComparator(0, this));
                for (int i = 0; i < size; i++) {
                    rows[i] = sortBuffer[i];
                }
            }
        }
        // There is no duplicate check here. updateFromRow adds only variables whose inGoal is
        // false.
        row.inGoal = true;
        row.addToRow(this);
    }

    public final void removeRow(SolverVariable row) {
        for (int i = 0; i < size; i++) {
            // Matches by identity, and an absent variable leaves the row unchanged. Shifting left
            // keeps the remaining order, so no re-sort is needed.
            if (rows[i] == row) {
                for (int j = i; j < size - 1; j++) {
                    rows[j] = rows[j + 1];
                }
                size--;
                row.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String result = " goal -> ("+constantValue+") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable variable = rows[i];
            cursor.variable = variable;
            // Each entry is rendered through the shared cursor, which reads the cursor.variable
            // set just before.
            result += cursor + " ";
        }
        return result;
    }
}
