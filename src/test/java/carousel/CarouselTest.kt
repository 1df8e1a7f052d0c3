package carousel

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CarouselLayoutManager
import mcpe.mod.pixelmons.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Carousel parts on a real RecyclerView: keyline bounds, relayout on bounds change, debug keylines. */
@RunWith(RobolectricTestRunner::class)
class CarouselTest {
    private val looper = shadowOf(Looper.getMainLooper())

    /** A 400x200 RecyclerView with padding 10, 20, 30, 40 in an activity's window, laid out. */
    private fun carousel(orientation: Int): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = RecyclerView(activity)
        view.setPadding(10, 20, 30, 40)
        view.layoutManager = CarouselLayoutManager(orientation)
        view.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw AssertionError()
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        activity.setContentView(view, ViewGroup.LayoutParams(400, 200))
        assertTrue(settles())
        return view
    }

    /** The lines drawn: start, stop, stroke width. */
    private fun lines(view: RecyclerView): List<List<Float>> {
        val lines = mutableListOf<List<Float>>()
        view.draw(object : Canvas() {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                lines += listOf(startX, startY, stopX, stopY, paint.strokeWidth)
            }
        })
        return lines
    }

    /** Runs at most 20 main looper tasks; true if none is left. */
    private fun settles(): Boolean {
        repeat(20) { if (!looper.isIdle) looper.runOneTask() }
        return looper.isIdle
    }

    @Test
    fun horizontalCarouselDrawsALineDownAtEachKeyline() {
        val view = carousel(RecyclerView.HORIZONTAL)
        val w = view.resources.getDimension(R.dimen.m3_carousel_debug_keyline_width)
        // Keylines at padding left 10 and at 400 less padding right 30.
        assertEquals(listOf(listOf(10f, 0f, 10f, 200f, w), listOf(370f, 0f, 370f, 200f, w)), lines(view))
    }

    @Test
    fun verticalCarouselHasRawEdgesAndTopPaddingAndDrawsAcross() {
        val view = carousel(RecyclerView.VERTICAL)
        val bounds = (view.layoutManager as CarouselLayoutManager).p
        assertEquals(listOf(0, 400, 20), listOf(bounds.start, bounds.end, bounds.center))
        assertEquals(listOf(listOf(0f, 0f, 400f, 0f), listOf(0f, 400f, 400f, 400f)), lines(view).map { it.take(4) })
    }

    @Test
    fun onlyABoundsChangePostsTheRefresh() {
        val view = carousel(RecyclerView.HORIZONTAL)
        view.layout(0, 0, 300, 200)
        assertFalse(looper.isIdle)
        // The refresh lays it out again at 400; that pass and a requested one post nothing more.
        assertTrue(settles())
        assertEquals(400, (view.layoutManager as CarouselLayoutManager).width)
        view.requestLayout()
        assertTrue(settles())
    }
}
