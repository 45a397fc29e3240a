// Replacement of the app's server: in-memory state of the accounts, sessions, shops, home feed, brands, uploads and
// update offer. Each module keeps its own data in StubServer.modules (see the *Routes.kt files, which hold its
// routes and test hooks); everything is guarded by the State lock.
package cc.alvador.stubserver

import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Shop(val id: Int, var name: String, var shortForProvince: String, var cityName: String) {
    /** Home index feed (GET v1/index/), newest last; counters shown on the home page. */
    val messages = ArrayList<IndexMessage>()
    var finishedCount = 0
    var quoteCount = 0
    var businessOpportunityCount = 0
    var cameraCount = 0
}

class User(val uid: String, var phone: String, var password: String, var name: String, val shop: Shop) {
    /** 1 = real name verified. */
    var authTrueName = 0
    var pushToken: String? = null
    var pushRelease: String? = null
    var removed = false
}

enum class TokenState { ACTIVE, EXPIRED, REPLACED, KICKED }

class Session(val token: String, val user: User, val uuid: String) {
    var state = TokenState.ACTIVE
    /** For REPLACED: the token that took over. */
    var replacedBy: String? = null
}

/** One item of the home feed; [stamp] orders the feed and backs the opaque `time` cursor. */
class IndexMessage(
    val id: Int, val type: Int, val sf: String, val hphm: String, val title: String, val content: String,
    val createdAt: Long, val arrival: Int, val reportNumber: String, val brandImg: String, val seriesName: String,
    val stamp: Long,
)

class Brand(val brandId: Int, val brandName: String, val initial: String, val brandImg: String)

class Blob(val bytes: ByteArray, val contentType: String)

class UpdateOffer(val version: String, val bytes: ByteArray, val force: Boolean, val desc: String) {
    val md5 = Crypto.md5Hex(bytes)
    val fileName = "app-$version.apk"
}

class State {
    val users = LinkedHashMap<String, User>()          // by uid
    val sessions = HashMap<String, Session>()          // by token
    val brands = ArrayList<Brand>()
    val blobs = HashMap<String, Blob>()                // OSS object key → bytes
    var update: UpdateOffer? = null
    /** false: a login does not push out the user's sessions on other devices. */
    var singleDevice = true
    private var nextUid = 10001
    private var nextShop = 1
    private var nextMessage = 1
    private var nextBrand = 1
    private var lastStamp = 0L
    private val random = SecureRandom()

    /** Strictly increasing millisecond clock. */
    fun tick(): Long { lastStamp = maxOf(System.currentTimeMillis(), lastStamp + 1); return lastStamp }

    fun userByPhone(phone: String) = users.values.firstOrNull { it.phone == phone && !it.removed }

    fun addUser(phone: String, password: String, name: String, shopName: String, province: String, city: String): User {
        require(userByPhone(phone) == null) { "phone $phone already registered" }
        val user = User((nextUid++).toString(), phone, password, name, Shop(nextShop++, shopName, province, city))
        users[user.uid] = user
        return user
    }

    private fun newSession(user: User, uuid: String): Session {
        val bytes = ByteArray(16).also { random.nextBytes(it) }
        val s = Session(bytes.joinToString("") { "%02x".format(it) }, user, uuid)
        sessions[s.token] = s
        return s
    }

    private fun replace(old: Session, by: Session) { old.state = TokenState.REPLACED; old.replacedBy = by.token }

    /** Password login: the token the app still held is superseded; with [singleDevice], sessions on other devices are pushed out. */
    fun login(user: User, uuid: String, oldToken: String?): Session {
        val s = newSession(user, uuid)
        sessions.values.filter { it !== s && it.user === user && it.state != TokenState.REPLACED && it.state != TokenState.KICKED }.forEach {
            when {
                it.token == oldToken || it.uuid == uuid -> replace(it, s)
                singleDevice -> it.state = TokenState.KICKED
            }
        }
        return s
    }

    /**
     * PUT v1_8_2/user/login: a live or expired token gets a new one (the old one is then superseded); a superseded
     * token yields the token that replaced it while that one is live (concurrent refreshes); null when unknown.
     */
    fun refresh(token: String, uuid: String): String? {
        val first = sessions[token] ?: return null
        if (first.user.removed || (first.uuid.isNotEmpty() && uuid.isNotEmpty() && first.uuid != uuid)) return null
        var cur = first
        while (cur.state == TokenState.REPLACED) cur = sessions[cur.replacedBy] ?: return null
        return when {
            cur.state == TokenState.KICKED -> null
            cur.state == TokenState.ACTIVE && cur !== first -> cur.token
            else -> newSession(cur.user, cur.uuid).also { replace(cur, it) }.token
        }
    }

    fun addMessage(shop: Shop, type: Int, sf: String, hphm: String, title: String, content: String,
                   arrival: Int = 0, reportNumber: String = "", brandImg: String = "", seriesName: String = ""): IndexMessage {
        val stamp = tick()
        return IndexMessage(nextMessage++, type, sf, hphm, title, content, stamp, arrival, reportNumber, brandImg, seriesName, stamp)
            .also { shop.messages.add(it) }
    }

    fun addBrand(name: String, initial: String, img: String): Brand =
        Brand(nextBrand++, name, initial.uppercase(), img).also { brands.add(it) }

    fun nextBrandId() = nextBrand
}

object Crypto {
    /** The app's AES key (common/tool/AesEncryptor.kt); the IV is its first 16 bytes. */
    const val AES_KEY = "YOUR_AES_KEY_PLACEHOLDER_32BYTES"

    private fun aes(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(AES_KEY.toByteArray(), "AES"), IvParameterSpec(AES_KEY.substring(0, 16).toByteArray()))
    }

    /** What the app sends as `password`. */
    fun encryptPassword(plain: String): String = Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE).doFinal(plain.toByteArray()))

    /** Null when the value is not a Base64 AES block of the app key. ('+' may have turned into ' ' in a urlencoded form.) */
    fun decryptPassword(value: String): String? = try {
        String(aes(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(value.trim().replace(' ', '+'))))
    } catch (e: Exception) { null }

    fun hmacSha1Base64(secret: String, data: String): String = Base64.getEncoder().encodeToString(
        Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA1")) }.doFinal(data.toByteArray()))

    fun md5Hex(bytes: ByteArray): String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    fun formatTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millis))
}
