package cc.alvador.stubserver

/**
 * One order of a shop (GET v1/service/quoted): status 10 quoted, 20 awaiting payment, 30/40 paid, 50 deal;
 * 10/20 whose [lifeTime] has passed count as expired.
 */
internal class QuoteRecord(
    val id: Int, val ownerUid: String, val businessNumber: Int, val sf: String, val hphm: String, val status: Int,
    val lifeTime: Long, val orderSn: String, val reportNumber: String, val source: Int, val thirdSuccess: Int,
    val orderMoney: String, val createdAt: Long,
)

/** One paid query of a shop (GET v1/orderQueryAccess/queryRecord); thirdSuccess 1 = a report exists. */
internal class QueryRecord(
    val id: Int, val ownerUid: String, val businessNumber: Int, val sf: String, val hphm: String, val thirdSuccess: Int,
    val reportNumber: String, val orderMoney: String, val createdAt: Long,
)

internal class RecordData {
    val quotes = HashMap<Int, MutableList<QuoteRecord>>()      // by shop id
    val queries = HashMap<Int, MutableList<QueryRecord>>()     // by shop id
    /** Per uid: 1 = may read the whole shop's query records (the app shows the store/mine switch), 2 = own only. */
    val readMode = HashMap<String, Int>()
    /** Per uid: the insurance flow the quote list shows commissions for (3). */
    val flow = HashMap<String, Int>()
    var nextId = 1

    fun quotesOf(user: User) = quotes.getOrPut(user.shop.id) { ArrayList() }
    fun queriesOf(user: User) = queries.getOrPut(user.shop.id) { ArrayList() }
    fun readModeOf(user: User) = readMode[user.uid] ?: 2

    /** The query records [user] may read: the whole shop with read mode 1 (unless only "myself" is asked), else own. */
    fun visibleQueries(user: User, onlyMine: Boolean) =
        queriesOf(user).filter { readModeOf(user) == 1 && !onlyMine || it.ownerUid == user.uid }

    companion object {
        fun isExpired(r: QuoteRecord, now: Long) = (r.status == 10 || r.status == 20) && r.lifeTime <= now

        /** condition: 5 all, 1 quoted (unexpired 10/20), 2 paid (30+), 3 expired, 4 deal (50). */
        fun matches(r: QuoteRecord, condition: String, now: Long) = when (condition) {
            "1" -> (r.status == 10 || r.status == 20) && !isExpired(r, now)
            "2" -> r.status >= 30
            "3" -> isExpired(r, now)
            "4" -> r.status == 50
            "5", "" -> true
            else -> throw ApiError(Codes.BAD_PARAM, "condition 错误")
        }
    }
}

internal val StubServer.recordData get() = modules.getOrPut("record") { RecordData() } as RecordData

/** The record module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.recordRoutes() {
    api("GET", "v1/service/quoted") { c ->
        val data = recordData
        val now = System.currentTimeMillis()
        val sf = c.param("sf").orEmpty(); val hphm = c.param("hphm").orEmpty()
        val condition = c.param("condition").orEmpty()
        val items = data.quotesOf(c.user).filter {
            (sf.isEmpty() || it.sf == sf) && (hphm.isEmpty() || it.hphm == hphm) && RecordData.matches(it, condition, now)
        }
        Reply.ok(pageResult(c, items.sortedByDescending { it.id }, { it.id.toString() }, { r ->
            Json.obj("businessNumber" to r.businessNumber, "sf" to r.sf, "hphm" to r.hphm, "brandImg" to "",
                "orderSn" to r.orderSn, "orderMoney" to r.orderMoney, "goodsMoney" to r.orderMoney, "reportNumber" to r.reportNumber,
                "businessStatus" to 0, "status" to r.status, "source" to r.source, "thirdSuccess" to r.thirdSuccess,
                "commission" to 0, "lifeTime" to r.lifeTime, "insuranceCompany" to "", "userName" to ownerName(r.ownerUid),
                "vehicleId" to "v${r.id}", "vehicleSource" to "1", "createdAt" to Crypto.formatTime(r.createdAt))
        }) + mapOf("currentTime" to now, "user" to Json.obj("flow" to (data.flow[c.user.uid] ?: 0), "readMode" to data.readModeOf(c.user))))
    }

    api("GET", "v1/orderQueryAccess/queryRecord") { c ->
        val data = recordData
        val sf = c.param("sf").orEmpty(); val hphm = c.param("hphm").orEmpty()
        val condition = c.param("condition").orEmpty()
        val items = data.visibleQueries(c.user, c.param("queryType") == "myself").filter {
            (sf.isEmpty() || it.sf == sf) && (hphm.isEmpty() || it.hphm == hphm) && when (condition) {
                "" -> true
                "1" -> it.thirdSuccess == 1
                "2" -> it.thirdSuccess != 1
                else -> throw ApiError(Codes.BAD_PARAM, "condition 错误")
            }
        }
        Reply.ok(pageResult(c, items.sortedByDescending { it.id }, { it.id.toString() }, { r ->
            Json.obj("businessNumber" to r.businessNumber, "sf" to r.sf, "hphm" to r.hphm, "brandImg" to "", "orderSn" to "",
                "orderMoney" to r.orderMoney, "reportNumber" to r.reportNumber, "status" to 0, "source" to 0,
                "thirdSuccess" to r.thirdSuccess, "userName" to ownerName(r.ownerUid), "vehicleId" to "v${r.id}",
                "vehicleSource" to "1", "createdAt" to Crypto.formatTime(r.createdAt))
        }) + mapOf("currentTime" to System.currentTimeMillis(), "user" to Json.obj("flow" to (data.flow[c.user.uid] ?: 0), "readMode" to data.readModeOf(c.user))))
    }
}

private fun StubServer.ownerName(uid: String) = state.users[uid]?.name ?: ""

// ---------------------------------------------------------------- test hooks (all under the state lock)

/** Adds an order of [phone]'s shop; [expired] puts its lifeTime in the past. Returns its orderSn. */
fun StubServer.addQuoteRecord(phone: String, businessNumber: Int, sf: String, hphm: String, status: Int,
                              expired: Boolean = false, thirdSuccess: Int = 1, source: Int = 0, orderMoney: String = "100.00"): String = edit {
    val user = userByPhone(phone)!!
    val data = recordData
    val id = data.nextId++
    val now = tick()
    val life = if (expired) now - 60_000 else now + 86_400_000
    QuoteRecord(id, user.uid, businessNumber, sf, hphm, status, life, "SN$id", "R$id", source, thirdSuccess, orderMoney, now)
        .also { data.quotesOf(user).add(it) }.orderSn
}

/** Adds a query made by [phone] (in its shop). Returns its reportNumber. */
fun StubServer.addQueryRecord(phone: String, businessNumber: Int, sf: String, hphm: String, thirdSuccess: Int = 1): String = edit {
    val user = userByPhone(phone)!!
    val data = recordData
    val id = data.nextId++
    QueryRecord(id, user.uid, businessNumber, sf, hphm, thirdSuccess, "R$id", "10.00", tick())
        .also { data.queriesOf(user).add(it) }.reportNumber
}

/** 1: [phone] reads the whole shop's query records; 2: only its own. */
fun StubServer.setQueryReadMode(phone: String, mode: Int) = edit { recordData.readMode[userByPhone(phone)!!.uid] = mode }
