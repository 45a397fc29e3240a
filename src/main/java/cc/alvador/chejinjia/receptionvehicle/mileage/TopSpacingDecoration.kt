/*
 * Adds a top gap to each item in a RecyclerView.
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.lib.util.ResourceUtils

class TopSpacingDecoration internal constructor() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // Applied to every item, including the first. The dp_15 dimension is read again on each
        // call, and the other sides keep whatever the parent passed in.
        outRect.top = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15)
    }
}
