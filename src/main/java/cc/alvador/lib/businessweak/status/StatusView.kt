/*
 * The full-page states a list switches between.
 */
package cc.alvador.lib.businessweak.status

/**
 * Notes:页面状态View
 */
interface StatusView {
    fun showLoading()
    fun showError(code: Int, message: String)
    fun showEmpty()
    fun showContent()
}
