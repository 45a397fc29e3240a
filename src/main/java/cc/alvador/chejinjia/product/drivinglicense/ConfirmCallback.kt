/*
 * Network callback for confirming one driving licence item. A successful response is stored
 * against that item through the view model, and an error message is shown through it. The view
 * model is refreshed in onFinish, after the base class's handling.
 */
package cc.alvador.chejinjia.product.drivinglicense

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.product.driverinfo.DrivingLicenseItem
import cc.alvador.chejinjia.product.driverinfo.DrivingLicenseQueryResponse

class ConfirmCallback(private val viewModel: DrivingLicenseQueryViewModel,
                      val item: DrivingLicenseItem,
                      clazz: Class<DrivingLicenseQueryResponse>) : ObjectCallback<DrivingLicenseQueryResponse>(clazz) {
    override fun onSuccess(data: DrivingLicenseQueryResponse) {
        viewModel.updateItemResult(item, data)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        viewModel.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        viewModel.refresh()
    }
}
