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
     * Capture onCreate events
     *
     * @param bundle The saved state
     */
    fun onCreate(bundle: Bundle?) {}

    fun onResume() {}

    /**
     * Bind view
     *
     * @return Returns the bound view, null by default
     */
    fun onCreateView(): View? = null

    fun onSaveInstanceState(outState: Bundle?): Unit {}

    fun onDestroy() {}
}
