package androidx.activity

import com.google.android.material.carousel.CarouselLayoutManager

/**
 * Lays the carousel out again after its bounds changed.
 */
class d_2(val kind: Int, val layoutManager: CarouselLayoutManager) : Runnable {
    override fun run() {
        layoutManager.requestLayout()
    }
}
