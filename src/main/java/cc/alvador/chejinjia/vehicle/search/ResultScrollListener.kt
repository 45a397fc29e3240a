/*
 * On every scroll of the result list, asks the owning fragment to recompute the time-category
 * offset and then refresh its label.
 */
package cc.alvador.chejinjia.vehicle.search

import androidx.recyclerview.widget.RecyclerView

class ResultScrollListener(private val owner: VehicleSearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        owner.run {
            updateTimeCategoryOffset()
            updateTimeCategoryLabel()
        }
    }
}
