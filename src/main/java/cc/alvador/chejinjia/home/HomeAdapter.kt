package cc.alvador.chejinjia.home

import android.widget.ImageView
import cc.alvador.chejinjia.common.entity.HomePageEntity
import cc.alvador.chejinjia.common.product.ProductInfo
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

internal class HomeAdapter : MyBaseAdapter<HomePageEntity>(R.layout.item_home) {

    /**
     * Each row shows its newest message, the one with the highest id.
     */
    override fun convert(helper: BaseViewHolder, item: HomePageEntity) {
        val latest = findLatestItem(item)
        helper.setText(R.id.tvTitle, latest.title)
            .setText(R.id.tvTime, TimeFormatter.formatRelativeTime(latest.createdAt))

        // A row whose only message has type 200 is shown as an arrival notice. It gets no series
        // text and no count, and the red circle follows is_read == 0. As the count branch shows,
        // setGone(..., true) makes a view visible.
        if (item.items.size == 1 && item.items[0].type == 200) {
            helper.setText(R.id.tvSeriesName, "")
            helper.setGone(R.id.redCircle, item.is_read == 0)
            helper.setGone(R.id.tvCount, false)
            if (item.items[0].type == 200) {
                helper.setText(R.id.tvBusinessContent, latest.seriesName + " 进店，请接车")
                    .setText(R.id.tvBusinessName, latest.content)
            }
        } else {
            helper.setText(R.id.tvSeriesName, latest.seriesName)
                .setText(R.id.tvBusinessContent, latest.content)
                .setText(R.id.tvBusinessName, ProductInfo.getProductLabel(latest.type))
            val unread = item.unreadCount
            // The count badge shows only for a positive unread total.
            if (unread > 0) {
                helper.setText(R.id.tvCount, "" + unread)
                helper.setGone(R.id.tvCount, true)
            } else {
                helper.setGone(R.id.tvCount, false)
            }
            helper.setGone(R.id.redCircle, false)
        }

        // When arrival == 1, the camera icon uses the "true" image until
        // DateUtils.endOfDay(createdAt) and the "false" image after it. That value must be in
        // epoch milliseconds to compare with currentTimeMillis.
        if (latest.arrival == 1) {
            helper.setGone(R.id.ivBusinessCamera, true)
            val current = System.currentTimeMillis()
            val createdAt = latest.createdAt
            val mid = DateUtils.endOfDay(createdAt)
            if (current <= mid) {
                helper.getView<ImageView>(R.id.ivBusinessCamera).load(R.drawable.ic_business_camera_true)
            } else {
                helper.getView<ImageView>(R.id.ivBusinessCamera).load(R.drawable.ic_business_camera_false)
            }
        } else {
            helper.setGone(R.id.ivBusinessCamera, false)
        }

        bindBrandImage(helper, item)
    }

    private fun bindBrandImage(helper: BaseViewHolder, item: HomePageEntity) {
        // first() throws if items is empty.
        if (item.singleType != 1) {
            helper.getView<ImageView>(R.id.ivIcon).load(item.items.first().brandImg, R.drawable.common_vehicle_brand_default, R.drawable.common_vehicle_brand_default)
        } else {
            helper.getView<ImageView>(R.id.ivIcon).load(R.drawable.ic_home_camera)
        }
    }

    /**
     * The search starts from a default MessageItem, so only ids above its default id replace it.
     * For an empty list, that default item is returned and bound.
     */
    private fun findLatestItem(item: HomePageEntity): HomePageEntity.MessageItem {
        var latest: HomePageEntity.MessageItem = HomePageEntity.MessageItem()
        val messageItems = item.items
        for (i in messageItems) {
            if (i.id > latest.id) {
                latest = i
            }
        }
        return latest
    }
}
