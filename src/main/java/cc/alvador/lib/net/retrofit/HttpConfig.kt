/*
 * Builds one OkHttpClient and one Retrofit instance from the given settings and exposes the
 * Retrofit-generated HttpMethod API. Retrofit gets ConfigCallFactory instead of the client, so
 * every call comes back into newCallWithTimeouts. That method strips the per-request timeout
 * headers. When any header differs from the configured default, it runs the call on a derived
 * client with those timeouts. The nested Builder holds defaults, rejects non-positive timeouts and
 * creates the config; commonHeaders and commonParams are kept as public fields and are not used
 * when building the client.
 */
package cc.alvador.lib.net.retrofit

import androidx.collection.ArrayMap
import cc.alvador.lib.net.retrofit.model.HttpMethod
import cc.alvador.lib.net.retrofit.model.SslConfig
import cc.alvador.lib.util.AppHelper
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpConfig(
        baseUrl: String,
        interceptorList: List<Interceptor>,
        networkInterceptors: List<Interceptor>,
        private val connectTimeout: Long,
        private val readTimeout: Long,
        private val writeTimeout: Long,
        retryOnConnectionFailure: Boolean,
        enableCookieJar: Boolean,
        enableCache: Boolean,
        logLevel: Level,
        val commonHeaders: ArrayMap<String, String>,
        val commonParams: ArrayMap<String, String>,
        sslParam: SslConfig,
        hostnameVerifier: HostnameVerifier
) {

    private val client: OkHttpClient
    private val retrofit: Retrofit
    val httpMethod: HttpMethod

    init {
        val builder = OkHttpClient.Builder()
        // Timeouts are in milliseconds, the same unit the per-request timeout headers use.
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        builder.retryOnConnectionFailure(retryOnConnectionFailure)
        // Application interceptors run in list order, once per call; the network interceptors
        // below run for each network request, including redirects and retries.
        for (interceptor in interceptorList) {
            builder.addInterceptor(interceptor)
        }
        for (networkInterceptor in networkInterceptors) {
            builder.addNetworkInterceptor(networkInterceptor)
        }
        if (enableCookieJar) {
            // Cookies are cached in memory and persisted through SharedPreferences, using
            // AppHelper.context.
            builder.cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(AppHelper.context)))
        }
        if (enableCache) {
            // The response cache lives in the okhttp folder under the app cache directory and is
            // capped at 10 * 1024 * 1024 = 10485760 bytes.
            builder.cache(Cache(File(AppHelper.context.cacheDir, "okhttp"), (10 * 1024 * 1024).toLong()))
        }
        // Logging is added after the caller's interceptors, so it logs requests as they have
        // changed them; with Level.NONE no logging interceptor exists.
        if (logLevel != Level.NONE) {
            val loggingInterceptor = HttpLoggingInterceptor(HttpLogger.instance)
            loggingInterceptor.setLevel(logLevel)
            builder.addInterceptor(loggingInterceptor)
        }
        builder.sslSocketFactory(sslParam.sslSocketFactory, sslParam.trustManager)
        builder.hostnameVerifier(hostnameVerifier)
        client = builder.build()
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callFactory(ConfigCallFactory(this))
                .build()
        // Retrofit generates the HttpMethod implementation, using Gson for bodies and RxJava2 for
        // return types.
        httpMethod = retrofit.create(HttpMethod::class.java)
    }

    internal fun newCallWithTimeouts(request: Request): Call {
        val requestBuilder = request.newBuilder()
        var connMils: Long = 0
        // A value that is not a number makes toLong throw NumberFormatException, and the call is
        // not created.
        if (request.header("singleRequestConnectTimeOut") != null) {
            connMils = request.header("singleRequestConnectTimeOut")!!.toLong()
            // A header equal to the default counts as no override, so on its own it cannot cause a
            // derived client to be built.
            if (connMils == connectTimeout) {
                connMils = 0
            }
            // The marker header is removed so it is never sent to the server.
            requestBuilder.removeHeader("singleRequestConnectTimeOut")
        }
        var readMils: Long = 0
        if (request.header("singleRequestReadTimeOut") != null) {
            readMils = request.header("singleRequestReadTimeOut")!!.toLong()
            if (readMils == readTimeout) {
                readMils = 0
            }
            requestBuilder.removeHeader("singleRequestReadTimeOut")
        }
        var writeMils: Long = 0
        if (request.header("singleRequestWriteTimeOut") != null) {
            writeMils = request.header("singleRequestWriteTimeOut")!!.toLong()
            if (writeMils == writeTimeout) {
                writeMils = 0
            }
            requestBuilder.removeHeader("singleRequestWriteTimeOut")
        }

        // Zero in a slot means use the default. Example: a connect header of 30000 with all
        // defaults at 10000 gives 30000 + 0 + 0 > 0, so the client gets connect 30000, read 10000
        // and write 10000.
        return if (connMils + readMils + writeMils > 0) {
            // newBuilder copies the interceptors, cookie jar, cache and SSL settings from the
            // shared client, so only the timeouts differ; a new client is built for each such
            // call.
            val builder = client.newBuilder()
                    .connectTimeout(if (connMils == 0L) connectTimeout else connMils, TimeUnit.MILLISECONDS)
                    .readTimeout(if (readMils == 0L) readTimeout else readMils, TimeUnit.MILLISECONDS)
                    .writeTimeout(if (writeMils == 0L) writeTimeout else writeMils, TimeUnit.MILLISECONDS)
            builder.build().newCall(requestBuilder.build())
        } else {
            // With no override left, the shared client runs the stripped request.
            client.newCall(requestBuilder.build())
        }
    }

    class Builder {
        private var retryOnConnectionFailure = false
        /**
         * 是否启用 Cookie
         */
        private var enableCookieJar = false
        private var enableCache = false //默认关闭缓存
        private var baseUrl: String = ""
        private val interceptors = ArrayList<Interceptor>()
        private val networkInterceptors = ArrayList<Interceptor>()
        /**
         * Each timeout defaults to 10000 ms, which is 10 seconds.
         */
        private var connectTimeout: Long = 10000
        private var readTimeout: Long = 10000
        private var writeTimeout: Long = 10000
        private var logLevel = Level.NONE
        private val commonHeaders = ArrayMap<String, String>()
        private val commonParams = ArrayMap<String, String>()
        /**
         * Defaults to no client key store and no certificates, so SslFactory falls back to its
         * default trust manager.
         */
        private var sslParam = SslFactory.createDefaultSslParam()
        private var hostnameVerifier = SslFactory.defaultHostnameVerifier

        fun setBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun addNetworkInterceptor(interceptor: Interceptor): Builder {
            networkInterceptors.add(interceptor)
            return this
        }

        fun setReadTimeout(readTimeout: Long): Builder {
            // Zero and negative values throw IllegalArgumentException; the write and connect
            // setters follow the same rule.
            if (readTimeout <= 0) {
                throw IllegalArgumentException("read timeout must Greater than 0")
            } else {
                this.readTimeout = readTimeout
            }
            return this
        }

        fun setWriteTimeout(writeTimeout: Long): Builder {
            if (writeTimeout <= 0) {
                throw IllegalArgumentException("write timeout must Greater than 0")
            } else {
                this.writeTimeout = writeTimeout
            }
            return this
        }

        fun addInterceptor(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun setConnectTimeout(connectTimeout: Long): Builder {
            if (connectTimeout <= 0) {
                throw IllegalArgumentException("connect timeout must Greater than 0")
            } else {
                this.connectTimeout = connectTimeout
            }
            return this
        }

        fun setLogLevel(logLevel: Level): Builder {
            this.logLevel = logLevel
            return this
        }

        /**
         * The interceptor lists are copied into the OkHttp builder during construction, so adding
         * to this Builder afterwards does not change a config that is already built.
         */
        fun build(): HttpConfig {
            return HttpConfig(baseUrl, interceptors, networkInterceptors, connectTimeout, readTimeout, writeTimeout, retryOnConnectionFailure, enableCookieJar, enableCache, logLevel, commonHeaders, commonParams, sslParam, hostnameVerifier)
        }
    }

    companion object
}
