/*
 * Keeps the letter bar in step with scrolling by highlighting the initial of the first visible
 * brand row.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class HeaderScrollListener(internal val host: VehicleBrandDrawer) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = host.brandList.layoutManager as LinearLayoutManager
        if (host.brandAdapter.data.isEmpty())
            return

        val index = layoutManager.findFirstVisibleItemPosition() - host.brandAdapter.headerLayoutCount
        // Negative when a header view is the first visible row; the bar is then left unchanged.
        if (index < 0)
            return

        val brandEntity = host.brandAdapter.data[index]
        // indexOf gives -1 when the entity's initial is not in initials.
        host.letterNavigationBar.setCurrentLetterPosition(
                host.initials
                        .indexOf(brandEntity.initial))
    }
}
