/*
 * Binds each DrivingLicenseItem into a row and keeps that row in step with later score updates.
 * convert sets the fixed fields (role icon and text, name, ID card) and registers an observer on
 * the item's updateScore LiveData. bindDetails fills the score, time and date fields. It runs at
 * bind time and again whenever the view model sets updateScore. Observers are tracked per view
 * holder, so a recycled holder drops the one it added for its previous item before observing the
 * new one.
 */
package cc.alvador.chejinjia.product.drivinglicense

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.product.R
import cc.alvador.chejinjia.product.driverinfo.DrivingLicenseItem
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class DrivingLicenseQueryAdapter(lifecycleOwner: LifecycleOwner) : MyBaseAdapter<DrivingLicenseItem>(R.layout.item_driving_license_query) {
    /**
     * This is the owner that every updateScore observer is registered against, so observers follow
     * its lifecycle.
     */
    private val lifecycleOwner: LifecycleOwner

    /**
     * Removes the updateScore observer that each holder last registered.
     */
    private val scoreObserverRemovers = mutableMapOf<BaseViewHolder, () -> Unit>()

    init {
        this.lifecycleOwner = lifecycleOwner
    }

    override fun convert(helper: BaseViewHolder, item: DrivingLicenseItem) {
        // The row's index among the data rows is its position minus the headers. With the
        // activity's two headers, the first item sits at layoutPosition 2, and 2 - 2 = 0, so only
        // that row passes true for bgGreen.
        if ((helper.layoutPosition - headerLayoutCount) == 0) {
            helper.setGone(R.id.bgGreen, true)
        } else {
            helper.setGone(R.id.bgGreen, false)
        }

        // This makes the score button report through the adapter's child click listener that the
        // activity sets.
        helper.addOnClickListener(R.id.btnUpdateScore)
        // A value of 1 picks the owner icon and string. Any other value picks the driver icon and
        // the contact string.
        if (item.isOwner == 1) {
            helper.getView<ImageView>(R.id.ivDrivingLicenseType).load(R.drawable.ic_common_vehicle_owner)
            helper.setText(R.id.tvDrivingLicenseType, ResourceUtils.getString(R.string.product_driving_license_query_owner))
        } else {
            helper.getView<ImageView>(R.id.ivDrivingLicenseType).load(R.drawable.ic_common_vehicle_driver)
            helper.setText(R.id.tvDrivingLicenseType, ResourceUtils.getString(R.string.product_driving_license_query_contact))
        }
        // For name "A" and nickName "B" this gives "A（B）" with full-width parentheses. An empty
        // nickName shows only the name.
        val userName = if (item.nickName.isNotEmpty()) "${item.name}（${item.nickName}）" else item.name
        helper.setText(R.id.tvName, userName)
                .setText(R.id.tvIdCard, item.idCard)
        // Without this removal, a recycled holder would keep observing its former item and could
        // write that item's details over the one it now shows.
        scoreObserverRemovers.remove(helper)?.invoke()
        // The observer ignores the posted value, so every setValue rebinds this item's details
        // into this holder. LiveData also delivers an already-set value to a new active observer.
        val scoreObserver = Observer<Any?> { bindDetails(helper, item) }
        item.updateScore.observe(lifecycleOwner, scoreObserver)
        scoreObserverRemovers[helper] = { item.updateScore.removeObserver(scoreObserver) }

        // Details are bound directly as well, since the observer only fires once updateScore has a
        // value.
        bindDetails(helper, item)
    }

    /**
     * 绑定详情信息
     */
    private fun bindDetails(helper: BaseViewHolder, item: DrivingLicenseItem) {
        // A zero createdTime marks an item without a score result. The time row and its divider
        // get false, the score is blanked, and the button uses the query text. Otherwise they get
        // true and show the formatted time, userName, score plus suffix, and the update text.
        if (item.createdTime == 0L) {
            helper.setGone(R.id.llTime, false)
                    .setGone(R.id.divTime, false)
                    .setText(R.id.tvScore, "")
                    .setText(R.id.btnUpdateScore, R.string.product_driving_license_query_query_score)
        } else {
            helper.setGone(R.id.llTime, true)
                    .setGone(R.id.divTime, true)
                    .setText(R.id.tvTime, DateUtils.formatTime(item.createdTime, "yyyy-MM-dd HH:mm"))
                    .setText(R.id.tvUserName, item.userName)
                    .setText(R.id.tvScore, "${item.score}${ResourceUtils.getString(R.string.product_driving_license_query_score)}")
                    .setText(R.id.btnUpdateScore, R.string.product_driving_license_query_update_score)
        }
        // The four optional rows below follow one pattern: false with no text when the string is
        // empty, true plus the text when it is not.
        if (item.licenseExpirationDate.isEmpty()) {
            helper.setGone(R.id.flLicenseExpirationDate, false)
        } else {
            helper.setGone(R.id.flLicenseExpirationDate, true)
                    .setText(R.id.tvLicenseExpirationDate, item.licenseExpirationDate)
        }
        if (item.scoreExpirationDate.isEmpty()) {
            helper.setGone(R.id.flScoreExpirationDate, false)
        } else {
            helper.setGone(R.id.flScoreExpirationDate, true)
                    .setText(R.id.tvScoreExpirationDate, item.scoreExpirationDate)
        }
        // 驾驶证号
        if (item.drivingLicenseNumber.isEmpty()) {
            helper.setGone(R.id.flDrivingLicenseNumber, false)
        } else {
            helper.setGone(R.id.flDrivingLicenseNumber, true)
                    .setText(R.id.tvDrivingLicenseNumber, item.drivingLicenseNumber)
        }
        // 距离驾驶证到期
        if (item.driverLicenseExpirationDays.isEmpty()) {
            helper.setGone(R.id.llDrivingLicenseExpirationDay, false)
        } else {
            helper.setGone(R.id.llDrivingLicenseExpirationDay, true)
            helper.setText(R.id.tvDrivingLicenseExpirationDay, item.driverLicenseExpirationDays)
        }
    }
}
