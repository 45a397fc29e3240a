/*
 * Turns the reply to an add-vehicle request into an AddVehicleEvent on the default EventBus and a
 * record refresh on the owning ReceptionVehicleDialog. Error code 1425 follows the success path
 * using the dialog's camera data, and other errors end loading and show the message.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.event.vehicle.AddVehicleEvent
import cc.alvador.chejinjia.common.net.ObjectCallback
import org.greenrobot.eventbus.EventBus

class AddVehicleCallback(
        val owner: ReceptionVehicleDialog,
        clazz: Class<VehicleEntity>
) : ObjectCallback<VehicleEntity>(clazz) {
    override fun onSuccess(data: VehicleEntity) {
        EventBus.getDefault().post(AddVehicleEvent(data))
        owner.refreshRecordDetail()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        if (code == 1425) {
            // 按添加成功处理，用摄像头记录的车牌发送事件
            val entity = VehicleEntity()
            entity.sf = owner.mCameraData.sf
            entity.hphm = owner.mCameraData.hphm
            EventBus.getDefault().post(AddVehicleEvent(entity))
            owner.refreshRecordDetail()
        } else {
            owner.dismissLoading()
            owner.showMessage(message)
        }
    }
}
