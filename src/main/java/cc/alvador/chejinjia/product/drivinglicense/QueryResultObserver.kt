/*
 * Observer that asks the adapter to redraw the loading state of one bound holder for its licence
 * item whenever the Boolean changes, whatever its value, null included.
 */
package cc.alvador.chejinjia.product.drivinglicense

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.product.driverinfo.DrivingLicenseItem
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

internal class QueryResultObserver<T>(
        val adapter: DrivingLicenseQueryAdapter,
        val holder: BaseViewHolder,
        val item: DrivingLicenseItem
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        adapter.updateLoading(holder, item)
    }
}
