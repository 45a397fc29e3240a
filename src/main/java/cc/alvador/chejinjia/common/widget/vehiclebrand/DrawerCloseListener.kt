/*
 * Resets the brand drawer once it has slid fully shut: locks it closed, hides it, and clears every
 * selected brand.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

internal class DrawerCloseListener(internal val host: VehicleBrandDrawer) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)

        when {
            // Only an offset of exactly 0, fully closed, acts; partial slides change nothing.
            slideOffset == 0F -> {
                host.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                host.drawerLayout.visibility = View.INVISIBLE

                // 取消所有item的选中状态
                if (host.headerList.size > 0) {
                    // Flags are reset before the redraw so rows bind as unselected; the whole list
                    // refreshes because selected rows can be anywhere.
                    host.headerList.forEach { it.isSelect = false }
                    host.brandAdapter.run {
                        this.notifyDataSetChanged()
                    }
                    // Cleared only after its entries were used to reset their flags.
                    host.headerList.clear()
                    host.scrollToPosition(0)
                }
            }
        }
    }
}
