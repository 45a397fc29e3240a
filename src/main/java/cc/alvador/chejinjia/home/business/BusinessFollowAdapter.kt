/*
 * Binds the rows of product categories a user can follow. businessNumber 0 is the "全部" entry, and
 * every other number takes its label from ProductInfo. isFollow switches a row between two looks:
 * green or white text, a _true or _false icon, a cancel or add status icon, and a matching
 * background. Counts are written only when the adapter is built with showCount.
 */
package cc.alvador.chejinjia.home.business

import android.widget.ImageView
import cc.alvador.chejinjia.common.product.ProductInfo
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.FollowStatusEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class BusinessFollowAdapter(private val showCount: Boolean) :
    MyBaseAdapter<FollowStatusEntity>(R.layout.item_business_follow) {
    /**
     * Both colors are resolved once per adapter instead of on every bind.
     */
    private val followColor = ResourceUtils.getColor(R.color.common_green_07)
    private val normalColor = ResourceUtils.getColor(android.R.color.white)

    override fun convert(helper: BaseViewHolder, item: FollowStatusEntity) {

        if (item.businessNumber == 0) { //全部
            helper.setText(R.id.tvBusinessName, "全部")
        } else {
            helper.setText(
                R.id.tvBusinessName,
                ProductInfo.getProductLabel(item.businessNumber)
            )
        }

        // When showCount is false the count text is never set and keeps whatever the layout gives
        // it, though its color is still set below.
        if (showCount) {
            helper.setText(R.id.tvBusinessCount, "${item.businessCount}")
        }

        // Each branch sets all five styled properties, so a recycled row never keeps the look of
        // its previous state.
        if (item.isFollow) {
            helper.setTextColor(R.id.tvBusinessCount, followColor)
                .setTextColor(R.id.tvBusinessName, followColor)
            helper.getView<ImageView>(R.id.ivBusinessIcon).load(getFollowIconRes(item.businessNumber))
            helper.getView<ImageView>(R.id.ivBusinessFollowStatus)
                .load(R.drawable.ic_business_follow_cancel)
            helper.itemView.setBackgroundResource(R.drawable.bg_business_follow_true)
        } else {
            helper.setTextColor(R.id.tvBusinessCount, normalColor)
                .setTextColor(R.id.tvBusinessName, normalColor)
            helper.getView<ImageView>(R.id.ivBusinessIcon).load(getNormalIconRes(item.businessNumber))
            helper.getView<ImageView>(R.id.ivBusinessFollowStatus)
                .load(R.drawable.ic_business_follow_add)
            helper.itemView.setBackgroundResource(R.drawable.bg_business_follow_false)
        }
    }

    /**
     * Numbers outside this list return 0.
     */
    private fun getNormalIconRes(businessNumber: Int): Int {
        return when (businessNumber) {
            0 -> R.drawable.ic_business_follow_all_false
            310 -> R.drawable.ic_business_follow_annual_inspection_false
            320 -> R.drawable.ic_business_follow_vehicle_insurance_false
            610 -> R.drawable.ic_business_follow_violation_query_false
            660 -> R.drawable.ic_business_follow_extended_warranty_false
            670 -> R.drawable.ic_business_follow_birthday_false
            680 -> R.drawable.ic_business_follow_driving_license_false
            else -> 0
        }
    }

    /**
     * Covers the same numbers as getNormalIconRes, so a product added to one map needs a matching
     * entry in the other.
     */
    private fun getFollowIconRes(businessNumber: Int): Int {
        return when (businessNumber) {
            0 -> R.drawable.ic_business_follow_all_true
            310 -> R.drawable.ic_business_follow_annual_inspection_true
            320 -> R.drawable.ic_business_follow_vehicle_insurance_true
            610 -> R.drawable.ic_business_follow_violation_query_true
            660 -> R.drawable.ic_business_follow_extended_warranty_true
            670 -> R.drawable.ic_business_follow_birthday_true
            680 -> R.drawable.ic_business_follow_driving_license_true
            else -> 0
        }
    }
}
