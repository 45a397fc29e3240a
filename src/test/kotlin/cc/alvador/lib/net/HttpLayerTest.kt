/*
 * Starts a local JDK HttpServer on a free port with three endpoints and points the global
 * RetrofitManager config at it. Each case then runs a request through one of the library's
 * callbacks and blocks until onFinish. `/echo` sends back the request's Content-Type and body, so
 * the first test can check how the same parameter is encoded as a form or as JSON. The second test
 * checks the negative code passed to onError for each kind of failure: unresolvable host, refused
 * connection, HTTP 500, read timeout, a null parse result, a throwing success handler and a
 * throwing parser.
 */
package cc.alvador.lib.net

import cc.alvador.lib.net.retrofit.HttpConfig
import cc.alvador.lib.net.retrofit.RetrofitManager
import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.net.retrofit.callback.StringCallback
import cc.alvador.lib.net.retrofit.request.BaseRequest
import cc.alvador.lib.waitFor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class HttpLayerTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun start() {
        // Port 0 lets the OS pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/echo") { ex ->
            val body = ex.requestBody.readBytes()
            // The reply is the Content-Type header, a newline, then the raw body, so assertions
            // can test the media type with startsWith.
            val out = (ex.requestHeaders.getFirst("Content-Type") + "\n" + String(body)).toByteArray()
            ex.sendResponseHeaders(200, out.size.toLong()); ex.responseBody.use { it.write(out) }
        }
        server.createContext("/fail") { ex -> ex.sendResponseHeaders(500, -1); ex.close() }
        // The 1500 ms sleep is well past the 300 ms read timeout that mapsFailuresToTheirCodes
        // sets, so that request times out before any response arrives.
        server.createContext("/slow") { ex -> Thread.sleep(1500); ex.sendResponseHeaders(200, -1); ex.close() }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/"
        // This must run after start(), because base needs the port the server was given. The
        // config is global, so each test reconfigures it for its own server.
        RetrofitManager.httpConfig = HttpConfig.Builder().setBaseUrl(base).build()
    }

    @After
    fun stop() = server.stop(0)

    private class Result<T> { var data: T? = null; var code = 0; var finished = false }

    /**
     * Blocks until the callback's onFinish sets finished. Callbacks must therefore record data or
     * code no later than onFinish.
     */
    private fun <T> run(request: BaseRequest<*>, callback: ApiCallback<T>, result: Result<T>): Result<T> {
        request.execute(callback)
        waitFor { result.finished }
        return result
    }

    private fun post(url: String, json: Boolean): Result<String> {
        val result = Result<String>()
        val request = RetrofitManager.newOptionalRequest(url, json).addParam("phone", "13812345678")
        return run(request, object : StringCallback() {
            override fun onSuccess(data: String) { result.data = data }
            override fun onError(code: Int, message: String) { result.code = code }
            override fun onFinish() { result.finished = true }
        }, result)
    }

    @Test
    fun postsMultipartOrJsonBodies() {
        val form = post(base + "echo", json = false).data!!
        assertTrue(form, form.startsWith("multipart/form-data") && form.contains("name=\"phone\"") && form.contains("13812345678"))
        val json = post(base + "echo", json = true).data!!
        assertTrue(json, json.startsWith("application/json") && json.contains("\"phone\":\"13812345678\""))
    }

    @Test
    fun mapsFailuresToTheirCodes() {
        // Binding port 0 and closing the socket at once leaves a port that is very likely unbound,
        // so connecting to it is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Names under .invalid are reserved and never resolve.
        assertEquals(-1, post("http://no-such-host.invalid/x", false).code)
        assertEquals(-2, post("http://127.0.0.1:$closedPort/x", false).code)
        assertEquals(-4, post(base + "fail", false).code)
        val slow = Result<String>()
        run(RetrofitManager.newBaseRequest(base + "slow").setReadTimeout(300), object : StringCallback() {
            override fun onSuccess(data: String) {}
            override fun onError(code: Int, message: String) { slow.code = code }
            override fun onFinish() { slow.finished = true }
        }, slow)
        assertEquals(-3, slow.code)
        // Runs an echo request with a custom parser and success handler and returns the onError
        // code, which stays 0 if onError is never called.
        fun parsing(parse: () -> String?, handle: () -> Unit): Int {
            val r = Result<String>()
            return run(RetrofitManager.newBaseRequest(base + "echo"), object : ApiCallback<String>() {
                override fun parseResponse(response: Response<ResponseBody>) = parse()
                override fun onSuccess(data: String) = handle()
                override fun onError(code: Int, message: String) { r.code = code }
                override fun onFinish() { r.finished = true }
            }, r).code
        }
        // A parser that returns null is expected to give -5. A handler that throws gives -6, and a
        // parser that throws gives -7.
        assertEquals(-5, parsing({ null }, {}))
        assertEquals(-6, parsing({ "ok" }, { throw IllegalStateException("handler") }))
        assertEquals(-7, parsing({ throw IllegalStateException("parser") }, {}))
    }
}
