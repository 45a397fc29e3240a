/*
 * Base list adapter that can be filled from an ObservableList tied to a lifecycle owner; each
 * constructor passes an item layout, or 0, to BaseAdapter with no initial data.
 */
package cc.alvador.chejinjia.common.widget.recyclerview

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import cc.alvador.lib.lifecycle.adapter.AdapterBinder
import cc.alvador.lib.lifecycle.adapter.ObservableList
import cc.alvador.lib.widget.recyclerview.adapter.BaseAdapter

/**
 * 未实现[BaseQuickAdapter.getItemViewType]方法
 */
open class MyBaseAdapter<T> : BaseAdapter<T> {

    /**
     * The adapter takes the list's current items first, and only then is the AdapterBinder
     * created.
     */
    fun bindLiveData(lifecycleOwner: LifecycleOwner, liveData: ObservableList<T>) {
        this.setNewData(liveData.items)
        AdapterBinder(lifecycleOwner, this, liveData)
    }

    constructor() : super(0, null)

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId, null)
}
