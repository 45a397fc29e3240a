/*
 * Declares the show calls for each layout status plus a listener for status changes; showLoading
 * falls back to a string resource when no text is passed, and the companion function relies on
 * that fallback.
 */
package cc.alvador.chejinjia.common.widget.layoutstatus

import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.ResourceUtils

interface LayoutLoadingView {

	/**
	 * 显示加载中
	 */
	fun showLoading(text: String = ResourceUtils.getString(R.string.common_layout_status_loading))

	fun showEmpty()

	fun showError(text: String)

	fun showContent()

	fun setOnLayoutChangeListener(listener: (Int) -> Unit)

	/**
	 * Shows the default loading text; callable as LayoutLoadingView.showLoading(view) and as
	 * LayoutLoadingView.LoadingDefaults.showLoading(view).
	 */
	companion object LoadingDefaults {
		fun showLoading(view: LayoutLoadingView) = view.showLoading()
	}
}
