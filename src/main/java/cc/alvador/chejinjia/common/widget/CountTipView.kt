/*
 * Shows a count badge whose text gets smaller as the number gets longer, and hides itself for
 * counts of zero or less.
 */
package cc.alvador.chejinjia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

class CountTipView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    fun setCount(count: Int) {
        when {
            // INVISIBLE keeps the badge's space in layout; counts of 100 or more show 99+, so 150
            // is drawn as 99+ at 8dip.
            count <= 0 -> visibility = View.INVISIBLE
            count in 1..9 -> {
                text = count.toString()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                visibility = View.VISIBLE
            }
            count in 10..99 -> {
                text = count.toString()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                visibility = View.VISIBLE
            }
            count >= 100 -> {
                text = "99+"
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                visibility = View.VISIBLE
            }
        }
    }

}
