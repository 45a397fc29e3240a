// Replacement of the app's server: HTTP plumbing (request parsing, replies, JSON helper).
package cc.alvador.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8

/** JSON helper: Gson for replies, a map builder for ad-hoc objects. */
object Json {
    val gson = GsonBuilder().disableHtmlEscaping().create()!!
    fun obj(vararg pairs: Pair<String, Any?>): MutableMap<String, Any?> = linkedMapOf(*pairs)
    fun write(value: Any?): String = gson.toJson(value)
    fun parse(text: String): JsonElement = JsonParser.parseString(text)
}

/** One uploaded multipart file. */
class Part(val name: String, val fileName: String, val contentType: String, val bytes: ByteArray)

/**
 * A parsed request. [form] holds multipart text fields, urlencoded fields or the top-level members of a
 * JSON body (non-string members as their JSON text, as the app's form mode sends them); [query] the URL query.
 * [param] looks in the form first, then in the query. [json] keeps a JSON body whole.
 */
class Call(val ex: HttpExchange, val method: String, val path: String, val pathVars: Map<String, String>) {
    val query: Map<String, String> = parseUrlEncoded(ex.requestURI.rawQuery ?: "")
    val form = LinkedHashMap<String, String>()
    val files = LinkedHashMap<String, Part>()
    var json: JsonElement? = null
        private set
    val body: ByteArray = ex.requestBody.readBytes()
    /** Set by the router for routes that need a signed-in user. */
    var session: Session? = null

    init {
        val type = header("Content-Type") ?: ""
        when {
            type.startsWith("multipart/", true) -> parseMultipart(type)
            type.startsWith("application/x-www-form-urlencoded", true) -> form.putAll(parseUrlEncoded(String(body, UTF_8)))
            type.contains("json", true) && body.isNotEmpty() -> {
                val el = try { Json.parse(String(body, UTF_8)) } catch (e: Exception) { throw ApiError(Codes.BAD_PARAM, "JSON 格式错误") }
                json = el
                if (el.isJsonObject) el.asJsonObject.entrySet().forEach { (k, v) ->
                    form[k] = if (v.isJsonPrimitive && v.asJsonPrimitive.isString) v.asString else v.toString()
                }
            }
        }
    }

    val user: User get() = session!!.user
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun param(name: String): String? = form[name] ?: query[name]
    fun required(vararg names: String): Map<String, String> = names.associateWith {
        param(it)?.takeIf { v -> v.isNotBlank() } ?: throw ApiError(Codes.BAD_PARAM, "缺少参数 $it")
    }

    private fun parseMultipart(type: String) {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1)
            ?: throw ApiError(Codes.BAD_PARAM, "multipart without boundary")
        val delim = "--$boundary".toByteArray(UTF_8)
        var pos = indexOf(body, delim, 0)
        while (pos >= 0) {
            var start = pos + delim.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            start = skipCrlf(start)
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headEnd < 0) break
            val next = indexOf(body, "\r\n".toByteArray() + delim, headEnd + 4)
            if (next < 0) break
            val headers = String(body, start, headEnd - start, UTF_8).split("\r\n")
                .mapNotNull { line -> line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim().lowercase() to line.substring(it + 1).trim() } }
                .toMap()
            val content = body.copyOfRange(headEnd + 4, next)
            val disposition = headers["content-disposition"] ?: ""
            val name = dispositionValue(disposition, "name")
            val fileName = dispositionValue(disposition, "filename")
            if (!name.isNullOrEmpty()) {
                if (fileName != null) files[name] = Part(name, fileName, headers["content-type"] ?: "application/octet-stream", content)
                else form[name] = String(content, UTF_8)
            }
            pos = next + 2
        }
    }

    private fun skipCrlf(i: Int) = if (i + 1 < body.size && body[i] == '\r'.code.toByte() && body[i + 1] == '\n'.code.toByte()) i + 2 else i

    companion object {
        fun parseUrlEncoded(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, UTF_8) to ""
            else URLDecoder.decode(it.substring(0, i), UTF_8) to URLDecoder.decode(it.substring(i + 1), UTF_8)
        }

        /** name="value" inside a Content-Disposition; OkHttp escapes " \r \n as %22 %0D %0A. */
        private fun dispositionValue(disposition: String, key: String): String? =
            Regex("(?:^|;)\\s*$key=\"((?:[^\"\\\\]|\\\\.)*)\"").find(disposition)?.groupValues?.get(1)
                ?.replace("%22", "\"")?.replace("%0D", "\r")?.replace("%0A", "\n")

        fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            outer@ for (i in from..data.size - pattern.size) {
                for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
                return i
            }
            return -1
        }
    }
}

/** One page of [items] in the app's paging form: a refresh gives the first 10; `slide=1&bottom=<id>` the 10 after that id. */
internal fun <T> pageResult(c: Call, items: List<T>, id: (T) -> String, json: (T) -> Any): Map<String, Any?> {
    val from = if (c.param("slide") == "1") items.indexOfFirst { id(it) == c.param("bottom") } + 1 else 0
    val page = items.drop(from).take(10)
    return Json.obj("hasMore" to (from + page.size < items.size), "slide" to (c.param("slide")?.toIntOrNull() ?: 0),
        "top" to (page.firstOrNull()?.let(id) ?: ""), "bottom" to (page.lastOrNull()?.let(id) ?: ""), "list" to page.map(json))
}

/** An app-API error answered inside the envelope (HTTP 200). */
class ApiError(val code: Int, message: String) : RuntimeException(message)

/** What a handler answers. */
sealed class Reply {
    /** The app envelope {"code","message","resp"}; resp left out when null. */
    class Api(val code: Int, val message: String, val resp: Any? = null) : Reply()
    /** Any other body (raw JSON of the version check, files, upload answers). */
    class Raw(val status: Int, val contentType: String, val bytes: ByteArray, val headers: Map<String, String> = emptyMap()) : Reply()

    companion object {
        fun ok(resp: Any? = null, message: String = "成功") = Api(Codes.OK, message, resp)
        fun json(value: Any?, status: Int = 200) = Raw(status, "application/json; charset=utf-8", Json.write(value).toByteArray(UTF_8))
        fun text(status: Int, text: String, type: String = "text/plain; charset=utf-8") = Raw(status, type, text.toByteArray(UTF_8))
        val notFound get() = text(404, "Not Found")

        /** Serves [bytes] honouring a single `Range: bytes=a-b | a- | -n` (206 + Content-Range, 416 when unsatisfiable). */
        fun file(bytes: ByteArray, type: String, range: String?): Raw {
            val size = bytes.size.toLong()
            val m = range?.let { Regex("^bytes=(\\d*)-(\\d*)$").find(it.trim()) }
                ?: return Raw(200, type, bytes, mapOf("Accept-Ranges" to "bytes"))
            val (a, b) = m.destructured
            val first: Long; val last: Long
            when {
                a.isEmpty() && b.isEmpty() -> return Raw(200, type, bytes, mapOf("Accept-Ranges" to "bytes"))
                a.isEmpty() -> { first = maxOf(0, size - b.toLong()); last = size - 1 }
                else -> { first = a.toLong(); last = if (b.isEmpty()) size - 1 else minOf(b.toLong(), size - 1) }
            }
            if (first >= size || first > last)
                return Raw(416, type, ByteArray(0), mapOf("Content-Range" to "bytes */$size", "Accept-Ranges" to "bytes"))
            return Raw(206, type, bytes.copyOfRange(first.toInt(), last.toInt() + 1),
                mapOf("Content-Range" to "bytes $first-$last/$size", "Accept-Ranges" to "bytes"))
        }
    }
}

/** Codes of the app API envelope (below 1400: the app's DataCallback counts 1400+ as success). */
object Codes {
    const val OK = 1000
    const val BAD_PARAM = 1001
    const val WRONG_PASSWORD = 1101
    const val NO_ACCOUNT = 1102
    /** Unknown / revoked token: not a global code, so the splash falls back to login. */
    const val TOKEN_INVALID = 1301
    /** Expired: the app refreshes (PUT v1_8_2/user/login) and re-runs the call. */
    const val TOKEN_EXPIRED = 1303
    /** Superseded by a refresh or a new login on the same device: also refreshed by the app. */
    const val TOKEN_REPLACED = 1304
    /** Signed in on another device / forced out: logout + restart. */
    const val KICKED = 1305
    /** User no longer exists: logout + restart. */
    const val USER_GONE = 1310

    /** Version check (raw body, not the envelope). */
    const val UPDATE = 30000
    const val NO_UPDATE = 30001
}
