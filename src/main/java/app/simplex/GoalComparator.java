package app.simplex;

import java.util.Comparator;

/**
 * Orders goal variables by id. row is the goal row that sorts with it (kind 0).
 */
public final class GoalComparator implements Comparator<SolverVariable> {
    public final int kind;
    public final SimplexTableau row;

    public GoalComparator(int kind, SimplexTableau row) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public int compare(SolverVariable a, SolverVariable b) {
        // Ids from LinearSystem count up from 0, so the difference cannot overflow.
        return a.id - b.id;
    }
}
