package cc.alvador.lib.lifecycle.adapter

class ObservableList<T> : TrackedLiveData<ListChange>() {
    val items = arrayListOf<T>()

    /**
     * Call it on the main thread: an adapter bound by MyBaseAdapter.bindLiveData shows this very
     * list. Observers get one full-list refresh, through postValue.
     */
    fun replaceAll(elements: Collection<T>): Boolean {
        val hadItems = items.isNotEmpty()
        items.clear()
        val result = items.addAll(elements)
        if (result || hadItems) postValue(ListChange(ListChange.NOTIFY_DATA_SET_CHANGED))
        return result
    }

    fun getItem(index: Int): T {
        return items[index]
    }
}
