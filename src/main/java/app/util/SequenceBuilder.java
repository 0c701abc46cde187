package app.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.SequenceScope;

/**
 * Runs a suspend block one step at a time. Each yield keeps its value and suspends the block;
 * hasNext resumes the block until it yields again or ends. The builder is also the block's
 * completion, so the block's end marks the iteration done.
 */
public final class SequenceBuilder extends SequenceScope<Object>
        implements Iterator<Object>, Continuation<Unit>, KMappedMarker {
    public static final int NOT_READY = 0;
    public static final int READY = 1;
    public static final int MANY_NOT_READY = 2;
    public static final int MANY_READY = 3;
    public static final int DONE = 4;
    /**
     * While the block runs: a block that throws leaves it here, so later calls fail instead of
     * resuming a step that is gone.
     */
    public static final int FAILED = 5;

    /**
     * Starts as NOT_READY, so the first hasNext runs the block up to its first yield.
     */
    public int state;
    public Object nextValue;
    /**
     * Set only between a suspending yieldAll and the point where that iterator runs out.
     */
    public Iterator nextIterator;

    /**
     * The continuation that runs the block on to its next yield. It is made with this builder as
     * its completion, so it is set after construction.
     */
    public Object nextStep;

    @Override
    public final boolean hasNext() {
        // Loops to read the state that the resumed block left; after a yieldAll that state is
        // MANY_NOT_READY, which still needs its iterator checked.
        while (true) {
            switch (state) {
                case NOT_READY:
                    break;
                case MANY_NOT_READY:
                    if (nextIterator.hasNext()) {
                        state = MANY_READY;
                        return true;
                    }
                    // The iterator is used up, so it is dropped and the block runs on.
                    nextIterator = null;
                    break;
                case DONE:
                    return false;
                case READY:
                case MANY_READY:
                    return true;
                default:
                    throw new IllegalStateException("Iterator has failed.");
            }
            // FAILED stays only if the resume throws; a yield or the block's end replaces it.
            state = FAILED;
            Continuation step = (Continuation) nextStep;
            // Cleared before resuming, because each step continuation is resumed only once.
            nextStep = null;
            step.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final Object next() {
        switch (state) {
            case READY: {
                state = NOT_READY;
                Object value = nextValue;
                nextValue = null;
                return value;
            }
            case MANY_READY:
                state = MANY_NOT_READY;
                // The state goes back so that the next hasNext asks the iterator again.
                return nextIterator.next();
            default:
                // For NOT_READY or MANY_NOT_READY, hasNext runs the block first; the recursion
                // then takes a ready branch.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return next();
        }
    }

    @Override
    public final Object yield(Object value, Continuation<? super Unit> continuation) {
        nextValue = value;
        state = READY;
        // Resumed from hasNext when the caller asks for the element after this value.
        nextStep = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public final Object yieldAll(Iterator<?> iterator, Continuation<? super Unit> continuation) {
        // Nothing to hand out: the block goes on without suspending.
        if (!iterator.hasNext()) {
            return Unit.INSTANCE;
        }
        // This iterator is known to have at least one element, so MANY_NOT_READY will give at
        // least one MANY_READY.
        nextIterator = iterator;
        state = MANY_NOT_READY;
        nextStep = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /** The block has ended; what it threw is thrown from hasNext. */
    @Override
    public final void resumeWith(Object result) {
        ResultKt.throwOnFailure(result);
        state = DONE;
    }
}
