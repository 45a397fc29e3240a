package cc.alvador.chejinjia.home.business

import android.view.View
import cc.alvador.chejinjia.home.entity.FollowStatusEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Toggles follow flags in the statistics follow list, where the first row acts as select-all.
 * Tapping a row with businessNumber 0 copies its new flag to every row. Unfollowing any other row
 * also clears the first row.
 */
class FollowItemClickListener(private val activity: BusinessStatisticsActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val item = activity.followAdapter.data[position] as FollowStatusEntity
        item.isFollow = !item.isFollow
        if (item.businessNumber == 0) {
            activity.followAdapter.data.forEach { it.isFollow = item.isFollow }
            activity.followAdapter.notifyDataSetChanged()
        } else {
            val first = activity.followAdapter.data.first() as FollowStatusEntity
            // For example, with every row followed, unfollowing one row sets the first row to
            // false and redraws rows 0 and position. Following a row never sets the first row back
            // to true.
            if (first.isFollow && !item.isFollow) {
                first.isFollow = false
                activity.followAdapter.notifyItemChanged(0)
            }
            activity.followAdapter.notifyItemChanged(position)
        }
    }
}
