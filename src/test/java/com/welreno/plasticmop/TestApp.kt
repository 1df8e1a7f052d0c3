package com.welreno.plasticmop

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import ads.AppData
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import com.welreno.plasticmop.main.MainActivity
import com.welreno.plasticmop.ui.MainFragment
import java.io.File
import java.nio.file.Path
import java.time.Duration
import mcpe.mod.pixelmons.R
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import viewmodel.DownloadViewModel

/**
 * Runs the app the way its users do: the stand-in server from stubs/ on this machine, and
 * MainActivity under Robolectric.
 */
class StubServerRule(private val data: Path = DATA) : ExternalResource() {
    private var server: HttpServer? = null

    override fun before() {
        AppData.appsAd = null
        MainActivity.running = false
        // Android creates the providers that the manifest declares; Robolectric leaves it to tests.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        server = StubServer.start(PORT, data)
    }

    override fun after() = stop()

    fun stop() {
        server?.stop(0)
        server = null
    }

    companion object {
        const val PORT = 8765
        val DATA: Path = Path.of("stubs/server/data")
    }
}

object TestApp {
    /** MainActivity's own preferences, where the app stores what it remembers. */
    fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences(MainActivity::class.java.name, Context.MODE_PRIVATE)

    /**
     * Starts MainActivity and waits, while the splash screen shows, for the mods and (unless the
     * server has none) the ads to come in; then the splash screen passes to the main screen.
     */
    fun start(ads: Boolean = true): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = viewModel(controller.get())
        waitFor { viewModel.loadState.value != null && (!ads || AppData.appsAd != null) }
        idle(Duration.ofSeconds(2))
        waitFor { current<Fragment>(controller.get()) is MainFragment }
        return controller
    }

    fun viewModel(activity: MainActivity): DownloadViewModel =
        ViewModelProvider(activity)[DownloadViewModel::class.java]

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current(activity: MainActivity): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    fun idle(time: Duration = Duration.ZERO) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
    }

    /**
     * Runs the main looper until the condition holds, while the network threads work; the clock
     * goes on with them, as background loopers wait on it.
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            idle(Duration.ofMillis(10))
            if (condition()) {
                return
            }
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** The texts that the screen shows, in order. */
    fun screenText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { screenText(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: MainActivity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
