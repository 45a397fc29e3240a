/*
 * An ArrayList that reports each change to one optional listener with positions and counts. Each
 * mutating override calls super first and then notifies with the index and size it recorded. When
 * no change happens, such as an empty addAll, an index not found or clearing an empty list, no
 * event fires. setNewList replaces the whole contents with one onNewList event instead of separate
 * remove and insert events.
 */
package cc.alvador.lib.list

class ObservableArrayList<T> : ArrayList<T>(){

    /**
     * One listener only: setting a new one replaces the old, and nothing fires while it is null.
     */
    private var onListChangedListener: OnListChangedListener<ObservableArrayList<T>>? = null

    override fun add(element: T): Boolean {
        super.add(element)
        // The new element sits at the end, so a list of 3 reports onInserted at position 3 with
        // count 1.
        this.onListChangedListener?.onInserted(this, size - 1, 1)
        return true
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val size = size
        val addAll = super.addAll(elements)
        // The size is captured before adding, e.g. 3 items plus 2 reports onInserted at position 3
        // with count 2.
        if (addAll) this.onListChangedListener?.onInserted(this, size, this.size - size)
        return addAll
    }

    override fun clear() {
        val size = size
        super.clear()
        if (size != 0) {
            this.onListChangedListener?.onRemoved(this, 0, size)
        }
    }

    override val size: Int
        get() = super.size

    // Swaps the elements at the two positions
    fun move(fromPosition: Int, toPosition: Int) {
        // Swaps the two elements rather than shifting the ones between them. onMoved therefore
        // reports only the two swapped positions, and calls with the same position report a move
        // that changes nothing.
        val fromObj = get(fromPosition)
        super.set(fromPosition, get(toPosition))
        super.set(toPosition, fromObj)
        this.onListChangedListener?.onMoved(this, fromPosition, toPosition)
    }

    override fun removeAt(index: Int): T {
        val removedObj: T = super.removeAt(index)
        this.onListChangedListener?.onRemoved(this, index, 1)
        return removedObj
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        return if (index >= 0) {
            // Goes through removeAt so exactly one onRemoved fires.
            removeAt(index)
            true
        } else {
            false
        }
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
        // The count is the half-open span, e.g. from 2 to 5 removes indices 2 to 4 and reports a
        // count of 3.
        this.onListChangedListener?.onRemoved(this, fromIndex, toIndex - fromIndex)
    }

    override operator fun set(index: Int, element: T): T {
        val rv = super.set(index, element)
        // Fires even when the new element equals the old one.
        this.onListChangedListener?.onChanged(this, index, 1)
        return rv
    }

    fun setNewList(elements: Collection<T>): Boolean {
        // Bypasses the overrides, so only onNewList fires. An empty collection still clears the
        // list and notifies only if the list held items before.
        val oldSize = size
        super.clear()
        val result: Boolean = super.addAll(elements)
        // With no old items and an empty input, no event fires.
        if (result || oldSize != 0) onListChangedListener?.onNewList(this)
        return result
    }



    fun setOnListChangedListener(listener: OnListChangedListener<ObservableArrayList<T>>) {
        onListChangedListener = listener
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        onListChangedListener?.onInserted(this, index, 1)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val result = super.addAll(index, elements)
        // Reports the count from elements.size.
        if (result) onListChangedListener?.onInserted(this, index, elements.size)
        return result
    }


    interface OnListChangedListener<T : ObservableArrayList<*>> {

        fun onNewList(list: T)

        fun onRemoved(list: T, position: Int, count: Int)

        fun onInserted(list: T, position: Int, count: Int)

        fun onMoved(list: T, fromPosition: Int, toPosition: Int)

        fun onChanged(list: T, position: Int, count: Int)
    }
}
