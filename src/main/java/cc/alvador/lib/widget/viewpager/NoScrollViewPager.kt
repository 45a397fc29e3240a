/*
 * A ViewPager that ignores swipe paging until setScrollable(true) is called; scrolling starts
 * disabled.
 */
package cc.alvador.lib.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var scrollable = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (scrollable) {
            return super.onInterceptTouchEvent(ev)
        }
        // Returning false keeps touches flowing to the pages while paging is off.
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (scrollable) {
            return super.onTouchEvent(ev)
        }
        // Returning true consumes touches that reach the pager, so its parent's onTouchEvent does
        // not receive them.
        return true
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

}
