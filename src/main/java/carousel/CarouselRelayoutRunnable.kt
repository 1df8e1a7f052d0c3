package carousel

import com.google.android.material.carousel.CarouselLayoutManager

/**
 * Lays the carousel out again after its bounds changed.
 */
class CarouselRelayoutRunnable(val layoutManager: CarouselLayoutManager) : Runnable {
    override fun run() {
        layoutManager.requestLayout()
    }
}
