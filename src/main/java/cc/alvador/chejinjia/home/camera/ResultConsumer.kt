/*
 * Sends a parsed ReceptionEntity to the dialog: code 1000 goes to reserveVehicle and any other
 * code goes to handleRequestResult with the message. Loading is dismissed in both cases.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.home.entity.ReceptionEntity
import io.reactivex.functions.Consumer

internal class ResultConsumer(
        val owner: CameraRequestCallback,
        val resultCode: Int,
        val message: String
) : Consumer<ReceptionEntity> {
    override fun accept(it: ReceptionEntity) {
        if (resultCode == 1000) {
            owner.owner.reserveVehicle(it)
        } else {
            owner.owner.handleRequestResult(resultCode, message, it)
        }
        owner.owner.dismissLoading()
    }
}
