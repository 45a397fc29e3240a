/*
 * Reacts to a tap on a history row by hiding the history layout and saving that row's province and
 * plate.
 */
package cc.alvador.chejinjia.search

import android.view.View
import cc.alvador.chejinjia.search.vehicle.SelectableVehicle
import cc.alvador.lib.view2.invisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HistoryItemClickListener(val activity: SearchVehicleDialog) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Every adapter item must be a SelectableVehicle, or this cast throws.
        val item = activity.historyAdapter.data[position] as SelectableVehicle
        activity.invisible(activity.layoutHistory)
        activity.saveHistoryItem(item.sf, item.hphm)
    }
}
