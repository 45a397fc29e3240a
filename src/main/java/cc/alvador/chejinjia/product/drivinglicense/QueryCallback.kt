/*
 * Handles the licence query response. On success the view model receives the result before the
 * status layout shows content. On error the status layout shows the error message.
 */
package cc.alvador.chejinjia.product.drivinglicense

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.product.driverinfo.DrivingLicenseQueryResult

class QueryCallback(val viewModel: DrivingLicenseQueryViewModel,
                    clazz: Class<DrivingLicenseQueryResult>) : ObjectCallback<DrivingLicenseQueryResult>(clazz) {
    override fun onSuccess(data: DrivingLicenseQueryResult) {
        viewModel.updateResult(data)
        viewModel.layoutStatusModel.showContent()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        viewModel.layoutStatusModel.showError(message)
    }
}
