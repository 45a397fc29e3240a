/*
 * Places a popup against an anchor in screen coordinates. It flips above the anchor when the space
 * below is too short, and always right-aligns to the screen edge.
 */
package cc.alvador.lib.util

import android.view.View
import com.blankj.utilcode.util.ScreenUtils

object PopupPositioner {

    fun calculatePosition(anchorView: View, contentView: View): IntArray {
        val location = IntArray(2)
        val result = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorViewHeight = anchorView.height
        val screenHeight: Int = ScreenUtils.getScreenHeight()
        val screenWidth: Int = ScreenUtils.getScreenWidth()
        // A zero spec is MeasureSpec.UNSPECIFIED, so the measured size is the content's wrap size.
        contentView.measure(0, 0)
        val popupHeight: Int = contentView.measuredHeight
        val popupWidth: Int = contentView.measuredWidth
        // For example, with screen height 2000, anchor top 1700, anchor height 100 and popup 300,
        // only 200 pixels remain below. The popup therefore goes to y = 1400.
        if (screenHeight - location[1] - anchorViewHeight < popupHeight) {
            result[0] = screenWidth - popupWidth
            result[1] = location[1] - popupHeight
        } else {
            result[0] = screenWidth - popupWidth
            result[1] = location[1] + anchorViewHeight
        }
        return result
    }

}
