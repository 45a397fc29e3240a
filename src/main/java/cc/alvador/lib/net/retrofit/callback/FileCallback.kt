/*
 * Delivers downloads as a File: parseResponse hands the raw response and its body to a
 * FileDownloader built from the directory, file name and resume offset.
 */
package cc.alvador.lib.net.retrofit.callback

import cc.alvador.lib.net.retrofit.covert.FileDownloader
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 文件类回调
 */
abstract class FileCallback(destFileDir: String, destFileName: String, resumeOffset: Long) : ApiCallback<File>() {

    private val downloader: FileDownloader = FileDownloader(
            destFileDir,
            destFileName,
            resumeOffset
    )

    init {
        downloader.setCallback(this)
    }

    override fun parseResponse(response: Response<ResponseBody>): File? {
        val data: File?
        val body = response.body()
        // With no body the result is null, so onSuccess is never reached for that response.
        data = if (body != null) downloader.download(response.raw(), body) else null
        return data
    }
}
