/*
 * Base RecyclerView adapter on BaseQuickAdapter. It hooks ObservableArrayList data to automatic
 * notifications and gives item views a throttled click that reports list positions. Rebinds that
 * carry payloads are routed to convertPayloads.
 */
package cc.alvador.lib.widget.recyclerview.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import cc.alvador.lib.list.ObservableArrayList
import cc.alvador.lib.view2.throttleClick
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * RecyclerView Adapter Basic class
 */
abstract class BaseAdapter<T> : BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Layout id 0 and null data, for subclasses that create their own item views, such as
     * BaseMultiItemAdapter.
     */
    constructor() : super(0, null)

    constructor(@LayoutRes layoutResId: Int, list: List<T>?) : super(layoutResId, list)

    protected open fun convertPayloads(helper: BaseViewHolder, o: T, payloads: List<Any>) {}

    override fun convert(helper: BaseViewHolder, o: T) {}

    override fun setNewData(list: MutableList<T>?) {
        super.setNewData(list)
        //更新时自动检测数据变化
        if (list is ObservableArrayList<T>) {
            // A new listener is attached on each call with an observable list; other list types
            // get no automatic notifications.
            list.setOnListChangedListener(AdapterListChangeListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // loading, header, empty and footer views get no item click
        if (viewType != 546 && viewType != 273 && viewType != 1365 && viewType != 819 && this.onItemClickListener != null) {
            // The listener is checked when the holder is created, so holders made before it is set
            // get no click. The reported position subtracts the headers, giving a list index.
            holder.itemView.throttleClick {
                onItemClickListener.onItemClick(this, holder.itemView, holder.layoutPosition - headerLayoutCount)
            }
        }
        return holder
    }

    /**
     * Non-empty payloads are bound by convertPayloads.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        // The data index is layoutPosition minus the headers, so layout position 3 with one header
        // reads mData[2].
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else convertPayloads(holder, mData[holder.layoutPosition - headerLayoutCount], payloads)
    }
}
