/*
 * Checks the iterator of a SwitchCallback built with 2 and a suspend block. The block runs only
 * when an element is first asked for, and each value it yields is handed out in turn. An exception
 * from the block is rethrown once, and after that the iterator only reports that it has failed.
 */
package app.util;

import static org.junit.Assert.*;

import app.ui.SwitchCallback;
import java.util.*;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequenceScope;
import org.junit.Test;

public class SequenceBuilderTest {

    /**
     * Drains whatever the iterator still holds into a list, so an exhausted iterator gives an
     * empty list.
     */
    static List<Object> all(Iterator it) {
        List<Object> items = new ArrayList<>();
        it.forEachRemaining(items::add);
        return items;
    }

    @Test
    public void blocksRunLazilyToEachYield() {
        // A one-cell array lets the lambda change the count; each run of the block raises it and
        // yields the new value.
        int[] starts = {0};
        Function2 one = (scope, next) -> ((SequenceScope) scope).yield(++starts[0], (Continuation) next);
        Iterator it = new SwitchCallback(2, one).iterator();
        // Building the iterator has not run the block yet, so the count is still 0.
        assertEquals(0, starts[0]);
        assertEquals(Arrays.asList(1), all(it));
        Function2 many = (scope, next) -> ((SequenceScope) scope).yieldAll(Arrays.asList("a", "b").iterator(), (Continuation) next);
        it = new SwitchCallback(2, many).iterator();
        // yieldAll hands out the list's items one at a time, so one next() leaves only "b" for the
        // drain.
        assertEquals("a", it.next());
        assertEquals(Arrays.asList("b"), all(it));
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void whatTheBlockThrowsEndsTheIteration() {
        Iterator it = new SwitchCallback(2, (Function2) (scope, next) -> {
            throw new IllegalStateException("boom");
        }).iterator();
        // The block's own exception comes out of the first hasNext, and a second call gets only
        // the failed-iterator error.
        assertEquals("boom", assertThrows(IllegalStateException.class, it::hasNext).getMessage());
        assertEquals("Iterator has failed.", assertThrows(IllegalStateException.class, it::hasNext).getMessage());
    }
}
