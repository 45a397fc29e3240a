/*
 * Base of a fluent request builder: each setter stores into headers or params and returns the
 * concrete subtype N, so calls chain. execute is the single entry point; it adds common headers
 * and params, stores itself in callback.request, then subscribes to the subclass's
 * getRequestMethod observable. Non-success responses become ServerException, and the rest pass
 * through callback.parseResponse. Results reach onSuccess, failures reach onError with a negative
 * code, and onFinish follows either; a bound LifecycleOwner is checked first and attached to the
 * returned Disposable.
 */
package cc.alvador.lib.net.retrofit.request

import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.net.retrofit.R
import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.net.retrofit.exception.ServerException
import cc.alvador.lib.net.retrofit.model.UserAgent
import cc.alvador.lib.net.retrofit.RetrofitManager
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils.toStr
import cc.alvador.lib.view2.applySchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLConnection
import java.net.UnknownHostException
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 消息体构建基类
 */
@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate")
abstract class BaseRequest<N : BaseRequest<N>> constructor(protected val url: String) {

    /**
     * Only bindLifecycle sets this; when null, execute neither checks lifecycle state nor attaches
     * the subscription.
     */
    internal var lifecycleOwner: LifecycleOwner? = null
        private set
    private var isHeadRequest: Boolean = false
    internal val headers: ArrayMap<String, String> = ArrayMap()
    protected val params: ArrayMap<String, String> = ArrayMap()

    /**
     * Open so PostRequest and PutRequest can redirect parameters into their JSON;
     * applyCommonConfig also goes through this, so common params follow the same route.
     */
    open fun addParam(key: String, value: String): N = apply { params.put(key, value) } as N

    /**
     * The timeout travels as a header; a value of 0 or less throws before anything is stored.
     */
    fun setReadTimeout(readTimeout: Long): N {
        if (readTimeout <= 0) {
            throw IllegalArgumentException("read timeout must Greater than 0")
        }
        return addHeader("singleRequestReadTimeOut", "$readTimeout")
    }

    fun setWriteTimeout(writeTimeout: Long): N {
        if (writeTimeout <= 0) {
            throw IllegalArgumentException("write timeout must Greater than 0")
        }
        return addHeader("singleRequestWriteTimeOut", "$writeTimeout")
    }

    /**
     * ArrayMap.put replaces, so the last value given for a key wins.
     */
    fun addHeader(key: String, value: String): N = apply { headers.put(key, value) } as N

    fun bindLifecycle(owner: LifecycleOwner): N = apply { lifecycleOwner = owner } as N

    /**
     * A caller's User-Agent is kept, but common headers and params with the same key overwrite the
     * caller's values because they are added last.
     */
    protected open fun applyCommonConfig() {
        if (!headers.containsKey("User-Agent")) {
            headers["User-Agent"] = userAgent
        }
        RetrofitManager.httpConfig.commonHeaders
                .asSequence()
                .forEach {
                    addHeader(it.key, it.value)
                }
        RetrofitManager.httpConfig.commonParams
                .asSequence()
                .forEach {
                    addParam(it.key, it.value)
                }
    }

    /**
     * 设置连接时间
     */
    fun setConnectTimeout(connectTimeout: Long): N {
        if (connectTimeout <= 0) {
            throw IllegalArgumentException("connect timeout must Greater than 0")
        }
        return addHeader("singleRequestConnectTimeOut", "$connectTimeout")
    }

    /**
     * Returns null without calling any callback method, not even onFinish, when the bound owner is
     * already DESTROYED.
     */
    open fun <T> execute(callback: ApiCallback<T>): Disposable? {
        // Lifecycle 生命周期检测
        if (null != lifecycleOwner && lifecycleOwner!!.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return null
        }

        if (isHeadRequest) {
            throw IllegalArgumentException("Head Request should only use HeadRequestCallback")
        }

        // 应用公共配置
        applyCommonConfig()

        // 将 request 传给回调
        callback.request = this

        return getRequestMethod(callback)
                .map {
                    // A non-2xx status becomes ServerException carrying the HTTP reason phrase,
                    // which handleError reports as -4.
                    if (!it.isSuccessful) {
                        throw ServerException(it.message())
                    }
                    // Under RxJava 2 a null result here makes map fail with NullPointerException,
                    // which handleError reports as -5.
                    callback.parseResponse(it)
                }
                .applySchedulers()
                .subscribe({
                    // An exception thrown by onSuccess is logged and reported as -6, so the caller
                    // still gets onError and then onFinish.
                    try {
                        callback.onSuccess(it!!)
                    } catch (e: Exception) {
                        LogUtil.printThrowable(e)
                        callback.onError(-6, R.string.net_retrofit_error_handle.toStr())
                    } finally {
                        callback.onFinish()
                    }
                }, {
                    try {
                        LogUtil.printThrowable(it)
                        // A Throwable that is not an Exception fails this cast and lands in the
                        // catch below as -6.
                        handleError(callback, it as Exception)
                    } catch (e: Exception) {
                        LogUtil.printThrowable(e)
                        callback.onError(-6, R.string.net_retrofit_error_handle.toStr())
                    } finally {
                        callback.onFinish()
                    }
                })
                .apply {
                    // 绑定生命周期
                    if (lifecycleOwner != null) {
                        // Ties the subscription to the owner through attachToLifecycle.
                        attachToLifecycle(lifecycleOwner!!)
                    }
                }
    }

    /**
     * 按请求方式发起请求
     */
    abstract fun getRequestMethod(callback: ApiCallback<*>): Observable<Response<ResponseBody>>

    protected fun createFileBody(file: File): RequestBody {
        val fileName = file.name
        val mediaType = guessMimeType(fileName)
        return RequestBody.create(mediaType, file)
    }

    /**
     * 生成错误信息
     */
    private fun handleError(callback: ApiCallback<*>, e: Exception) = when (e) {
        is UnknownHostException -> callback.onError(-1, R.string.net_retrofit_error_net.toStr())
        is ConnectException -> callback.onError(-2, R.string.net_retrofit_error_connect.toStr())
        is SocketTimeoutException -> callback.onError(-3, R.string.net_retrofit_error_timeout.toStr())
        is ServerException -> {
            val msg = e.message
            if (msg.isNullOrEmpty()) {
                callback.onError(-4, R.string.net_retrofit_error_server.toStr())
            } else {
                callback.onError(-4, msg)
            }
        }
        is NullPointerException -> callback.onError(-5, R.string.net_retrofit_error_data.toStr())
        else -> callback.onError(-7, R.string.net_retrofit_error_unknown.toStr())
    }

    /**
     * Strips '#' before looking the name up in the JDK file-name map, so 'a#b.png' is checked as
     * 'ab.png'; unknown or unparsable types become application/octet-stream.
     */
    private fun guessMimeType(fileName: String): MediaType {
        var adjustedFileName = fileName
        adjustedFileName = adjustedFileName.replace("#", "")
        val fileNameMap = URLConnection.getFileNameMap()
        val contentType = fileNameMap.getContentTypeFor(adjustedFileName)
        return if (contentType == null) octetStreamType else MediaType.parse(contentType) ?: octetStreamType
    }

    companion object {

        /**
         * Built once when the class loads and shared by every request that has no User-Agent of
         * its own.
         */
        private val userAgent = UserAgent.buildUserAgent()
        private val octetStreamType = MediaType.parse("application/octet-stream")!!

        val jsonType: MediaType? = MediaType.parse("application/json; charset=utf-8")
    }
}
