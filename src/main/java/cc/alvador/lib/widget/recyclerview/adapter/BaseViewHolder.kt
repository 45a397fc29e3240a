/*
 * View holder that makes child views clickable with throttled clicks, reporting the list position
 * to the adapter's onItemChildClickListener. The adapter is read once, by reflection, from the
 * library base class's adapter field.
 */
package cc.alvador.lib.widget.recyclerview.adapter

import android.view.View
import cc.alvador.lib.view2.throttleClick
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Base view holder, support multi click
 */
class BaseViewHolder(view: View) : com.chad.library.adapter.base.BaseViewHolder(view) {

    /**
     * Header positions map to 0; otherwise the headers are subtracted, so layout position 4 with 2
     * headers gives 2.
     */
    private val clickPosition: Int
        get() = if (layoutPosition >= fieldAdapter.headerLayoutCount)
            layoutPosition - fieldAdapter.headerLayoutCount
        else
            0

    override fun addOnClickListener(vararg viewIds: Int): com.chad.library.adapter.base.BaseViewHolder {
        for (viewId in viewIds) {
            // Ids are recorded even when no view with that id exists in this holder.
            childClickViewIds.add(viewId)
            val view = getView<View>(viewId)
            if (view != null) {
                if (!view.isClickable) {
                    view.isClickable = true
                }
                view.throttleClick {
                    val listener = fieldAdapter.onItemChildClickListener
                    listener?.onItemChildClick(fieldAdapter, it, clickPosition)
                }
            }
        }
        return this
    }

    /**
     * Lazy, so the reflection runs on the first click rather than at holder creation;
     * getDeclaredField throws if the field is missing.
     */
    private val fieldAdapter by lazy { getAdapter() }

    /**
     * get the Adapter by reflection, the field is not public
     */
    private fun getAdapter(): BaseQuickAdapter<*, *> {
        val declaredField = com.chad.library.adapter.base.BaseViewHolder::class.java.getDeclaredField("adapter")
        declaredField.isAccessible = true
        return declaredField.get(this) as BaseQuickAdapter<*, *>
    }
}
