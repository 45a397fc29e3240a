/*
 * Handles a follow-list item click on BusinessActivity. It ignores the adapter and view it
 * receives and uses position to index that activity's followAdapter. Tapping the businessNumber 0
 * row copies its new follow value to every row and redraws the whole list. Unfollowing any other
 * row also clears the first row's follow flag and redraws both rows.
 */
package cc.alvador.chejinjia.home.business

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cc.alvador.chejinjia.home.entity.FollowStatusEntity

internal class ItemClickListener(private val activity: BusinessActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val bean = activity.followAdapter.data[position] as FollowStatusEntity
        bean.let {
            it.isFollow = !it.isFollow

            if (it.businessNumber == 0) {
                activity.followAdapter.data.forEach { it.isFollow = bean.isFollow }
                activity.followAdapter.notifyDataSetChanged()
            } else {
                val firstBean = activity.followAdapter.data.first()

                if (firstBean.isFollow && !it.isFollow) {
                    firstBean.isFollow = false
                    activity.followAdapter.notifyItemChanged(0)
                }

                activity.followAdapter.notifyItemChanged(position)
            }
        }
    }
}
