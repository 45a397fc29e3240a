/*
 * Configures the shared Retrofit HTTP setup and builds requests that carry the app's session
 * headers. Both init and initWithoutDebug store a built HttpConfig in RetrofitManager.httpConfig,
 * so whichever runs last sets the configuration. Each create method takes a request from a
 * RetrofitManager factory. It adds uuid and token through addAuthHeaders when isEnableHead is
 * true, and always adds Connection: close. execute hands a callback to RetrofitManager.
 */
package cc.alvador.chejinjia.common.tool

import android.app.Application
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.lib.net.retrofit.HttpConfig
import cc.alvador.lib.net.retrofit.RetrofitManager
import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.net.retrofit.request.BaseRequest
import cc.alvador.lib.net.retrofit.request.DeleteRequest
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.net.retrofit.request.PutRequest
import com.facebook.stetho.Stetho
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import io.reactivex.disposables.Disposable
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Api请求客户端
 */
object ApiClient {
    /**
     * 初始化Api请求客户端配置
     */
    fun init(app: Application) {
        // Initializes Stetho for the Application so that traffic seen by the StethoInterceptor
        // added below can be inspected in Chrome DevTools.
        Stetho.initializeWithDefaults(app)
        val httpBuilder = HttpConfig.Builder()
        httpBuilder.setBaseUrl(ApiConfig.instance.apiBaseUrl)
        httpBuilder.addNetworkInterceptor(StethoInterceptor())
        httpBuilder.addInterceptor(ChuckInterceptor(app))
        // The connect timeout is shorter than the read and write timeouts; initWithoutDebug uses
        // the same three values, in whatever unit HttpConfig defines.
        httpBuilder.setConnectTimeout(5000L)
        httpBuilder.setReadTimeout(30000L)
        httpBuilder.setWriteTimeout(30000L)
        // BODY is OkHttp's most verbose logging level, covering headers and full request and
        // response bodies; initWithoutDebug sets no level.
        httpBuilder.setLogLevel(HttpLoggingInterceptor.Level.BODY)
        val config = httpBuilder.build()
        RetrofitManager.httpConfig = config
    }

    /**
     * 创建请求
     *
     * @param isEnableHead 是否添加uuid和token请求头
     */
    fun createUploadRequest(url: String, isEnableHead: Boolean = true): GetRequest {
        // Auth headers are added before the connection header, and only when isEnableHead is true,
        // which is the default.
        val request = RetrofitManager.newBaseRequest(url)
        if (isEnableHead) {
            addAuthHeaders(request)
        }
        // Connection: close asks the server to close the socket after the response, so the
        // connection is not reused for later requests.
        request.addHeader("Connection", "close")
        return request
    }

    /**
     * 创建请求
     *
     * @param isEnableHead 是否添加uuid和token请求头
     */
    fun createMultipartRequest(
        url: String,
        isEnableHead: Boolean = true,
        isPost: Boolean = false
    ): PutRequest {
        // isPost is passed unchanged to newFlaggedRequest; this method does nothing else with it.
        val request = RetrofitManager.newFlaggedRequest(url, isPost)
        if (isEnableHead) {
            addAuthHeaders(request)
        }
        request.addHeader("Connection", "close")
        return request
    }

    /**
     * 初始化不带调试工具的Api请求客户端配置
     */
    fun initWithoutDebug() {
        // Uses the same base URL and timeouts as init, but adds no Stetho or Chuck interceptor and
        // sets no log level.
        val httpBuilder = HttpConfig.Builder()
        httpBuilder.setBaseUrl(ApiConfig.instance.apiBaseUrl)
        httpBuilder.setConnectTimeout(5000L)
        httpBuilder.setReadTimeout(30000L)
        httpBuilder.setWriteTimeout(30000L)
        val config = httpBuilder.build()
        RetrofitManager.httpConfig = config
    }

    /**
     * 创建Post请求
     *
     * @param isEnableHead 是否添加uuid和token请求头
     */
    fun createRequest(url: String, isEnableHead: Boolean = true, isEncrypt: Boolean = false): PostRequest {
        // isEncrypt goes only to newOptionalRequest; headers are added the same way as in the
        // other create methods.
        val request = RetrofitManager.newOptionalRequest(url, isEncrypt)
        if (isEnableHead) {
            addAuthHeaders(request)
        }
        request.addHeader("Connection", "close")
        return request
    }

    /**
     * 创建请求
     *
     * @param isEnableHead 是否添加uuid和token请求头
     */
    fun createGetRequest(url: String, isEnableHead: Boolean = true): DeleteRequest {
        val request = RetrofitManager.newSimpleRequest(url)
        if (isEnableHead) {
            addAuthHeaders(request)
        }
        request.addHeader("Connection", "close")
        return request
    }

    /**
     * 执行
     */
    fun execute(callback: ApiCallback<*>): Disposable? {
        // Signs the rerun with the current uuid and token only when the request was built with them
        // (isEnableHead), so a request built without them stays without.
        if (callback.request.headers.containsKey("token")) addAuthHeaders(callback.request)
        // The nullable Disposable from RetrofitManager is returned unchanged.
        return RetrofitManager.execute(callback)
    }

    /**
     * 请求头添加Uuid和Token
     */
    private fun addAuthHeaders(request: BaseRequest<*>) {
        // Values are read from AuthorityManager at call time, so a request carries the deviceId
        // and token current when it was built or re-signed in execute.
        request.addHeader("uuid", AuthorityManager.getLazyInstance().deviceId)
        request.addHeader("token", AuthorityManager.getLazyInstance().token)
    }
}
