/*
 * Forwards each selected ViewPager page to an IndicatorView by setting its currentPosition, whose
 * setter drops unchanged or out-of-range positions.
 */
package cc.alvador.lib.widget.indircator

import androidx.viewpager.widget.ViewPager

class IndicatorPageListener(private val indicatorView: IndicatorView) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        indicatorView.currentPosition = position
    }
}
