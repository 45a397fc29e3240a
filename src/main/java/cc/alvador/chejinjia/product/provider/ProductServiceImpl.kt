/*
 * Implements IProductService for the product module. init only defers to the interface's default.
 * toProductPage passes each of its arguments to ProductRouter.openQuery, in the same order and
 * unchanged, including the action that receives a RouteNavigator.
 */
package cc.alvador.chejinjia.product.provider

import android.content.Context
import androidx.fragment.app.FragmentManager
import cc.alvador.chejinjia.common.provider.IProductService
import cc.alvador.chejinjia.product.route.ProductRouter
import cc.alvador.lib.route.RouteNavigator

class ProductServiceImpl : IProductService {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun toProductPage(supportFragmentManager: FragmentManager, requestCode: Int, sf: String, hphm: String, brandImg: String, mortgageStatusPrice: String, maintenanceRecordPrice: String, fromPage: String, action: (RouteNavigator) -> Unit) {
        ProductRouter.openQuery(supportFragmentManager, requestCode, sf, hphm, brandImg, mortgageStatusPrice, maintenanceRecordPrice, fromPage, action)
    }
}
