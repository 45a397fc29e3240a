/*
 * Message describing one list change: type holds one of the five constants, and the position
 * fields default to 0 and can be read outside but set only inside this class.
 */
package cc.alvador.lib.lifecycle.adapter

class ListChange(val type: Int) {
    companion object {
        const val NOTIFY_DATA_SET_CHANGED = 1
        const val NOTIFY_ITEM_RANGE_CHANGED = 2
        const val NOTIFY_ITEM_RANGE_INSERTED = 3
        const val NOTIFY_ITEM_MOVED = 4
        const val NOTIFY_ITEM_RANGE_REMOVED = 5
    }

    var start: Int = 0
        private set

    var count: Int = 0
        private set

    var fromPosition: Int = 0
        private set

    var toPosition: Int = 0
        private set
}
