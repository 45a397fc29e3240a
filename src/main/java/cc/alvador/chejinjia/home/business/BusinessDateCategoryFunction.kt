/*
 * Maps a placeholder emission to the date category of the group holding the list's first visible
 * row. It turns the layout position into a data index, then scans backward to the nearest entity
 * with a non-empty businessDateCategory.
 */
package cc.alvador.chejinjia.home.business

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.BusinessReportEntity
import io.reactivex.functions.Function

class BusinessDateCategoryFunction(private val scrollListener: BusinessScrollListener) : Function<String, String> {

    override fun apply(it: String): String {
        val layoutManager = scrollListener.activity.findViewById<RecyclerView>(R.id.rvList)
                .layoutManager as LinearLayoutManager
        // Subtracting the header count converts layout positions to data indexes. For example,
        // position 3 with one header gives index 2. When the header itself is on top, the index is
        // negative and the scan is skipped.
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition() - scrollListener.activity.adapter.headerLayoutCount
        val lastIndex: Int = scrollListener.activity.adapter.data.lastIndex
        if (firstVisibleItem in 0..lastIndex) {
            // walk up from the first visible item to the nearest date category
            (firstVisibleItem downTo 0).forEach { index ->
                val entity = scrollListener.activity.adapter.data[index] as BusinessReportEntity
                if (entity.businessDateCategory.isNotEmpty())
                    return entity.businessDateCategory
            }
        }
        // no category found; handled by the subscriber's error consumer
        throw Exception()
    }
}
