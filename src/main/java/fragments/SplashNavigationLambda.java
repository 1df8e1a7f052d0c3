/*
 * Suspend lambda, run from a coroutine scope, that moves from the splash screen to the main
 * screen. invoke builds a fresh copy bound to the given continuation through create and runs its
 * body at once. The body rethrows any failure and then, only when the fragment allows navigation
 * and is added, pops the back stack and navigates to mainFragment.
 */
package fragments;

import com.welreno.plasticmop.ui.SplashFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinresult.ResultSupport;

import mcpe.mod.pixelmons.R;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

public final class SplashNavigationLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SplashFragment fragment;

    public SplashNavigationLambda(final SplashFragment fragment, Continuation completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object value, Continuation completion) {
        return new SplashNavigationLambda(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(final Object completion) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultSupport.throwOnFailure(completion);
        // Navigates only when canNavigate is set and the fragment is added; otherwise the lambda
        // just returns Unit.
        if (fragment.canNavigate && fragment.isAdded()) {
            NavController navController = NavHostFragment.findNavController(this.fragment);
            // Pops the current destination inclusively without saving its state, so it is not left
            // behind the main screen.
            navController.popBackStack();
            // The controller is looked up again after the pop, and mainFragment is reached with no
            // arguments.
            NavHostFragment.findNavController(this.fragment).navigate(R.id.mainFragment, null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // value must be a CoroutineScope and completion a Continuation, or the casts throw; each
        // call runs on its own new instance, not on this one.
        return ((SplashNavigationLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
