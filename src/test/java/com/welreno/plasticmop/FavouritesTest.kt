/*
 * Robolectric tests for the favourites screen and the rate dialog it can open. Each test seeds the
 * fav, downloaded and showFavRate prefs through start and reaches FavFragment through the main
 * screen's favourite button. It moves back with the activity's back dispatcher, reading the
 * current fragment after each step. Rows come from the lists' view holders, so a row can only be
 * read once the list has been laid out.
 */
package com.welreno.plasticmop

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.mod.adapter.DownloadedViewHolder
import app.mod.adapter.FavViewHolder
import com.welreno.plasticmop.main.MainActivity
import com.welreno.plasticmop.ui.FavFragment
import com.welreno.plasticmop.ui.InfoFragment
import com.welreno.plasticmop.ui.MainFragment
import com.welreno.plasticmop.ui.ModFragment
import mcpe.mod.pixelmons.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The favourites screen and the rate dialog. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    @get:Rule
    val server = StubServerRule()

    /**
     * The prefs are committed before TestApp.start so the first screen reads them; rate decides
     * whether opening favourites shows the rate dialog.
     */
    private fun start(fav: String, downloaded: String, rate: Boolean = false): MainActivity {
        TestApp.prefs().edit().putString("fav", fav).putString("downloaded", downloaded)
            .putBoolean("showFavRate", rate).commit()
        return TestApp.start().get()
    }

    private fun openFavourites(activity: MainActivity): FavFragment {
        TestApp.click(TestApp.current<MainFragment>(activity).binding.favButton)
        return TestApp.current(activity)
    }

    /**
     * The cast throws if position i has no view holder yet or holds another type.
     */
    private fun favRow(fragment: FavFragment, i: Int) =
        (fragment.binding.favList.findViewHolderForAdapterPosition(i) as FavViewHolder).binding

    /**
     * Generic over the fragment type so a caller can take the result as a FavFragment or a
     * MainFragment; idling lets the pop settle before the current fragment is read.
     */
    private fun <T : Fragment> back(activity: MainActivity): T {
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.idle()
        return TestApp.current(activity)
    }

    /**
     * The mod page gets its mod through the modId argument, and requireArguments throws if the
     * page has no arguments.
     */
    private fun openedModId(activity: MainActivity): Int =
        TestApp.current<ModFragment>(activity).requireArguments().getInt("modId")

    @Test
    fun favouritesListRemovesAndOpensMods() {
        val activity = start("[101,102]", "[103]")
        var fav = openFavourites(activity)
        assertEquals(2, fav.binding.favList.adapter!!.itemCount)
        assertEquals(1, fav.binding.downloadedList.adapter!!.itemCount)
        assertEquals(View.GONE, fav.binding.favEmpty.visibility)

        TestApp.click(favRow(fav, 0).c)
        // 101 was first in [101,102], so after the click the toast, the child count, 101's fav
        // flag and the stored list must all show it gone.
        assertEquals(activity.getString(R.string.fav_removed), ShadowToast.getTextOfLatestToast())
        assertEquals(1, fav.binding.favList.childCount)
        assertFalse(TestApp.viewModel(activity).modMap[101]!!.fav)
        assertEquals("[102]", TestApp.prefs().getString("fav", null))

        // Each of these three views on the remaining row must open mod 102; fav is read again
        // after each back so the next row lookup uses the fragment now shown.
        for (view in listOf(favRow(fav, 0).e, favRow(fav, 0).f, favRow(fav, 0).b)) {
            TestApp.click(view)
            assertEquals(102, openedModId(activity))
            fav = back(activity)
        }
        // One more idle lets the downloaded list lay out before its first holder is read.
        TestApp.idle()
        val downloaded = fav.binding.downloadedList.findViewHolderForAdapterPosition(0) as DownloadedViewHolder
        TestApp.click(downloaded.binding.title)
        assertEquals(103, openedModId(activity))
        fav = back(activity)

        TestApp.click(fav.binding.helpButton)
        assertTrue(TestApp.current<Fragment>(activity) is InfoFragment)
        fav = back(activity)
        TestApp.click(fav.binding.backButton)
        assertTrue(TestApp.current<Fragment>(activity) is MainFragment)
    }

    @Test
    fun emptyListsShowTheirLabelsAndTheLastRemovalStoresAnEmptyList() {
        val fav = openFavourites(start("[101]", ""))
        assertEquals(View.VISIBLE, fav.binding.downloadedEmpty.visibility)
        assertEquals(View.GONE, fav.binding.favEmpty.visibility)
        TestApp.click(favRow(fav, 0).c)
        assertEquals(0, fav.binding.favList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fav.binding.favEmpty.visibility)
        // Removing the only favourite stores [] and keeps the key, so getString finds it.
        assertEquals("[]", TestApp.prefs().getString("fav", null))
    }

    @Test
    fun aFavouriteTheServerNoLongerListsShowsNoOtherMod() {
        // 999 is not among the server's mods, so once 101 is removed the holder at position 0 must
        // be INVISIBLE instead of keeping 101's content.
        val fav = openFavourites(start("[101,999]", ""))
        TestApp.click(favRow(fav, 0).c)
        TestApp.idle()
        // 999's row may be the one that showed 101.
        assertEquals(View.INVISIBLE, fav.binding.favList.findViewHolderForAdapterPosition(0)!!.itemView.visibility)
    }

    private fun rateDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun stars(dialog: AlertDialog) = listOf(R.id.alert_BTN_star_1, R.id.alert_BTN_star_2,
        R.id.alert_BTN_star_3, R.id.alert_BTN_star_4, R.id.alert_BTN_star_5).map { dialog.findViewById<View>(it)!! }

    @Test
    fun rateDialogShowsOnceAndRatesWithStars() {
        val activity = start("[]", "", rate = true)
        openFavourites(activity)
        val dialog = rateDialog()
        assertTrue(dialog.isShowing)
        // Showing the dialog writes showFavRate false and records rateTime, which is why a later
        // visit opens no new dialog.
        assertEquals(false, TestApp.prefs().getBoolean("showFavRate", true))
        assertTrue(TestApp.prefs().contains("rateTime"))
        val ok = dialog.findViewById<Button>(R.id.alert_BTN_ok)!!
        assertFalse(ok.isEnabled)

        TestApp.click(stars(dialog)[2])
        // The third star (index 2) selects itself and every star before it, and the OK text then
        // starts with the count out of five.
        assertEquals(listOf(true, true, true, false, false), stars(dialog).map { it.isSelected })
        assertTrue(ok.isEnabled)
        assertEquals("3/5\n" + activity.getString(R.string.rate_continue), ok.text.toString())

        TestApp.click(dialog.findViewById(R.id.alert_BTN_later)!!)
        assertFalse(dialog.isShowing)
        back<MainFragment>(activity)
        openFavourites(activity)
        // Only one AlertDialog was ever shown, since the second visit found showFavRate false.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AlertDialog })
    }

    @Test
    fun okGoesOnByTheRating() {
        val activity = start("[]", "", rate = true)
        for (rating in listOf(2, 5)) {
            // The flag is reset on the view model, not in prefs, so the dialog opens again on each
            // pass of the loop.
            TestApp.viewModel(activity).showFavRate = true
            openFavourites(activity)
            val dialog = rateDialog()
            TestApp.click(stars(dialog)[rating - 1])
            TestApp.click(dialog.findViewById(R.id.alert_BTN_ok)!!)
            val content = dialog.findViewById<TextView>(R.id.alert_LBL_content)!!.text.toString()
            val google = dialog.findViewById<TextView>(R.id.alert_LBL_google)!!
            val image = dialog.findViewById<View>(R.id.alert_IMG_google)!!
            // Ratings below 4 show the negative text and hide the store link and image; 2 takes
            // this branch and 5 the other.
            if (rating < 4) {
                assertEquals(activity.getString(R.string.rate_negative), content)
                assertEquals(View.GONE, google.visibility)
                assertEquals(View.GONE, image.visibility)
            } else {
                assertEquals(activity.getString(R.string.rate_description_gp), content)
                assertEquals(activity.getString(R.string.rate_click_here), google.text.toString())
                assertEquals(View.VISIBLE, image.visibility)
                // Both the link text and its image must start a view intent for the store page.
                for (view in listOf(google, image)) {
                    TestApp.click(view)
                    val intent = shadowOf(activity).nextStartedActivity
                    assertEquals(Intent.ACTION_VIEW, intent.action)
                    assertTrue(intent.data.toString().startsWith("https://play.google.com/store/apps/details?id="))
                }
            }
            back<MainFragment>(activity)
        }
    }
}
