/*
 * Screen for adding a driver to a driving licence, bound through the viewModel binding variable to
 * DrivingLicenseAddDriverViewModel, which it fills from route arguments during initData.
 */
package cc.alvador.chejinjia.product.drivinglicense.add

import android.os.Bundle
import cc.alvador.lib.route.RouteArguments
import cc.alvador.lib.route.argument.Arguments.RouteArgumentReader

class DrivingLicenseAddDriverActivity : cc.alvador.chejinjia.common.view.activity.MyBaseMVVMActivity<cc.alvador.chejinjia.product.drivinglicense.add.DrivingLicenseAddDriverViewModel, cc.alvador.chejinjia.product.databinding.ProductBinding>() {

    override fun getLayoutResId() = cc.alvador.chejinjia.product.R.layout.activity_driving_license_add_driver

    override fun getBindingVariable() = cc.alvador.chejinjia.product.BR.viewModel

    override fun getViewModelClass() = cc.alvador.chejinjia.product.drivinglicense.add.DrivingLicenseAddDriverViewModel::class.java

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Each value is read by key from the route arguments and handed to its view model setter,
        // so the view model must already exist when initData runs.
        val arg = RouteArguments(this)
        viewModel.setProvince(RouteArgumentReader.getString(arg, "sf"))
        viewModel.setPlateNumber(RouteArgumentReader.getString(arg, "hphm"))
        viewModel.setBrandImage(RouteArgumentReader.getString(arg, "brandImg"))
        viewModel.setModifyMode(RouteArgumentReader.getBoolean(arg, "isModify"))
        viewModel.setDriverId(RouteArgumentReader.getString(arg, "driverId"))
    }
}
