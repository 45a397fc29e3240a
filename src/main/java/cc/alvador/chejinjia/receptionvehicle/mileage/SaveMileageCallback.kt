/*
 * Handles the reply to the mileage update request. On success it shows the saved message and hides
 * the keyboards. If a listener is set, it also passes it an entity built from the values that were
 * submitted. On error it shows the returned message.
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.entity.MileageReminderEntity

class SaveMileageCallback(
    private val dialog: AddMileageDialog,
    private val currentMileage: Int,
    private val nextMileage: Int,
    private val nextTime: Long
) : StringCallback() {

    override fun onSuccess(data: String) {
        dialog.showErrorRes(R.string.reception_vehicle_save_success)
        dialog.hideKeyboards()

        // The dialog is not dismissed here.
        dialog.onSelectedListener?.let {
            val entity = MileageReminderEntity()
            entity.currentMileage = currentMileage
            entity.nextMileage = nextMileage
            entity.nextTime = nextTime
            // Falls back to an empty name when no user info is cached.
            entity.userName = UserCache.userInfo?.name ?: ""
            // 记录时间: now, in seconds like the server's updateTime
            entity.updateTime = System.currentTimeMillis() / 1000
            it(entity)
        }
    }

    override fun onError2(errorCode: Int, errorMsg: String) {
        super.onError2(errorCode, errorMsg)
        dialog.showMessage(errorMsg)
    }
}
