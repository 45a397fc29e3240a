/*
 * Hands a loaded camera record detail to ReceptionVehicleDialog.onRecordLoaded along with the view
 * and camera entity captured at construction, and reports errors on that same view.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.home.entity.CameraEntity
import cc.alvador.chejinjia.home.entity.CameraRecordDetailEntity
import cc.alvador.lib.businessweak.base.BaseView

class CameraRecordCallback(
        val owner: ReceptionVehicleDialog,
        val view: BaseView,
        val entity: CameraEntity,
        clazz: Class<CameraRecordDetailEntity>
) : ObjectCallback<CameraRecordDetailEntity>(clazz) {

    override fun onSuccess(data: CameraRecordDetailEntity) {
        owner.onRecordLoaded(view, entity, data)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        // The message goes to the captured view, not to owner.
        view.showMessage(message)
    }

    /**
     * Loading is dismissed here for both outcomes, so neither onSuccess nor onError2 does it.
     */
    override fun onFinish() {
        super.onFinish()
        view.dismissLoading()
    }
}
