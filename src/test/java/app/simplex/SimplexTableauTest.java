package app.simplex;

import static org.junit.Assert.*;

import org.junit.Test;

import solver.RowCache;

public class SimplexTableauTest {
    RowCache cache = new RowCache();
    LinearSystem system = new LinearSystem(cache);
    SolverVariable x = system.createVariable(1), y = system.createVariable(1), z = system.createVariable(3);
    SimplexTableau goal = new SimplexTableau(cache);

    /** Puts y = constant + xValue * x + zValue * z into the goal. */
    void substituteY(float constant, float xValue, float zValue) {
        ArrayRow row = new ArrayRow(cache);
        row.variable = y;
        row.constantValue = constant;
        row.variables.add(x, xValue);
        row.variables.add(z, zValue);
        goal.updateFromRow(system, row, false);
    }

    @Test
    public void choosesPivotAndUpdatesFromRow() {
        x.goalStrengthVector[2] = -1;
        y.goalStrengthVector[2] = -3;
        z.goalStrengthVector[5] = 2;
        goal.addRow(x);
        goal.addRow(y);
        goal.addRow(z);
        // The most negative weight wins: y's -3 beats x's -1, and z's only weight is positive.
        assertSame(y, goal.chooseRow(new boolean[3]));
        // Setting the second flag rules out y, so x comes next.
        assertSame(x, goal.chooseRow(new boolean[] {false, true, false}));
        substituteY(10, 2, 0.5f);
        assertFalse(y.inGoal);
        // x becomes -1 + (-3 × 2) = -7, and z becomes 0 + (-3 × 0.5) = -1.5 at the same strength.
        assertEquals(-7, x.goalStrengthVector[2], 0);
        assertEquals(-1.5f, z.goalStrengthVector[2], 0);
        assertEquals(25, goal.constantValue, 0);
    }

    @Test
    public void weightsUnderThresholdBecomeZero() {
        x.goalStrengthVector[0] = 0.5f;
        x.goalStrengthVector[1] = -0.005f;
        y.goalStrengthVector[0] = -1;
        y.goalStrengthVector[1] = 0.01f;
        goal.addRow(x);
        goal.addRow(y);
        substituteY(0, 0.49996f, 0.002f);
        // x's weights become 0.5 - 0.49996 = 0.00004 and -0.005 + 0.0049996 = -0.0000004. Both
        // fall under the threshold, so x leaves the goal.
        assertFalse(x.inGoal);
        assertEquals(-0.002f, z.goalStrengthVector[0], 0);
        // 0.01 × 0.002 = 0.00002 is under the threshold as well.
        assertEquals(0, z.goalStrengthVector[1], 0);
        // z's -0.002 is now the only negative weight.
        assertSame(z, goal.chooseRow(new boolean[3]));
    }
}
