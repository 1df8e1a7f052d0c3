/*
 * Three-argument suspend lambda that first rethrows any failure carried in its argument, then sets
 * the fragment's downloadState to the pair (0, 0) and returns Unit.
 */
package fragments;

import com.welreno.plasticmop.ui.ModFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlinbase.ValuePair;

import kotlinresult.ResultSupport;

public final class ModResetLambda extends SuspendLambda {

    public final ModFragment fragment;

    public ModResetLambda(final ModFragment fragment) {
        super(3, null);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object completion) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any state changes, so downloadState is reset only on
        // success.
        ResultSupport.throwOnFailure(completion);
        fragment.downloadState.setValue(new ValuePair(new Long(0L), new Long(0L)));
        return Unit.INSTANCE;
    }
}
