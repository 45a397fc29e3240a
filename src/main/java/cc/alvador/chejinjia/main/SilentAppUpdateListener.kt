/*
 * Ignores download start and progress callbacks, giving an update listener that reports nothing.
 */
package cc.alvador.chejinjia.main

import cc.alvador.chejinjia.appupdate.DownloadListener

class SilentAppUpdateListener : DownloadListener {
    override fun onStart() {}

    override fun onProgress(progress: Int, message: String) {}
}
