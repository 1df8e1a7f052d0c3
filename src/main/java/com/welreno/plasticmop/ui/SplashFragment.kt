/*
 * Waits SPLASH_MILLIS on the view's lifecycle scope, then sets canNavigate and starts
 * SplashNavigationLambda as a child coroutine of that same scope.
 */
package com.welreno.plasticmop.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import fragments.SplashNavigationLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mcpe.mod.pixelmons.R

/**
 * The start screen: shown for a moment, then SplashNavigationLambda goes on to the main screen.
 */
class SplashFragment : Fragment(R.layout.fragment_splash) {

    @JvmField
    var canNavigate = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view's lifecycle scope cancels the delay and the navigation when the view is
        // destroyed, so a splash that closes early never goes on.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(SPLASH_MILLIS)
            canNavigate = true
            @Suppress("UNCHECKED_CAST")
            launch(block = SplashNavigationLambda(this@SplashFragment, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    private companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
