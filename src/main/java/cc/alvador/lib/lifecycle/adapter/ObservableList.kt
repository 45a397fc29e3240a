package cc.alvador.lib.lifecycle.adapter

class ObservableList<T> : TrackedLiveData<ListChange>() {
    val items = arrayListOf<T>()

    /**
     * Uses postValue, so it may be called off the main thread. Observers get one full-list
     * refresh.
     */
    fun replaceAll(elements: Collection<T>): Boolean {
        val hadItems = items.isNotEmpty()
        items.clear()
        val result = items.addAll(elements)
        return if (result) {
            postValue(ListChange(ListChange.NOTIFY_DATA_SET_CHANGED))
            true
        } else {
            if (hadItems) postValue(ListChange(ListChange.NOTIFY_DATA_SET_CHANGED))
            false
        }
    }

    fun getItem(index: Int): T {
        return items[index]
    }
}
