/*
 * Continuation object for ModFragment.observeState. When resumed, it stores the incoming result,
 * sets the sign bit of label, and calls observeState again with itself so that function can
 * continue from its saved state.
 */
package fragments;

import com.welreno.plasticmop.ui.ModFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ModFragmentContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ModFragment fragment;


    public ModFragmentContinuation(final ModFragment receiver, final Continuation completion) {
        super(completion);
        this.fragment = receiver;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The OR only adds the top bit, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        this.fragment.observeState(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
