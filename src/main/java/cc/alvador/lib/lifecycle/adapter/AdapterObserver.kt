/*
 * Turns each ListChange posted by the observed list into the matching RecyclerView notify call on
 * a BaseAdapter, shifting positions past the header rows.
 */
package cc.alvador.lib.lifecycle.adapter

import androidx.lifecycle.Observer

import cc.alvador.lib.widget.recyclerview.adapter.BaseAdapter

internal class AdapterObserver<T>(private val adapter: BaseAdapter<T>) : Observer<ListChange> {
    override fun onChanged(value: ListChange?) {
        when (value!!.type) {
            ListChange.NOTIFY_DATA_SET_CHANGED -> {
                adapter.notifyDataSetChanged()
            }
            // List positions do not count headers, so headerLayoutCount is added: with 2 headers,
            // a change at start 0 notifies adapter position 2.
            ListChange.NOTIFY_ITEM_RANGE_CHANGED -> {
                adapter.notifyItemRangeChanged(
                    value.start + adapter.headerLayoutCount,
                    value.count
                )
            }
            ListChange.NOTIFY_ITEM_RANGE_INSERTED -> {
                adapter.notifyItemRangeInserted(value.start + adapter.headerLayoutCount, value.count)
            }
            // Both ends shift by the same header count, and count is not used for moves.
            ListChange.NOTIFY_ITEM_MOVED -> {
                adapter.notifyItemMoved(
                    value.fromPosition + adapter.headerLayoutCount,
                    value.toPosition + adapter.headerLayoutCount
                )
            }
            ListChange.NOTIFY_ITEM_RANGE_REMOVED -> {
                adapter.notifyItemRangeRemoved(value.start + adapter.headerLayoutCount, value.count)
            }
        }
    }

}
