package app.simplex;

import java.util.Arrays;

import solver.RowCache;

/**
 * The terms of a row: variable ids with their values. The variables are looked up in the cache.
 */
public final class ArrayRowVariables {
    /**
     * The cache whose indexedVariables array maps each term's id to its SolverVariable.
     */
    public final RowCache cache;
    /**
     * ids and values are parallel: entry i is the term for variable ids[i] with weight values[i].
     * Only the first currentSize entries count, and the arrays start at 8 slots.
     */
    public int[] ids = new int[8];
    public float[] values = new float[8];
    public int currentSize;

    public ArrayRowVariables(RowCache cache) {
        this.cache = cache;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    /**
     * index counts terms in this row, 0 to currentSize - 1; the stored id then indexes the cache.
     */
    public SolverVariable getVariable(int index) {
        return cache.indexedVariables[ids[index]];
    }

    public float getVariableValue(int index) {
        return values[index];
    }

    /** The variable's value, 0 when it is not in the row. */
    public float get(SolverVariable variable) {
        // A linear scan is enough because add merges into an existing term, so each id appears at
        // most once.
        for (int i = 0; i < currentSize; i++) {
            if (ids[i] == variable.id) {
                return values[i];
            }
        }
        return 0;
    }

    /**
     * Adds to the variable's value. A value that comes to within 0.001 of 0 takes the term out
     * of the row, so rounding leaves no empty terms.
     */
    public void add(SolverVariable variable, float value) {
        for (int i = 0; i < currentSize; i++) {
            if (ids[i] == variable.id) {
                values[i] += value;
                if (Math.abs(values[i]) < 0.001f) {
                    // Shifting the tail down one slot keeps the terms packed; e.g. with size 5,
                    // removing i = 1 moves entries 2..4 to 1..3.
                    currentSize--;
                    System.arraycopy(ids, i + 1, ids, i, currentSize - i);
                    System.arraycopy(values, i + 1, values, i, currentSize - i);
                }
                return;
            }
        }
        // A new term this small is never stored, by the same 0.001 rule.
        if (Math.abs(value) < 0.001f) {
            return;
        }
        if (currentSize == ids.length) {
            // Doubling when full; ids and values always grow together.
            ids = Arrays.copyOf(ids, currentSize * 2);
            values = Arrays.copyOf(values, currentSize * 2);
        }
        ids[currentSize] = variable.id;
        values[currentSize] = value;
        currentSize++;
    }
}
