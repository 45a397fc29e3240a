/*
 * Forwards load progress to the H5View and serves file-chooser requests that accept images by
 * letting the view supply the file.
 */
package cc.alvador.chejinjia.h5.client

import android.net.Uri
import cc.alvador.chejinjia.h5.view.H5View
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class H5ChromeClient(private val h5View: H5View) : WebChromeClient() {
    /**
     * 网页加载进度
     */
    override fun onProgressChanged(view: WebView, progress: Int) {
        super.onProgressChanged(view, progress)

        h5View.onProgressChanged(progress)
    }

    override fun onShowFileChooser(
            view: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
    ): Boolean {
        val acceptTypes = fileChooserParams.acceptTypes
        val acceptList = acceptTypes.filter { it.startsWith("image") }

        if (acceptList.isNotEmpty()) {
            // Returning true keeps the request open until the view delivers one Uri, sent as a
            // one-element array.
            h5View.setFileChooser {
                filePathCallback.onReceiveValue(arrayOf(it))
            }

            return true
        }

        return super.onShowFileChooser(view, filePathCallback, fileChooserParams)
    }
}
