/*
 * Shows a count badge: zero or negative hides it but keeps its space, 1–99 shows the number, and
 * anything above 99 shows three dots, so 150 displays "•••".
 */
package cc.alvador.chejinjia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

public class CountTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0)
  : TextView(context, attrs, defStyleAttr) {
  public fun setCount(count: Int) {
    if (count <= 0) {
      visibility = View.INVISIBLE
    } else if (count < 10) {
      text = "$count"
      visibility = View.VISIBLE
    } else if (count > 99) {
      text = "•••"
      visibility = View.VISIBLE
    } else {
      text = "$count"
      visibility = View.VISIBLE
    }
  }
}
