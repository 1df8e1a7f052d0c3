/*
 * Robolectric tests for ModFragment and its download wizard. Pages are opened either by clicking a
 * main-list row or by navigating with ToModFragment and idling. The dialogs' titles follow the
 * order of titles. wizard clicks the first file row's button, then the positive button once per
 * step, waiting each time for the next title, so wizard(page, n) leaves the dialog titled
 * titles[n] showing. Before each test FileProvider's static root cache is cleared.
 */
package com.welreno.plasticmop

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.mod.adapter.DownloadAdapter
import app.mod.adapter.DownloadViewHolder
import app.mod.adapter.ModViewHolder
import com.welreno.plasticmop.main.MainActivity
import com.welreno.plasticmop.ui.InfoFragment
import com.welreno.plasticmop.ui.MainFragment
import com.welreno.plasticmop.ui.ModFragment
import fragments.ToModFragment
import java.io.File
import mcpe.mod.pixelmons.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The mod page, and downloading a pack through the wizard's four dialogs. */
@RunWith(RobolectricTestRunner::class)
class ModPageTest {
    @get:Rule
    val server = StubServerRule()

    /**
     * The index in this list is the step number wizard counts: 0 is d_title and 3 is o_title.
     */
    private val titles = listOf(R.string.d_title, R.string.u_title, R.string.i_title, R.string.o_title)

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun open(activity: MainActivity, id: Int): ModFragment {
        // Navigates from whichever fragment is current; idling lets the navigation finish before
        // the page is read.
        NavHostFragment.findNavController(TestApp.current(activity)).navigate(ToModFragment(id))
        TestApp.idle()
        return TestApp.current(activity)
    }

    private fun row(page: ModFragment): Button {
        TestApp.idle()
        // Only the first file row is read, and the cast throws if it has not been laid out.
        val holder = page.binding!!.downloadRecycler.findViewHolderForAdapterPosition(0) as DownloadViewHolder
        return holder.binding.button as Button
    }

    private fun adapter(page: ModFragment) = page.binding!!.downloadRecycler.adapter as DownloadAdapter

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun title() = shadowOf(dialog()).title.toString()

    /** Taps the first file's download button, then Next on each dialog until dialog [last] shows. */
    private fun wizard(page: ModFragment, last: Int) {
        TestApp.click(row(page))
        for (step in 1..last) {
            TestApp.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE))
            // The positive button of the dialog at step - 1 must lead to the title at index step;
            // waitFor covers work that finishes between dialogs.
            TestApp.waitFor { title() == text(titles[step]) }
        }
    }

    @Before
    fun forgetFileRoots() {
        // FileProvider keeps an authority's roots in a static cache, while Robolectric gives each
        // test a new files directory.
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    // A short screen: the page of a mod without images has room for one file row only.
    @Test
    @Config(qualifiers = "h320dp")
    fun showsTheModPage() {
        val activity = TestApp.start().get()
        TestApp.idle()
        val first = TestApp.current<MainFragment>(activity).binding.modsRecycler.findViewHolderForAdapterPosition(0)
        TestApp.click((first as ModViewHolder).binding.g)
        val page = TestApp.current<ModFragment>(activity)
        // The first row's mod has two gallery images, and both must finish loading.
        page.binding!!.apply {
            assertEquals("Pixel Creatures", title.text.toString())
            assertEquals("A pack of pixel creatures", description.text.toString().trim())
            assertEquals(View.VISIBLE, galleryOne.visibility)
            assertEquals(View.VISIBLE, galleryTwo.visibility)
            TestApp.waitFor { galleryOne.drawable != null && galleryTwo.drawable != null }
        }
        assertEquals(text(R.string.mod_download_btn), row(page).text.toString())
        TestApp.click(page.binding!!.helpButton)
        assertTrue(TestApp.current<Fragment>(activity) is InfoFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.idle()
        // Back returns to the mod page, and its toMainButton must lead to MainFragment.
        TestApp.click(TestApp.current<ModFragment>(activity).binding!!.toMainButton)
        assertTrue(TestApp.current<Fragment>(activity) is MainFragment)

        val premium = open(activity, 102)
        // Mod 102 has one gallery image, so the second is GONE, and its file row shows the by_sub
        // label instead of the download label.
        assertEquals(View.VISIBLE, premium.binding!!.galleryOne.visibility)
        assertEquals(View.GONE, premium.binding!!.galleryTwo.visibility)
        assertEquals(text(R.string.by_sub), row(premium).text.toString())

        val noImages = open(activity, 103).binding!!
        assertEquals(View.GONE, noImages.galleryOne.visibility)
        assertEquals(View.GONE, noImages.galleryTwo.visibility)
        assertEquals(2, noImages.downloadRecycler.adapter!!.itemCount)
        // Both files' rows are laid out, and the second one's button opens the wizard.
        val second = noImages.downloadRecycler.findViewHolderForAdapterPosition(1) as DownloadViewHolder
        TestApp.click(second.binding.button)
        assertEquals(text(R.string.d_title), title())
    }

    @Test
    fun downloadsThePackAndOpensItInTheGame() {
        val app = TestApp.start()
        val activity = app.get()
        val page = open(activity, 101)
        val shown = mutableListOf<String>()
        // The watcher records every text the button takes, so the progress texts that pass during
        // the wizard can be checked afterwards.
        row(page).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { shown += s.toString() }
        })

        // Stopping at step 3 means the download, unpack and install steps have run, and the pack
        // is then recorded both in prefs and in the view model.
        wizard(page, 3)
        assertEquals("[101]", TestApp.prefs().getString("downloaded", null))
        assertEquals(listOf(101), TestApp.viewModel(activity).downloaded)
        // containsAll requires only these texts, in any order, so other progress values may come
        // and go.
        assertTrue(shown.containsAll(listOf("100", "Unpacking 0%", "Unpacking 100%", "Installing 100%")))
        TestApp.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an intent for the game's package that reaches the pack through this
        // app's FileProvider content URI, and the file in filesDir must hold the served bytes.
        val intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.mojang.minecraftpe", intent.`package`)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("mcpe.mod.pixelmons.provider", intent.data!!.authority)
        assertEquals("creatures.mcpack", intent.data!!.lastPathSegment)
        val served = File("stubs/server/data/files/creatures.mcpack").readBytes()
        assertArrayEquals(served, File(activity.filesDir, "creatures.mcpack").readBytes())

        // Coming back from the game does not start the wizard again.
        app.pause().stop().restart().resume()
        // Fifty rounds of idling with a short sleep give any background work time to reopen the
        // wizard before the check.
        repeat(50) { TestApp.idle(); Thread.sleep(10) }
        assertEquals(text(R.string.o_title), title())
        assertFalse(dialog().isShowing)
    }

    @Test
    fun unknownModAndFailedDownloadShowLoadingError() {
        val activity = TestApp.start().get()
        // 999 is unknown to the server, so the page toasts loading_error; ShadowToast.reset clears
        // that toast so the next check sees only a new one.
        open(activity, 999)
        assertEquals(text(R.string.loading_error), ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.idle()
        ShadowToast.reset()

        // 104's file is missing on the server.
        val page = open(activity, 104)
        // wizard(page, 0) stops on the first dialog, and its positive button starts the download
        // that fails.
        wizard(page, 0)
        TestApp.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE))
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(text(R.string.loading_error), ShadowToast.getTextOfLatestToast())
        assertEquals(text(R.string.mod_download_btn), row(page).text.toString())
        // After the failure the button label, the downloading flag and the dialog title are all
        // back at the first step.
        assertFalse(adapter(page).downloading)
        assertEquals(text(R.string.d_title), title())

        // With the server down the download fails as well; once it is back, a retry goes on to
        // the unpack dialog with no error left over from the failure.
        server.stop()
        ShadowToast.reset()
        val retry = open(activity, 101)
        wizard(retry, 0)
        TestApp.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE))
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // A new server on the rule's PORT and DATA takes the stopped one's place, and finally
        // stops it whatever the assertions do.
        val back = StubServer.start(StubServerRule.PORT, StubServerRule.DATA)
        try {
            ShadowToast.reset()
            // wizard(retry, 1) clicks the first row's button again and goes on to the unpack
            // title.
            wizard(retry, 1)
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally {
            back.stop(0)
        }
    }

    @Test
    fun cancelResetsTheButtonAndNoGameShowsLaunchError() {
        val activity = TestApp.start().get()
        val page = open(activity, 101)
        wizard(page, 2)
        // At step 2 the download is still marked in progress, and the negative button must reset
        // the row to an enabled download button.
        assertTrue(adapter(page).downloading)
        TestApp.click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE))
        assertEquals(text(R.string.mod_download_btn), row(page).text.toString())
        assertFalse(adapter(page).downloading)
        assertTrue(row(page).isEnabled)

        // No app can open the pack.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        wizard(page, 3)
        assertEquals("[101]", TestApp.prefs().getString("downloaded", null))
        TestApp.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(text(R.string.launch_error), ShadowToast.getTextOfLatestToast())
    }
}
