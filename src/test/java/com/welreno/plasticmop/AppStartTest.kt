/*
 * Robolectric tests that start MainActivity against the server StubServerRule runs and check what
 * the first screen shows. The happy path seeds the fav and downloaded prefs before TestApp.start,
 * so the view model's lists can be compared with them. The failure path stops the rule's server,
 * then serves an HTML reply on the same port, and each start must toast loading_error with the add
 * button hidden.
 */
package com.welreno.plasticmop

import android.app.AlarmManager
import android.view.View
import com.welreno.plasticmop.ui.MainFragment
import java.io.File
import java.nio.file.Files
import mcpe.mod.pixelmons.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The app starts against the stand-in server, passes the splash screen and shows the
 * mod of the day and the mods list that the server sent. Also the README's start command: it
 * prints what the screen shows and leaves a screenshot in target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val server = StubServerRule()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun startsAndShowsTheModsFromTheServer() {
        // The prefs are committed before the start so the app reads them on launch; 102 and 103
        // must come back in favorites and downloaded, and mod 102 must carry the fav flag.
        TestApp.prefs().edit().putString("fav", "[102]").putString("downloaded", "[103]").commit()
        val activity = TestApp.start().get()
        val viewModel = TestApp.viewModel(activity)
        val main = TestApp.current<MainFragment>(activity)

        assertEquals(listOf(101, 102, 103, 104), viewModel.modIds)
        assertEquals(listOf(102), viewModel.favorites)
        assertEquals(listOf(103), viewModel.downloaded)
        assertTrue(viewModel.modMap[102]!!.fav)
        // The mod of the day is the id at currentIndex in modIds, so the title on screen must
        // equal that mod's rendered title.
        val modOfDay = viewModel.modMap[viewModel.modIds[viewModel.currentIndex]]!!
        assertEquals(modOfDay.title.rendered, main.binding.title.text.toString())
        val description = main.binding.description.text.toString()
        // Neither an ellipsis entity nor a Read more link may be left in the description text.
        assertFalse(description.contains("&hellip;") || description.contains("Read more"))
        assertEquals(View.VISIBLE, main.binding.addButton.visibility)
        TestApp.waitFor { main.binding.featuredImage.drawable != null }
        assertEquals(4, main.binding.modsRecycler.adapter!!.itemCount)
        // The start must have scheduled a repeating alarm with a one-day interval.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        println(TestApp.screenText(activity.window.decorView).joinToString("\n"))
        TestApp.screenshot(activity, File("target/main-screen.png"))
    }

    @Test
    fun aFailedLoadShowsLoadingErrorAndHidesTheAddButton() {
        server.stop()
        assertLoadFails()

        // The reply sits at api/mods.json inside a fresh folder, and that folder's parent is
        // served, so the same path now answers with HTML instead of JSON.
        val badReply = folder.newFolder("api").toPath().resolve("mods.json")
        Files.writeString(badReply, "<html>Service unavailable</html>")
        val badServer = StubServer.start(StubServerRule.PORT, badReply.parent.parent)
        try {
            assertLoadFails()
        } finally {
            badServer.stop(0)
        }
    }

    private fun assertLoadFails() {
        val activity = TestApp.start(ads = false).get()
        assertEquals(activity.getString(R.string.loading_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, TestApp.current<MainFragment>(activity).binding.addButton.visibility)
    }
}
