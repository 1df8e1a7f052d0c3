package fragments;

import com.welreno.plasticmop.ui.ModFragment;

import continuation.CoroutineContinuation;

import coroutineimpl.ContinuationImplBase;

import coroutinemarkers.SuspendMarker;

public final class ModFragmentContinuation extends ContinuationImplBase {

    public Object result;
    public int label;
    public final ModFragment fragment;


    public ModFragmentContinuation(final ModFragment receiver, final CoroutineContinuation completion) {
        super(completion);
        this.fragment = receiver;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Stores the resumed value before re-entering observeState with this continuation.
        this.result = result;
        // Sets the sign bit of label as a flag and leaves the low bits as they were.
        this.label |= Integer.MIN_VALUE;
        ModFragment.observeState(this.fragment, this);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }

}
