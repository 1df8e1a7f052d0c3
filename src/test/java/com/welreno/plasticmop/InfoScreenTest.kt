/*
 * Robolectric tests for InfoFragment, reached through the main screen's help button. The
 * first-visit popup depends on the ifritInfo pref: the first visit shows it and writes false, so
 * later visits and later starts find it hidden.
 */
package com.welreno.plasticmop

import android.view.View
import androidx.fragment.app.Fragment
import com.welreno.plasticmop.main.MainActivity
import com.welreno.plasticmop.ui.InfoFragment
import com.welreno.plasticmop.ui.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The info screen: help text, back, the first-visit popup. */
@RunWith(RobolectricTestRunner::class)
class InfoScreenTest {
    @get:Rule
    val server = StubServerRule()

    private fun openInfo(activity: MainActivity): InfoFragment {
        TestApp.click(TestApp.current<MainFragment>(activity).binding.helpButton)
        return TestApp.current(activity)
    }

    @Test
    fun infoShowsHelpAndThePopupOnce() {
        val activity = TestApp.start().get()
        val info = openInfo(activity)
        val help = info.binding.helpText.text.toString()
        assertTrue(help.contains("How to install"))
        // The help text must come out rendered, with no tag characters left.
        assertFalse(help.contains("<"))
        assertEquals(View.VISIBLE, info.binding.popupView.visibility)
        assertEquals(false, TestApp.prefs().getBoolean("ifritInfo", true))
        TestApp.click(info.binding.ifritDismissButton)
        assertEquals(View.GONE, info.binding.popupView.visibility)

        TestApp.click(info.binding.backButton)
        assertTrue(TestApp.current<Fragment>(activity) is MainFragment)
        // A second visit in the same run keeps the popup hidden.
        assertEquals(View.GONE, openInfo(activity).binding.popupView.visibility)
    }

    @Test
    fun popupHidesOnATapAndStaysHiddenAfterRestart() {
        val first = TestApp.start()
        val info = openInfo(first.get())
        TestApp.click(info.binding.popupView)
        assertEquals(View.GONE, info.binding.popupView.visibility)
        // The first activity is torn down before the second start, so the hidden state must come
        // from prefs rather than from the old view.
        first.pause().stop().destroy()

        assertEquals(View.GONE, openInfo(TestApp.start().get()).binding.popupView.visibility)
    }
}
