/*
 * Callbacks for a download: one when it starts, then progress reports with their URL.
 */
package cc.alvador.chejinjia.appupdate

interface DownloadListener {

    /**
     * 下载开始
     */
    fun onStart()

    /**
     * 下载进度
     *
     */
    fun onProgress(progress: Int, urlString: String)


}
