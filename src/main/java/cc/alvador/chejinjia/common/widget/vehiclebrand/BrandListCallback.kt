/*
 * Completes the brand list request: on success the drawer builds its list and shows content; on
 * error the base handling runs first, then the message is shown.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import cc.alvador.chejinjia.common.entity.BrandEntity
import cc.alvador.chejinjia.common.net.ListCallback

class BrandListCallback(internal val host: VehicleBrandDrawer, clazz: Class<BrandEntity>) : ListCallback<BrandEntity>(clazz) {

    override fun onSuccess(data: ArrayList<BrandEntity>) {
        host.initBrandList(data)
        host.layoutStatusView.showContent()
    }

    override fun onError2(code: Int, msg: String) {
        super.onError2(code, msg)
        host.layoutStatusView.showError(msg)
    }
}
