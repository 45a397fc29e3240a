/*
 * A ScrollView that, on each intercept check, lets its parent intercept touches again, undoing any
 * earlier disallow request, and then intercepts as a normal ScrollView.
 */
package cc.alvador.lib.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class CZScrollview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ScrollView(context, attrs, defStyleAttr) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(false) //走父controller的ontouch了
        return super.onInterceptTouchEvent(ev)
    }
}
