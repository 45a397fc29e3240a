/*
 * Wraps another RequestBody and reports upload progress while it is written. Length and content
 * type are delegated. writeTo routes the delegate's output through a counting sink that feeds a
 * ProgressTracker, so each writeTo call starts counting from zero.
 */
package cc.alvador.lib.net.retrofit.model

import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.util.LogUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink
import java.io.IOException

/**
 * 使用委托模式来实现对请求原始body进行包装，来变更请求进度
 */
class ProgressRequestBody(private val requestBody: RequestBody, private var callback: ApiCallback<*>?) : RequestBody() {

    /**
     * A failure reading the length is logged and reported as -1, the unknown length; the tracker
     * then never computes a progress fraction.
     */
    override fun contentLength(): Long {
        try {
            return requestBody.contentLength()
        } catch (e: Exception) {
            LogUtil.printThrowable(e)
            return -1
        }
    }

    override fun contentType(): MediaType? = requestBody.contentType()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(sink, contentLength(), callback)
        val progressSinker = Okio.buffer(progressSink)
        requestBody.writeTo(progressSinker)
        // The flush pushes the last buffered bytes through ProgressSink, so they reach the real
        // sink and are counted before writeTo returns.
        progressSinker.flush()
    }

    private class ProgressSink<T>(delegate: Sink, contentLength: Long, val callback: ApiCallback<T>?) : ForwardingSink(delegate) {

        private val tracker = ProgressTracker().apply { setTotalBytes(contentLength) }

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            // Bytes are forwarded before being counted, so reported progress never runs ahead of
            // what was written.
            super.write(source, byteCount)

            tracker.advance(byteCount) {
                callback?.onUploadProgress(it.getBytesRead(), it.getTotalBytes(), it.getProgress(), it.getSpeed())
            }
        }
    }
}
