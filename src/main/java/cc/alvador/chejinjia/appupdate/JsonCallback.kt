/*
 * Hands the update-check response text to UpdateManager.parseJson, and on a failed request passes
 * the error code and message to the manager's listener.
 */
package cc.alvador.chejinjia.appupdate

import cc.alvador.lib.net.retrofit.callback.StringCallback

/**
 * Callback for the update check API response
 */
class JsonCallback(private val manager: UpdateManager) : StringCallback() {
    override fun onSuccess(data: String) {
        manager.parseJson(data)
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        manager.listener.onProgress(code, message)
    }
}
