// Replacement of the app's server (its real HTTP server is not available): a small in-memory server on the
// JDK's com.sun.net.httpserver that does the work each call asks for. App API under /api/ (envelope
// {"code":1000,"message":…,"resp":…}), web base /m/, version check POST /version, APK downloads /download/…,
// OSS-style uploads POST /oss and their files GET /oss/<key>. Anything else answers HTTP 404.
//
//   val server = StubServer.start()      // free loopback port; server.apiBaseUrl, server.versionUrl, …
//   server.stop()
//   command line: StubServer [port]      // prints the base URL
package cc.alvador.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8
import java.time.Instant
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer private constructor(private val http: HttpServer, private val executor: ExecutorService) {
    val port: Int get() = http.address.port
    /** http://127.0.0.1:<port>/ */
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    /** Stands for ApiConfig.apiBaseUrl. */
    val apiBaseUrl: String get() = baseUrl + "api/"
    /** Stands for ApiConfig.webBaseUrl (nothing is served under it yet). */
    val webBaseUrl: String get() = baseUrl + "m/"
    /** Stands for ApiConfig.versionUrl. */
    val versionUrl: String get() = baseUrl + "version"
    /** The OSS "host" handed out in policies: the app uploads to https://<host> (app.server maps it here) and reads back http://<host>/<key>. */
    val ossHost: String get() = "127.0.0.1:$port/oss"

    internal val state = State()
    /** Each module's own in-memory data (see the *Routes.kt files), created on first use. */
    internal val modules = HashMap<String, Any>()
    /** "METHOD /path" of every request received, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    // ---------------------------------------------------------------- routing table

    private class Route(val method: String, pattern: String, val auth: Boolean, val handler: (Call) -> Reply) {
        val segments = pattern.trim('/').split('/')
        /** Path variables when [path] matches ({name} = one segment, {name...} = the rest), else null. */
        fun match(path: List<String>): Map<String, String>? {
            val vars = HashMap<String, String>()
            for ((i, seg) in segments.withIndex()) {
                if (seg.startsWith("{") && seg.endsWith("...}")) {
                    if (i >= path.size) return null
                    vars[seg.substring(1, seg.length - 4)] = path.drop(i).joinToString("/"); return vars
                }
                val p = path.getOrNull(i) ?: return null
                if (seg.startsWith("{") && seg.endsWith("}")) vars[seg.substring(1, seg.length - 1)] = p
                else if (seg != p) return null
            }
            return if (path.size == segments.size) vars else null
        }
    }

    private val routes = ArrayList<Route>()
    internal fun route(methods: String, pattern: String, auth: Boolean = false, handler: (Call) -> Reply) =
        methods.split(',').forEach { routes.add(Route(it.trim(), pattern, auth, handler)) }
    /** An app-API route under /api/; signed-in (header token) unless [auth] is false. */
    internal fun api(methods: String, path: String, auth: Boolean = true, handler: (Call) -> Reply) = route(methods, "api/$path", auth, handler)

    init {
        // ---- account (launch/api/UserApi, auth/AuthApi)
        api("POST", "v1_8_2/user/login", auth = false) { c ->
            val p = c.required("phone", "password")
            val password = Crypto.decryptPassword(p.getValue("password")) ?: throw ApiError(Codes.BAD_PARAM, "密码格式错误")
            val user = state.userByPhone(p.getValue("phone")) ?: throw ApiError(Codes.NO_ACCOUNT, "该手机号未注册")
            if (user.password != password) throw ApiError(Codes.WRONG_PASSWORD, "手机号或密码错误")
            val session = state.login(user, c.param("uuid").orEmpty(), c.param("token"))
            Reply.ok(userEntity(user, session.token), "登录成功")
        }
        api("PUT", "v1_8_2/user/login", auth = false) { c ->
            val token = state.refresh(c.param("token").orEmpty(), c.param("uuid").orEmpty())
                ?: throw ApiError(Codes.TOKEN_INVALID, "登录已失效，请重新登录")
            Reply.ok(Json.obj("token" to token), "登录成功")
        }
        api("PUT", "v1/authUser/logout") { c ->
            state.sessions.remove(c.session!!.token)
            Reply.ok(message = "退出成功")
        }
        api("POST", "v1/authUser/pushToken") { c ->
            val p = c.required("pushToken")
            c.user.pushToken = p.getValue("pushToken")
            c.user.pushRelease = c.param("release")
            Reply.ok(message = "保存成功")
        }
        api("GET", "v1/authUser/shop/shortName") { c ->
            Reply.ok(Json.obj("cityName" to c.user.shop.cityName, "shortForProvince" to c.user.shop.shortForProvince))
        }

        // ---- home feed (common/manager/HomeDataManager → MessageSummary); `time` is an opaque cursor
        api("GET", "v1/index") { c ->
            val shop = c.user.shop
            val since = c.param("time")?.toLongOrNull() ?: 0L
            val now = state.tick()
            val messages = shop.messages.filter { it.stamp > since }.sortedByDescending { it.stamp }.take(100).map {
                Json.obj("id" to it.id, "type" to it.type, "sf" to it.sf, "hphm" to it.hphm, "title" to it.title,
                    "content" to it.content, "createdAt" to Crypto.formatTime(it.createdAt), "arrival" to it.arrival,
                    "reportNumber" to it.reportNumber, "brandImg" to it.brandImg, "seriesName" to it.seriesName)
            }
            Reply.ok(Json.obj("finishedCount" to shop.finishedCount, "quoteCount" to shop.quoteCount,
                "businessOpportunityCount" to shop.businessOpportunityCount, "cameraCount" to shop.cameraCount,
                "time" to now.toString(), "messages" to messages))
        }

        // ---- vehicle brands (common/widget/vehiclebrand → [BrandEntity], ordered by initial)
        api("GET", "v1/vehicle/brands") { _ ->
            Reply.ok(state.brands.sortedWith(compareBy({ it.initial }, { it.brandId })).map {
                Json.obj("brandId" to it.brandId, "brandName" to it.brandName, "initial" to it.initial, "brandImg" to it.brandImg)
            })
        }

        // ---- OSS (common/tool/OssUploader): policy, upload, read back
        api("GET", "v1/oss") { c ->
            val type = c.required("path").getValue("path")
            if (type !in OSS_TYPES) throw ApiError(Codes.BAD_PARAM, "不支持的上传类型 $type")
            val expire = System.currentTimeMillis() / 1000 + OSS_POLICY_SECONDS
            val dir = "$type/${c.user.uid}"
            val doc = Json.obj("expiration" to Instant.ofEpochSecond(expire).toString(), "conditions" to listOf(
                listOf("content-length-range", 0, OSS_MAX_BYTES), listOf("starts-with", "\$key", dir)))
            val policy = Base64.getEncoder().encodeToString(Json.write(doc).toByteArray(UTF_8))
            Reply.ok(Json.obj("expire" to expire, "accessid" to OSS_ACCESS_ID, "host" to ossHost, "policy" to policy,
                "signature" to Crypto.hmacSha1Base64(OSS_SECRET, policy), "dir" to dir))
        }
        route("POST", "oss") { c -> ossUpload(c) }
        route("GET", "oss/{key...}") { c ->
            val blob = state.blobs[c.pathVars.getValue("key")] ?: return@route Reply.notFound
            Reply.file(blob.bytes, blob.contentType, c.header("Range"))
        }

        // ---- app update (appupdate/UpdateManager): raw JSON, not the envelope
        route("POST", "version") { c ->
            val version = c.param("version")
            val offer = state.update
            when {
                version.isNullOrBlank() -> Reply.json(Json.obj("code" to 30002, "message" to "缺少参数 version"))
                offer == null || compareVersions(offer.version, version) <= 0 ->
                    Reply.json(Json.obj("code" to Codes.NO_UPDATE, "message" to "已是最新版本"))
                else -> Reply.json(Json.obj("code" to Codes.UPDATE, "message" to "有新版本", "data" to Json.obj(
                    "isForce" to (if (offer.force) 1 else 0), "isUpdate" to 1, "size" to offer.bytes.size,
                    "path" to apkUrl(offer), "version" to offer.version, "md5" to offer.md5, "desc" to offer.desc)))
            }
        }
        route("GET", "download/{name}") { c ->
            val offer = state.update?.takeIf { it.fileName == c.pathVars["name"] } ?: return@route Reply.notFound
            Reply.file(offer.bytes, "application/vnd.android.package-archive", c.header("Range"))
        }
        userRoutes(); recordRoutes(); homeRoutes(); searchRoutes(); vehicleRoutes(); receptionRoutes(); productRoutes()
    }

    private fun userEntity(user: User, token: String) = Json.obj("token" to token, "uid" to user.uid, "phone" to user.phone,
        "name" to user.name, "shopName" to user.shop.name, "authTrueName" to user.authTrueName)

    private fun apkUrl(offer: UpdateOffer) = baseUrl + "download/" + offer.fileName

    /** Checks the form the way OSS checks a PostObject (access id, signature, policy expiry and conditions), then stores the file. */
    private fun ossUpload(c: Call): Reply {
        fun error(status: Int, code: String, msg: String) =
            Reply.text(status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$code</Code><Message>$msg</Message></Error>", "application/xml")
        val f = c.form
        val policy = f["policy"]; val key = f["key"]; val file = c.files["file"]
        if (policy.isNullOrEmpty() || key.isNullOrEmpty() || file == null) return error(400, "InvalidArgument", "policy, key and file are required")
        if (f["OSSAccessKeyId"] != OSS_ACCESS_ID) return error(403, "InvalidAccessKeyId", "unknown OSSAccessKeyId")
        if (f["Signature"] != Crypto.hmacSha1Base64(OSS_SECRET, policy)) return error(403, "SignatureDoesNotMatch", "bad Signature")
        val doc = try { Json.parse(String(Base64.getDecoder().decode(policy), UTF_8)).asJsonObject } catch (e: Exception) {
            return error(400, "InvalidPolicyDocument", "policy is not Base64 JSON") }
        if (Instant.parse(doc["expiration"].asString).isBefore(Instant.now())) return error(403, "AccessDenied", "policy expired")
        for (cond in doc["conditions"].asJsonArray) {
            val a = cond.asJsonArray
            when (a[0].asString) {
                "starts-with" -> if (!key.startsWith(a[2].asString)) return error(403, "AccessDenied", "key must start with ${a[2].asString}")
                "content-length-range" -> if (file.bytes.size !in a[1].asLong..a[2].asLong) return error(400, "EntityTooLarge", "size out of range")
            }
        }
        state.blobs[key] = Blob(file.bytes, file.contentType)
        val url = baseUrl + "oss/" + key
        val status = f["success_action_status"]?.takeIf { it == "200" || it == "201" }?.toInt() ?: 204
        val body = if (status == 204) ByteArray(0) else Json.write(Json.obj("url" to url, "key" to key, "size" to file.bytes.size)).toByteArray(UTF_8)
        return Reply.Raw(status, "application/json; charset=utf-8", body, mapOf("Location" to url))
    }

    // ---------------------------------------------------------------- dispatch

    private fun handle(ex: HttpExchange) {
        val method = ex.requestMethod.uppercase()
        val path = ex.requestURI.rawPath
        requests.add("$method $path")
        val reply = try {
            val segments = path.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), UTF_8) }
            var matched: Route? = null; var vars: Map<String, String>? = null
            for (r in routes) if (r.method == method) { vars = r.match(segments); if (vars != null) { matched = r; break } }
            val route = matched
            if (route == null) Reply.notFound
            else try {
                val call = Call(ex, method, path, vars!!)
                synchronized(state) {
                    if (route.auth) call.session = authenticate(call.header("token"))
                    route.handler(call)
                }
            } catch (e: ApiError) { Reply.Api(e.code, e.message ?: "") }
        } catch (e: Exception) {
            e.printStackTrace(); Reply.text(500, "Internal Server Error: $e")
        }
        send(ex, reply)
    }

    private fun authenticate(token: String?): Session {
        val s = token?.takeIf { it.isNotEmpty() }?.let { state.sessions[it] } ?: throw ApiError(Codes.TOKEN_INVALID, "请先登录")
        if (s.user.removed) throw ApiError(Codes.USER_GONE, "用户不存在")
        when (s.state) {
            TokenState.ACTIVE -> return s
            TokenState.EXPIRED -> throw ApiError(Codes.TOKEN_EXPIRED, "登录已过期")
            TokenState.REPLACED -> throw ApiError(Codes.TOKEN_REPLACED, "登录凭证已更新")
            TokenState.KICKED -> throw ApiError(Codes.KICKED, "账号已在其他设备登录")
        }
    }

    private fun send(ex: HttpExchange, reply: Reply) {
        val raw = when (reply) {
            is Reply.Raw -> reply
            is Reply.Api -> Reply.json(Json.obj("code" to reply.code, "message" to reply.message).apply { if (reply.resp != null) put("resp", reply.resp) })
        }
        try {
            ex.responseHeaders.set("Content-Type", raw.contentType)
            raw.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            val empty = raw.bytes.isEmpty() || ex.requestMethod.equals("HEAD", true)
            ex.sendResponseHeaders(raw.status, if (empty) -1 else raw.bytes.size.toLong())
            if (!empty) ex.responseBody.write(raw.bytes)
        } finally { ex.close() }
    }

    // ---------------------------------------------------------------- test hooks (all under the state lock)

    /** Any other change to the state: `server.edit { userByPhone("138…")!!.authTrueName = 1 }`. */
    fun <T> edit(block: State.() -> T): T = synchronized(state) { state.block() }

    /** Adds an account (password in plain text) with its shop; returns the uid. */
    @JvmOverloads fun addUser(phone: String, password: String, name: String = "测试用户", shopName: String = "测试汽修店",
                province: String = "川", city: String = "成都"): String = edit { addUser(phone, password, name, shopName, province, city).uid }

    fun setPassword(phone: String, password: String) = edit { requireUser(phone).password = password }

    /** The account disappears: calls with its tokens answer 1310. */
    fun removeUser(phone: String) = edit { requireUser(phone).removed = true }

    /** Signs the account in without HTTP, as a password login from device [uuid] would; returns the token. */
    @JvmOverloads fun login(phone: String, uuid: String = ""): String = edit { login(requireUser(phone), uuid, null).token }

    /** The next call with [token] answers 1303; PUT v1_8_2/user/login then gives a new one. */
    fun expireToken(token: String) = edit { requireSession(token).state = TokenState.EXPIRED }

    /** The next call with [token] answers 1305 (signed in elsewhere); the token can't be refreshed. */
    fun forceLogout(token: String) = edit { requireSession(token).state = TokenState.KICKED }

    /** Live (usable) tokens of the account. */
    fun tokensOf(phone: String): List<String> = edit { sessions.values.filter { it.user.phone == phone && it.state == TokenState.ACTIVE }.map { it.token } }

    /** What POST v1/authUser/pushToken stored for the account (null if nothing yet). */
    fun pushTokenOf(phone: String): String? = edit { requireUser(phone).pushToken }

    /** Adds an item to the account's home feed (GET v1/index/); returns its id. type 200 = camera (single). */
    @JvmOverloads fun addIndexMessage(phone: String, type: Int, sf: String, hphm: String, title: String, content: String, arrival: Int = 0,
                        reportNumber: String = "", brandImg: String = "", seriesName: String = ""): Int =
        edit { addMessage(requireUser(phone).shop, type, sf, hphm, title, content, arrival, reportNumber, brandImg, seriesName).id }

    fun setIndexCounts(phone: String, finished: Int, quote: Int, business: Int, camera: Int) = edit {
        requireUser(phone).shop.run { finishedCount = finished; quoteCount = quote; businessOpportunityCount = business; cameraCount = camera }
    }

    /** Adds a brand (with a served 1×1 PNG as its image); returns its brandId. */
    fun addBrand(name: String, initial: String): Int = edit {
        val key = "brand/${nextBrandId()}.png"
        blobs[key] = Blob(PNG_1X1, "image/png")
        addBrand(name, initial, baseUrl + "oss/" + key).brandId
    }

    /** From now on POST /version offers [version] (newer than the app's → 30000) with this APK; returns the APK URL. */
    @JvmOverloads fun offerUpdate(version: String, bytes: ByteArray, force: Boolean, desc: String = "1. 修复已知问题\n2. 优化体验"): String =
        edit { UpdateOffer(version, bytes, force, desc).also { update = it } }.let { apkUrl(it) }

    fun clearUpdate() = edit { update = null }

    /** Bytes stored by an OSS upload, by object key or by the URL the app got back. */
    fun uploaded(keyOrUrl: String): ByteArray? = edit {
        blobs[keyOrUrl.substringAfter("/oss/", keyOrUrl)]?.bytes
    }

    private fun State.requireUser(phone: String) = userByPhone(phone) ?: throw IllegalArgumentException("no user $phone")
    private fun State.requireSession(token: String) = sessions[token] ?: throw IllegalArgumentException("no token $token")

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun seed() {
        addUser(SEED_PHONE, SEED_PASSWORD, "王测试", "成都测试汽修店", "川", "成都")
        listOf("奥迪" to "A", "阿斯顿·马丁" to "A", "宝马" to "B", "奔驰" to "B", "本田" to "B", "比亚迪" to "B",
            "大众" to "D", "丰田" to "F", "福特" to "F", "吉利" to "J", "雷克萨斯" to "L", "日产" to "R",
            "特斯拉" to "T", "沃尔沃" to "W", "现代" to "X").forEach { (name, initial) -> addBrand(name, initial) }
    }

    companion object {
        const val SEED_PHONE = "13812345678"
        const val SEED_PASSWORD = "123456"
        const val OSS_ACCESS_ID = "STUBOSSACCESSID"
        private const val OSS_SECRET = "stub-oss-secret"
        private const val OSS_POLICY_SECONDS = 300L
        private const val OSS_MAX_BYTES = 20L * 1024 * 1024
        private val OSS_TYPES = setOf("hphm", "vehicle")
        private val PNG_1X1 = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")

        /** Starts a seeded server on 127.0.0.1:[port] (0 = a free port). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            http.executor = executor
            val server = StubServer(http, executor)
            http.createContext("/") { server.handle(it) }
            server.seed()
            http.start()
            return server
        }

        /** The app's password encryption (for curl / tests). */
        @JvmStatic
        fun encryptPassword(plain: String) = Crypto.encryptPassword(plain)

        /** Numeric compare of dotted versions ("1.10.0" > "1.9.2"); non-digits separate parts. */
        fun compareVersions(a: String, b: String): Int {
            val x = a.split(Regex("\\D+")).filter { it.isNotEmpty() }.map { it.toLong() }
            val y = b.split(Regex("\\D+")).filter { it.isNotEmpty() }.map { it.toLong() }
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
                if (d != 0) return d
            }
            return 0
        }

        /** `StubServer [port]` (default 8086): runs until killed and prints its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 8086)
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println(server.baseUrl)
            println("api: ${server.apiBaseUrl}  web: ${server.webBaseUrl}  version: ${server.versionUrl}  account: $SEED_PHONE / $SEED_PASSWORD")
            Thread.currentThread().join()
        }
    }
}
