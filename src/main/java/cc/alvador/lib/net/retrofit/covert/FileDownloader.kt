/*
 * Writes an HTTP response body to a local file and reports download progress through an optional
 * ApiCallback. When the file already exists, writing resumes at a given byte offset. An empty
 * directory falls back to a Download folder on external storage. An empty name is resolved from
 * the Content-Disposition header, then the URL path, then a timestamped placeholder. Call
 * setCallback before download, because each chunk written feeds a ProgressTracker that decides
 * when the callback fires.
 */
package cc.alvador.lib.net.retrofit.covert

import android.os.Environment
import android.text.TextUtils
import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.net.retrofit.model.ProgressTracker
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.view2.safeClose
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * resumeOffset is the number of bytes already on disk from an earlier attempt; download resets it
 * to 0 when the target file does not exist yet.
 */
class FileDownloader(destFileDir: String, destFileName: String, private var resumeOffset: Long) {

    private var destDir: String? = destFileDir

    private var fileName: String? = destFileName

    private var callback: ApiCallback<File>? = null

    fun setCallback(callback: ApiCallback<File>) {
        this.callback = callback
    }

    /**
     * Blocks while it copies the body's stream to disk in 8 KB chunks, then returns the written
     * file; any read or write exception propagates after both streams are closed.
     */
    fun download(response: Response, body: ResponseBody): File {
        val url = response.request().url().toString()
        if (TextUtils.isEmpty(destDir)) {
            destDir = Environment.getExternalStorageDirectory().absolutePath + downloadSubdir
        }

        if (TextUtils.isEmpty(fileName)) fileName = resolveFileName(response, url)

        val dir = File(destDir!!)
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, fileName!!)
        // Checked before opening, since opening creates the file.
        val exists = file.exists()
        val f = RandomAccessFile(file, "rwd")
        // Truncating to the offset drops any bytes past it, so new data lands exactly at
        // resumeOffset; "rwd" mode writes content through to storage on each write.
        if (exists) {
            f.setLength(resumeOffset)
            f.seek(resumeOffset)
        } else resumeOffset = 0

        var input: InputStream? = null
        val buf = ByteArray(8 * 1024)
        try {
            input = body.byteStream()
            // The total covers the whole file, not just this response: offset 1000 plus
            // contentLength 4000 gives 5000.
            val totalBytes = resumeOffset + body.contentLength()//总字节数
            val pro = ProgressTracker().apply { setTotalBytes(totalBytes) }
            var len = input.read(buf)
            // The first advance counts the resumed bytes too, so with offset 1000 and a full first
            // read of 8192 it adds 9192 and bytesRead matches the file size.
            var writen = resumeOffset.toInt() + len//本次写入的字节数，首次包含已下载的偏移
            while (len != -1) {
                f.write(buf, 0, len)
                pro.advance(writen.toLong()) { p ->
                    AppHelper.runWithContext {
                        callback?.onDownloadProgress(p.getBytesRead(), p.getTotalBytes(), p.getProgress(), p.getSpeed())
                    }
                }
                len = input.read(buf)
                // Later chunks add only their own length; once read returns -1 the loop exits
                // before advancing, so -1 is never counted.
                writen = len
            }
        } finally {
            if (null != input) input.safeClose()
            f.safeClose()
        }

        return file
    }

    /**
     * 解决文件名
     */
    fun resolveFileName(response: Response, url: String): String {
        // The name is taken from the header first, then from the URL, then from a timestamp. It is
        // URL-decoded as UTF-8, and a decode failure is logged while the undecoded name is kept.
        var name: String? = getFileNameFromHeader(response)
        if (name.isNullOrEmpty()) name = extractFileNameFromUrl(url)
        if (name.isNullOrEmpty()) name = "unknownfile_${System.currentTimeMillis()}"
        try {
            name = URLDecoder.decode(name, "UTF-8")
        } catch (ex: UnsupportedEncodingException) {
            LogUtil.printThrowable(ex)
        } catch (ex: IllegalArgumentException) {
            LogUtil.printThrowable(ex)
        }

        // Separators are stripped after decoding, so an encoded "%2F" cannot put directory parts
        // into the name; empty, "." and ".." become the placeholder.
        var baseName = name!!.substringAfterLast('/').substringAfterLast('\\')
        if (baseName.isEmpty() || baseName == "." || baseName == "..") baseName = "unknownfile_${System.currentTimeMillis()}"
        name = baseName

        return name
    }

    /**
     * 从header中获取文件名字
     */
    private fun getFileNameFromHeader(response: Response): String? {
        // content-disposition中的filename
        var fileName: String?
        var value: String? = response.header("Content-Disposition") ?: return null
        // Quotes are stripped first. Plain filename= is checked before filename*=, and everything
        // after the match is returned; a plain filename= value ends at the next ';'.
        value = value!!.replace("\"".toRegex(), "")
        var startIndex = value.indexOf("filename=")
        if (startIndex != -1) {
            // For attachment; filename="a b.pdf"; size=3 the quotes are removed first, and the
            // value before the next ';' gives "a b.pdf".
            fileName = value.substring(startIndex + 9).substringBefore(';').trim()
            return fileName
        }

        // content-disposition中的filename*
        startIndex = value.indexOf("filename*=")
        if (startIndex != -1) {
            // The rest of the header is returned; it loses only a leading UTF-8'' prefix and stays
            // percent-encoded until resolveFileName decodes it.
            fileName = value.substring(startIndex + 10)
            if (fileName.startsWith("UTF-8''")) {
                fileName = fileName.substring(7)
            }
            return fileName
        }

        return null
    }

    /**
     * 截取url最后的文件名（去掉?后面的参数）
     */
    private fun extractFileNameFromUrl(url: String): String? {
        var res: String?
        val segments = url.split("/".toRegex())
        val index = segments.indexOfLast { it.isNotEmpty() }
        val segs = segments.take(index + 1)
        for (ll in segs)
            if (ll.contains("?")) {
                res = ll.substring(0, ll.indexOf("?"))
                return res
            }
        return segs.lastOrNull()
    }

    companion object {
        private val downloadSubdir = "${File.separator}Download${File.separator}"
    }
}
