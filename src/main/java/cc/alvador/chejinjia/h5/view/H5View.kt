/*
 * Screen contract that the bridges and web clients call for title, progress, main-frame errors,
 * first page load and image picking, and that also declares loading show and hide.
 */
package cc.alvador.chejinjia.h5.view

import android.net.Uri
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest

interface H5View {
    fun setFileChooser(callback: (Uri) -> Unit)

    fun setTitle(title: String)
    fun onProgressChanged(progress: Int)
    fun onReceivedError(request: WebResourceRequest, error: WebResourceError)
    fun showLoading()
    fun hideLoading()
    fun onPageLoaded()
}
