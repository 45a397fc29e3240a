package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.entity.IdNameEntity
import cc.alvador.chejinjia.common.net.ListCallback

class CameraListCallback(val owner: CameraFilterPanel, clazz: Class<IdNameEntity>) :
    ListCallback<IdNameEntity>(clazz) {
    override fun onSuccess(data: ArrayList<IdNameEntity>) {
        owner.populateCustomerGroupList(data)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        // On failure the customer group section gets no groups, as for an empty answer.
        owner.populateCustomerGroupList(ArrayList())
    }
}
