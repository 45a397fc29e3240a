package cc.alvador.lib.widget.recyclerview.adapter

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import cc.alvador.lib.widget.multiitem.entity.MultiItemType
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Multi-Item Adapter Basic Class
 */
abstract class BaseMultiItemAdapter<T : MultiItemType>() : BaseAdapter<T>() {

    /**
     * layouts indexed with their types
     */
    private val layoutIds = SparseIntArray()

    /**
     * get the layout id associated with this viewType.
     */
    private fun getLayoutId(type: Int): Int {
        // SparseIntArray returns 0 for an unregistered type, so every item type needs addItemType
        // first.
        return layoutIds.get(type)
    }

    /**
     * It should be added in the construction method or `setNewData()`.
     */
    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) = layoutIds.put(type, layoutResId)

    protected override fun getDefItemViewType(position: Int): Int {
        val item = mData[position]
        // Items that are not MultiItemEntity map to -255 and need a layout registered under that
        // type.
        return (if (item is MultiItemEntity) item.itemType else -255)
    }

    protected override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = createBaseViewHolder(parent, getLayoutId(viewType))
        // The cast requires createBaseViewHolder to produce this package's BaseViewHolder.
        return holder as BaseViewHolder
    }

    companion object
}
