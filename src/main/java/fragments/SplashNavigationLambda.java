package fragments;

import com.welreno.plasticmop.ui.SplashFragment;

import continuation.CoroutineContinuation;

import coroutineimpl.SuspendLambdaBase;

import coroutinemarkers.SuspendMarker;

import coroutinescope.CoroutineScopeHandle;

import functions.TwoArgFunction;

import jvminternal.KotlinIntrinsics;

import kotlinbase.UnitValue;

import kotlinresult.ResultSupport;

import mcpe.mod.pixelmons.R;

import navext.NavigationExtensions;

import navigation.NavigationController;
import navigation.NavigationDestination;

public final class SplashNavigationLambda extends SuspendLambdaBase implements TwoArgFunction {

    public final SplashFragment fragment;

    public SplashNavigationLambda(final SplashFragment fragment, CoroutineContinuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final CoroutineContinuation create(final Object value, CoroutineContinuation completion) {
        return new SplashNavigationLambda(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(final Object completion) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        ResultSupport.throwOnFailure(completion);
        // Navigates only when canNavigate is set and q() holds; otherwise the lambda just returns
        // Unit.
        if (fragment.canNavigate && fragment.q()) {
            NavigationController navController = NavigationExtensions.findNavController(this.fragment);
            // Pops the current destination inclusively without saving its state, so it is not left
            // behind the main screen. checkNotNull throws if the queue is non-empty but no
            // destination is current.
            if (!navController.backQueue.isEmpty()) {
                NavigationDestination destination = navController.getCurrentDestination();
                KotlinIntrinsics.checkNotNull(destination);
                if (navController.popBackStackInternal(destination.id, true, false)) {
                    // Listeners are told only when something was actually popped.
                    navController.dispatchOnDestinationChanged();
                }
            }
            NavigationExtensions.findNavController(this.fragment).navigate(R.id.mainFragment, null);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Builds a fresh copy for each call, then runs it with Unit as the resumed value.
        return ((SplashNavigationLambda) create((CoroutineScopeHandle) value, (CoroutineContinuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }
}
