package cc.alvador.lib.widget.recyclerview.adapter

import cc.alvador.lib.list.ObservableArrayList

/**
 * Shifts list positions by the header count so they match adapter positions.
 */
class AdapterListChangeListener(private val adapter: BaseAdapter<*>) : ObservableArrayList.OnListChangedListener<ObservableArrayList<*>> {

    override fun onNewList(sender: ObservableArrayList<*>) {
        adapter.notifyDataSetChanged()
    }

    override fun onInserted(sender: ObservableArrayList<*>, fromPosition: Int, toPosition: Int) {
        // Only the start is shifted; the second value is passed on as the item count.
        adapter.notifyItemRangeInserted(fromPosition + adapter.headerLayoutCount, toPosition)
    }

    override fun onMoved(sender: ObservableArrayList<*>, fromPosition: Int, toPosition: Int) {
        // Both values are positions here, so both are shifted.
        adapter.notifyItemMoved(fromPosition + adapter.headerLayoutCount, toPosition + adapter.headerLayoutCount)
    }

    override fun onChanged(sender: ObservableArrayList<*>, fromPosition: Int, toPosition: Int) {
        adapter.notifyItemRangeChanged(fromPosition + adapter.headerLayoutCount, toPosition)
    }

    override fun onRemoved(sender: ObservableArrayList<*>, fromPosition: Int, toPosition: Int) {
        adapter.notifyItemRangeRemoved(fromPosition + adapter.headerLayoutCount, toPosition)
    }
}
