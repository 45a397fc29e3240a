package cc.alvador.lib.view.layout

import android.os.Bundle
import android.view.View

/**
 * Lifecycle hooks default to no-ops, so an implementer only has to supply getLayoutID and override
 * what it needs.
 */
interface LayoutProvider {
    /**
     * Get the layout ID
     *
     * @return The ID of the layout to load
     */
    fun getLayoutID(): Int

    /**
     * Bind view
     *
     * @return Returns the bound view, null by default
     */
    fun createContentView(): View? = null

    fun initArgs(savedInstanceState: Bundle?) {}

    fun restoreState(savedInstanceState: Bundle?) {}

    fun initView() {}

    fun initListener() {}

    fun bindListeners() {}

    fun initLayout() {}

    fun clearViewCache() {}
}
