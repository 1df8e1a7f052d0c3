/*
 * Robolectric tests for MainFragment: the ads row, the mods list, favourite toggling and the
 * first-run popup. Most tests use the rule's server. One copies the rule's DATA folder, deletes
 * api/ads.json and serves the copy through withServer, which runs its block inside a second
 * StubServerRule. row waits until a view holder is laid out; openedModId clicks a view, reads the
 * mod page's modId and returns to the main screen, so one loop can check several views in turn.
 */
package com.welreno.plasticmop

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mod.adapter.ModAdapter
import app.mod.adapter.ModViewHolder
import com.welreno.plasticmop.main.MainActivity
import com.welreno.plasticmop.ui.MainFragment
import com.welreno.plasticmop.ui.ModFragment
import databinding.ModItemBinding
import java.nio.file.Path
import mcpe.mod.pixelmons.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen: ads row, main list and first-run popup. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val server = StubServerRule()

    @get:Rule
    val temp = TemporaryFolder()

    @Test
    fun adsBecomeTilesThatOpenTheirUrl() {
        val activity = TestApp.start().get()
        val main = TestApp.current<MainFragment>(activity)

        assertEquals(View.VISIBLE, main.binding.adBanner.visibility)
        assertEquals(View.VISIBLE, main.binding.adFrame.visibility)
        // The ad data yields two tiles; the second tile's drawable must load before the click so
        // the tile is bound to its ad.
        assertEquals(2, main.binding.appsRecycler.adapter!!.itemCount)
        val tile = row(main.binding.appsRecycler, 1).itemView as ImageView
        TestApp.waitFor { tile.drawable != null }
        TestApp.click(tile)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://localhost:8765/apps/ad2", intent.dataString)
    }

    @Test
    fun withoutAdsTheAdsRowIsHiddenAndTheModsStillShow() {
        // The rule's server is stopped first so the copied data can be served in its place.
        server.stop()
        val data = temp.newFolder("data")
        StubServerRule.DATA.toFile().copyRecursively(data)
        // The assertion checks that the ads file existed and is gone before the copy is served.
        assertTrue(data.resolve("api/ads.json").delete())
        withServer(data.toPath()) {
            val main = TestApp.current<MainFragment>(TestApp.start(ads = false).get())

            // Without ads the banner and frame are INVISIBLE, not GONE, and the apps list gets no
            // adapter, while the mods list still has all four items.
            assertEquals(View.INVISIBLE, main.binding.adBanner.visibility)
            assertEquals(View.INVISIBLE, main.binding.adFrame.visibility)
            assertNull(main.binding.appsRecycler.adapter)
            assertEquals(4, main.binding.modsRecycler.adapter!!.itemCount)
        }
    }

    @Test
    fun rowsAndModOfTheDayButtonOpenTheirMod() {
        val activity = TestApp.start().get()
        val viewModel = TestApp.viewModel(activity)

        // Each lambda picks one view from the third row's binding; the fragment and the row are
        // fetched again on each pass, after the previous pass went back from the mod page.
        for (part in listOf<(ModItemBinding) -> View>({ it.f }, { it.g }, { it.c })) {
            val main = TestApp.current<MainFragment>(activity)
            val binding = (row(main.binding.modsRecycler, 2) as ModViewHolder).binding
            assertEquals(viewModel.modIds[2], openedModId(activity, part(binding)))
        }
        val main = TestApp.current<MainFragment>(activity)
        // The add button must open the mod of the day, the id at currentIndex in modIds.
        assertEquals(viewModel.modIds[viewModel.currentIndex], openedModId(activity, main.binding.addButton))
    }

    @Test
    fun favouriteButtonsToggleTheFavouriteAndStoreIt() {
        val activity = TestApp.start().get()
        val viewModel = TestApp.viewModel(activity)
        val main = TestApp.current<MainFragment>(activity)
        val holder = row(main.binding.modsRecycler, 0) as ModViewHolder
        val binding = holder.binding
        val mod = viewModel.modMap[viewModel.modIds[0]]!!
        assertEquals(View.VISIBLE, binding.d.visibility)
        assertEquals(View.GONE, binding.e.visibility)

        TestApp.click(binding.d)
        assertEquals(activity.getString(R.string.fav_added), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, binding.d.visibility)
        assertEquals(View.VISIBLE, binding.e.visibility)
        assertTrue(mod.fav)
        // Prefs hold the favourites as an id array, here only this mod's id.
        assertEquals("[${mod.id}]", TestApp.prefs().getString("fav", null))

        TestApp.click(binding.e)
        assertEquals(activity.getString(R.string.fav_removed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, binding.d.visibility)
        assertEquals(View.GONE, binding.e.visibility)
        assertFalse(mod.fav)
        // Removing the favourite again leaves an empty array stored.
        assertEquals("[]", TestApp.prefs().getString("fav", null))

        // The row of a favourite, bound again to a mod that is not one, shows its add button.
        TestApp.click(binding.d)
        (main.binding.modsRecycler.adapter as ModAdapter).bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, binding.d.visibility)
        assertEquals(View.GONE, binding.e.visibility)
    }

    @Test
    fun firstRunPopupShowsOnceAndItsButtonHidesIt() {
        val main = TestApp.current<MainFragment>(TestApp.start().get())

        // ifritMain is already false while the popup is still showing, before any button is
        // pressed.
        assertEquals(View.VISIBLE, main.binding.popupView.visibility)
        assertFalse(TestApp.prefs().getBoolean("ifritMain", true))
        TestApp.click(main.binding.secondaryButton)
        assertEquals(View.GONE, main.binding.popupView.visibility)
    }

    @Test
    fun aTapOnThePopupHidesItAndARestartDoesNotShowIt() {
        val controller = TestApp.start()
        val first = TestApp.current<MainFragment>(controller.get())
        TestApp.click(first.binding.popupView)
        assertEquals(View.GONE, first.binding.popupView.visibility)
        // The controller is destroyed before the second start, so the popup stays hidden only
        // because of the stored pref.
        controller.pause().stop().destroy()

        val again = TestApp.current<MainFragment>(TestApp.start().get())
        assertEquals(View.GONE, again.binding.popupView.visibility)
    }

    /**
     * waitFor loops until the recycler has laid out the position, so the second lookup is not
     * null.
     */
    private fun row(recycler: RecyclerView, position: Int): RecyclerView.ViewHolder {
        TestApp.waitFor { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!
    }

    /** Clicks the view, reads the mod page's modId and goes back to the main screen. */
    private fun openedModId(activity: MainActivity, view: View): Int {
        TestApp.click(view)
        val modId = TestApp.current<ModFragment>(activity).requireArguments().getInt("modId")
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.waitFor { TestApp.current<Fragment>(activity) is MainFragment }
        return modId
    }

    /**
     * A new StubServerRule serving data is applied around a Statement that runs body, and evaluate
     * runs the result, so body runs inside that rule as a test would.
     */
    private fun withServer(data: Path, body: () -> Unit) = StubServerRule(data).apply(object : Statement() {
        override fun evaluate() = body()
    }, Description.EMPTY).evaluate()
}
