/*
 * Ties an ObservableList to a BaseAdapter: on construction it observes the list under the owner's
 * lifecycle through an AdapterObserver.
 */
package cc.alvador.lib.lifecycle.adapter

import androidx.lifecycle.LifecycleOwner

import cc.alvador.lib.widget.recyclerview.adapter.BaseAdapter

class AdapterBinder<T>(
    lifecycleOwner: LifecycleOwner,
    adapter: BaseAdapter<T>,
    liveData: ObservableList<T>
) {
    init {
        liveData.observe(lifecycleOwner, AdapterObserver(adapter))
    }
}
