package app.util;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * First step of a suspend block that cannot create its own continuation (one that is not compiled
 * as a suspend lambda): the first resume runs the block with this as the block's continuation, so
 * the block's end comes back here and is passed on to the completion.
 */
public final class BlockSequence extends BaseContinuationImpl {
    public final Object receiver;
    public final Function2 block;

    /** 0 until the block has been started, then 1. */
    public int label;

    /**
     * completion gets the block's result, or its failure, once the block ends.
     */
    public BlockSequence(Continuation completion, Object receiver, Function2 block) {
        super(completion);
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        // A failure is thrown here; the base class hands it on to the completion.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            // The block may return COROUTINE_SUSPENDED; it then resumes this continuation later,
            // which takes the label 1 branch.
            return block.invoke(receiver, this);
        }
        // On the second resume, result is the block's final value, which is passed on to the
        // completion.
        return result;
    }

    @Override
    public final CoroutineContext getContext() {
        // Runs in the completion's context, so the block sees the caller's context.
        return getCompletion().getContext();
    }
}
