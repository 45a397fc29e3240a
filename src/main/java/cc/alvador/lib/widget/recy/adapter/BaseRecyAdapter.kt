/*
 * RecyclerView adapter base on BaseQuickAdapter. It adds payload-based partial binding and an item
 * click handler that is attached when each data-row holder is created.
 */
package cc.alvador.lib.widget.recy.adapter

import android.support.annotation.LayoutRes
import android.view.ViewGroup
import cc.alvador.lib.ext.click
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * RecyclerView 基础适配器
 */
abstract class BaseRecyAdapter<T> : BaseQuickAdapter<T, BaseRecyViewHolder> {
    constructor() : super(0, null)
    constructor(@LayoutRes layoutResID: Int) : super(layoutResID, null)

    override fun convert(helper: BaseRecyViewHolder, item: T) {}

    override fun onBindViewHolder(holder: BaseRecyViewHolder, positionStart: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind. Otherwise the item is found by subtracting the header
        // rows, so layoutPosition 3 with one header gives mData[2].
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, positionStart, payloads)
        } else {
            convertItemWithPayloads(holder, mData[holder.layoutPosition - headerLayoutCount], payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        if (viewType != LOADING_VIEW && viewType != HEADER_VIEW && viewType != EMPTY_VIEW && viewType != FOOTER_VIEW) {
            // The listener is checked when the holder is created, so a listener set later is not
            // wired to existing holders; the position is read at click time.
            if (null != onItemClickListener) {
                baseViewHolder.itemView.click {
                    onItemClickListener.onItemClick(this@BaseRecyAdapter, baseViewHolder.itemView,
                            baseViewHolder.layoutPosition - headerLayoutCount)
                }
            }
        }
        return baseViewHolder
    }

    protected open fun convertItemWithPayloads(helper: BaseRecyViewHolder, item: T, payloads: MutableList<Any>) {

    }

    fun setData(data: List<T>) {
        // Stores a copy of the list, so later changes to the caller's list are not seen; nothing
        // is notified here.
        mData = ArrayList(data)
    }
}
