/*
 * Shows the items of an ObservableList as RecyclerView rows through data binding, on top of
 * BaseQuickAdapter. The constructor registers a list callback, so every change to the list is
 * turned into an adapter notification. onCreateViewHolder adds a single-click item listener to
 * data rows. convert sets each item as the row's binding variable and registers the configured
 * child view ids for child clicks.
 */
package cc.alvador.lib.mvvm.bindingadapter

import android.databinding.DataBindingUtil
import android.databinding.ObservableList
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.ViewGroup
import cc.alvador.lib.ext.onSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecyclerViewMVVMAdapter<T>(@LayoutRes layoutResId: Int,
                                 private val variableId: Int,
                                 data: ObservableList<T>,
                                 private val clickChildIds: IntArray) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    init {
        // Keep the adapter in sync with changes to the observable list, shifted by the header count
        data.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart + headerLayoutCount, itemCount)
            }

            override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                // Example: with one header, inserting 2 items at list index 0 notifies adapter
                // positions 1 and 2.
                notifyItemRangeInserted(positionStart + headerLayoutCount, itemCount)
            }

            override fun onChanged(sender: ObservableList<T>) {
                notifyDataSetChanged()
            }

            override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemMoved(fromPosition + headerLayoutCount, toPosition + headerLayoutCount)
            }

            override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(positionStart + headerLayoutCount, itemCount)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        // Header, loading, empty and footer rows get no click handler. The listener is checked
        // when a holder is created, so holders created before it is set never get one.
        if (viewType != BaseQuickAdapter.HEADER_VIEW && viewType != BaseQuickAdapter.LOADING_VIEW && viewType != BaseQuickAdapter.EMPTY_VIEW && viewType != BaseQuickAdapter.FOOTER_VIEW && onItemClickListener != null) {
            // layoutPosition is read at click time and the header count is subtracted, so the
            // listener receives an index into the data list.
            baseViewHolder.itemView.onSingleClick { onItemClickListener.onItemClick(this@RecyclerViewMVVMAdapter, baseViewHolder.itemView, baseViewHolder.layoutPosition - headerLayoutCount) }
        }
        return baseViewHolder
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        // When bind yields null, the safe calls below skip binding for that row.
        val binding = DataBindingUtil.bind<ViewDataBinding>(helper.itemView)
        binding?.setVariable(variableId, item)
        // Applying the bindings at once keeps a recycled row from briefly showing its previous
        // item.
        binding?.executePendingBindings()
        for (id in clickChildIds) {
            helper.addOnClickListener(id)
        }
    }
}
