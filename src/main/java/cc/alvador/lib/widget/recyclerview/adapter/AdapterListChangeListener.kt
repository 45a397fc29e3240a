/*
 * Relays changes of an ObservableArrayList to a BaseAdapter's RecyclerView notifications, so edits
 * to the list update the screen. Each list index is shifted by headerLayoutCount because adapter
 * positions count header views first: with one header, list index 2 is adapter position 3. In the
 * range callbacks, the second number is passed through unshifted.
 */
package cc.alvador.lib.widget.recyclerview.adapter

import cc.alvador.lib.list.ObservableArrayList

class AdapterListChangeListener<T>(private val adapter: BaseAdapter<T>) : ObservableArrayList.OnListChangedListener<ObservableArrayList<T>> {

    override fun onNewList(sender: ObservableArrayList<T>) {
        adapter.notifyDataSetChanged()
    }

    override fun onInserted(sender: ObservableArrayList<T>, fromPosition: Int, toPosition: Int) {
        adapter.notifyItemRangeInserted(fromPosition + adapter.headerLayoutCount, toPosition)
    }

    override fun onMoved(sender: ObservableArrayList<T>, fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition + adapter.headerLayoutCount, toPosition + adapter.headerLayoutCount)
    }

    override fun onChanged(sender: ObservableArrayList<T>, fromPosition: Int, toPosition: Int) {
        adapter.notifyItemRangeChanged(fromPosition + adapter.headerLayoutCount, toPosition)
    }

    override fun onRemoved(sender: ObservableArrayList<T>, fromPosition: Int, toPosition: Int) {
        adapter.notifyItemRangeRemoved(fromPosition + adapter.headerLayoutCount, toPosition)
    }
}
