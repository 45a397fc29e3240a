/*
 * Forwards home list item clicks to HomeFragment.handleItemClick.
 */
package cc.alvador.chejinjia.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class ItemClickListener(private val homeFragment: HomeFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // Reads from homeFragment.adapter, not from the adapter argument, so position must fall
        // inside that data list or indexing throws.
        val item = homeFragment.adapter.data[position]
        homeFragment.handleItemClick(item, position)

    }
}
