/*
 * Passes a tap on a row of the recharge list to RechargeActivity, which uses the position to
 * select that option and open the payment dialog.
 */
package cc.alvador.chejinjia.user.recharge

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 充值列表适配器的ItemClickListener
 */
internal class RechargeItemClickListener
internal constructor(private val activity: RechargeActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        RechargeActivity.handleItemClick(activity, position)
    }
}
