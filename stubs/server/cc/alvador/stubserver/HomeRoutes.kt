/*
 * Serves the home module of the stub server: system notices with per-user read state, shop
 * opportunities with follow filters and sign flags, camera entry records with saved filters and
 * reception, and per-user push switches. All of it lives in one HomeData, created on the first use
 * of StubServer.home and kept in the server's modules map. The routes read and change that object,
 * and the test hooks at the end seed and inspect it through edit. Users are keyed by uid, while
 * opportunities and camera records are scoped by the caller's shop id, so one shop never sees
 * another's rows.
 */
package cc.alvador.stubserver

import com.google.gson.JsonArray

/** A system notice (小秘书); read state is kept per user. */
class Notice(val id: Int, val title: String, val body: String, val updatedAt: Long)

/** An opportunity of a shop (商机): businessNumber 310/320/610/660/670/680, [time] in ms. */
class Opportunity(
    val id: Int, val shopId: Int, val businessNumber: Int, val sf: String, val hphm: String, val content: String,
    val time: Long, val arrival: Int, val brandImg: String, val seriesName: String, val reportNumber: String,
    val vehicleId: String, val vehicleSource: String,
) {
    /**
     * 0 means unmarked and 1 marked; the sign routes set it and the opportunity list returns it as
     * isSign.
     */
    var sign = 0
}

/** One pass of a vehicle in front of the shop camera; [type] 1 = new customer, 2 = old customer. */
class CameraRecord(
    val id: Int, val shopId: Int, val sf: String, val hphm: String, val type: Int, val niches: List<Int>,
    val brandId: Int, val groupId: Int, val groupName: String, val contacted: Boolean, val createdAt: Long,
    val seriesName: String, val brandImg: String, val seriesImg: String, val modelName: String, val isUse: Int,
) {
    /**
     * Empty means nobody has received the vehicle; the lists report isReception 1 exactly when
     * this is non-empty.
     */
    var receptionUserId = ""
    /** Completeness flags of the vehicle's data (1 = complete): contact, two licences, mileage, group. */
    var contact = 0; var license = 0; var mileage = 0; var group = 0
    /** The business lines shown in the record (nicheType → text). */
    val nicheContents = LinkedHashMap<Int, String>()
}

/** The camera filter a user saved (GET/PUT v1_9_0/camera/filter/). */
class CameraFilter(val customer: List<Int>, val niche: List<Int>, val contact: List<Int>, val group: List<Int>, val brand: List<Int>)

/** The home module's data: notices, opportunities, camera records, filters and push settings. */
class HomeData {
    /**
     * Ids come from nextId, and nothing here removes a notice, so an id stays valid once added.
     */
    val notices = ArrayList<Notice>()
    /** uid → ids of the notices the user has read. */
    val noticeReads = HashMap<String, MutableSet<Int>>()
    /**
     * All shops share this list; each route filters it by the caller's shop id.
     */
    val opportunities = ArrayList<Opportunity>()
    /** uid → followed business numbers (empty: all). */
    val opportunityFilter = HashMap<String, List<Int>>()
    /** "uid/type" → 1 push on, 2 off (type 1 camera, 2 business); on until set. */
    val push = HashMap<String, Int>()
    /**
     * Holds every shop's records; the routes and lookups filter by shopId.
     */
    val cameraRecords = ArrayList<CameraRecord>()
    /**
     * uid → filter; each PUT replaces the whole filter, with no merging.
     */
    val cameraFilters = HashMap<String, CameraFilter>()
    /** Shops that have a camera; the others get 1401 from the camera list. */
    val cameraShops = HashSet<Int>()
    /**
     * One counter serves notices, opportunities and camera records, so an id is unique across all
     * three lists; only the test hooks advance it.
     */
    var nextId = 1
}

/**
 * Created under the key "home" on first access; the cast expects nothing else to be stored under
 * that key.
 */
internal val StubServer.home: HomeData get() = modules.getOrPut("home") { HomeData() } as HomeData

/** "[1,2]" / "" → ids; anything else is a bad parameter. */
internal fun intList(text: String?): List<Int> = if (text.isNullOrBlank()) emptyList() else try {
    (Json.parse(text) as JsonArray).map { it.asInt }
} catch (e: Exception) { throw ApiError(Codes.BAD_PARAM, "参数格式错误") }

/** The home module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.homeRoutes() {
    // A uid with no read set yet counts every notice as unread.
    fun noticeJson(n: Notice, uid: String) = Json.obj("id" to n.id, "title" to n.title, "body" to n.body,
        "updatedAt" to Crypto.formatTime(n.updatedAt), "isRead" to (if (home.noticeReads[uid]?.contains(n.id) == true) 1 else 0))
    // Sent in place of a notice when there is none to report, so the reply always carries both
    // keys.
    val empty = Json.obj("id" to 0, "title" to "", "body" to "", "updatedAt" to "", "isRead" to 0)

    // ---- notices (home/notice, HomeFragment's red dot and pop-up)
    api("GET", "v1/index/notices") { c ->
        val uid = c.user.uid
        // Ties on updatedAt go to the earlier notice in list order. Example: notice 1 at t=100 and
        // notice 2 at t=200, and the user has read 2: lastNotice is 2 and lastUnReadNotice is 1.
        val newest = home.notices.maxByOrNull { it.updatedAt }
        val unread = home.notices.filter { home.noticeReads[uid]?.contains(it.id) != true }.maxByOrNull { it.updatedAt }
        Reply.ok(Json.obj("lastNotice" to (newest?.let { noticeJson(it, uid) } ?: empty),
            "lastUnReadNotice" to (unread?.let { noticeJson(it, uid) } ?: empty)))
    }
    // Newest first; the notice id is the key pageResult pages by.
    api("GET", "v1/systemJwt/notice") { c ->
        Reply.ok(pageResult(c, home.notices.sortedByDescending { it.updatedAt }, { it.id.toString() }, { noticeJson(it, c.user.uid) }))
    }
    // A non-numeric id becomes null, matches no notice and gives 1404. Reading the same notice
    // twice changes nothing, since the read ids are a set.
    api("POST", "v1/systemJwt/noticeRead") { c ->
        val id = c.required("id").getValue("id").toIntOrNull()
        val notice = home.notices.firstOrNull { it.id == id } ?: throw ApiError(1404, "公告不存在")
        home.noticeReads.getOrPut(c.user.uid) { HashSet() }.add(notice.id)
        Reply.ok(message = "已读")
    }

    // ---- push switches (camera page: type 1, opportunity page: type 2)
    api("PUT", "v1_9_0/setting/push") { c ->
        val p = c.required("is_push", "type")
        // Only "1" (on) and "2" (off) are valid, and type must be 1 or 2. Example: uid u7 turning
        // business pushes off stores push["u7/2"] = 2, while a key that was never set reads as on.
        val on = p.getValue("is_push"); val type = p.getValue("type")
        if (on !in setOf("1", "2") || type !in setOf("1", "2")) throw ApiError(Codes.BAD_PARAM, "参数错误")
        home.push["${c.user.uid}/$type"] = on.toInt()
        Reply.ok(message = if (on == "1") "推送已开启" else "推送已关闭")
    }

    // ---- opportunities (home/business)
    api("GET", "v1_9_0/opportunity/filter") { c ->
        Reply.ok(Json.obj("isPush" to (home.push["${c.user.uid}/2"] ?: 1), "data" to (home.opportunityFilter[c.user.uid] ?: emptyList())))
    }
    // A saved empty list means "all". A value that is not a JSON array fails in intList with
    // BAD_PARAM.
    api("PUT", "v1_9_0/opportunity/filter") { c ->
        val numbers = intList(c.required("data").getValue("data"))
        // 0 is the app's "all" row, saved along with the types
        if (numbers.any { it != 0 && it !in BUSINESS_NUMBERS }) throw ApiError(Codes.BAD_PARAM, "不支持的商机类型")
        // Replaces the previous filter whole.
        home.opportunityFilter[c.user.uid] = numbers
        Reply.ok(message = "保存成功")
    }
    // Filters by the businessNumber request parameter, not by the saved filter; a missing or empty
    // parameter returns every type.
    api("GET", "v1/opportunity") { c ->
        val follow = intList(c.param("businessNumber"))
        val shop = home.opportunities.filter { it.shopId == c.user.shop.id }
        val chosen = shop.filter { follow.isEmpty() || it.businessNumber in follow }
        // The per-type counts cover the whole shop whatever the filter, but arrivalCount counts
        // only the chosen rows. Example: a shop with two 310 rows and one 320 row, asked for
        // [320], gets njCount 2 and carInsuranceCount 1, and arrivalCount looks at the 320 row
        // only.
        fun count(n: Int) = shop.count { it.businessNumber == n }
        val p = pageResult(c, chosen.sortedByDescending { it.time }, { it.id.toString() }) {
            Json.obj("id" to it.id, "sf" to it.sf, "hphm" to it.hphm, "brandImg" to it.brandImg, "seriesName" to it.seriesName,
                "content" to it.content, "isSign" to it.sign, "arrival" to it.arrival, "vehicleId" to it.vehicleId,
                "vehicleSource" to it.vehicleSource, "reportNumber" to it.reportNumber, "businessNumber" to it.businessNumber,
                "timeInt" to it.time)
        }
        // Adds the count keys to pageResult's map, so they sit beside the page fields.
        Reply.ok(p + mapOf("birthdayCount" to count(670), "carInsuranceCount" to count(320),
            "licenseCount" to count(680), "njCount" to count(310), "violationCount" to count(610),
            "extendWarrantyCount" to count(660), "arrivalCount" to chosen.count { it.arrival == 1 }))
    }
    // The id must parse and belong to the caller's shop; any other id, including another shop's,
    // answers 1404.
    fun opportunity(c: Call): Opportunity {
        val id = c.required("id").getValue("id").toIntOrNull()
        return home.opportunities.firstOrNull { it.id == id && it.shopId == c.user.shop.id } ?: throw ApiError(1404, "商机不存在")
    }
    // Both sign routes just set the flag, so repeating either gives the same result.
    api("POST", "v1/opportunity/sign") { c -> opportunity(c).sign = 1; Reply.ok(message = "已标记") }
    api("DELETE", "v1/opportunity/sign") { c -> opportunity(c).sign = 0; Reply.ok(message = "已取消标记") }

    // ---- camera (home/camera)
    api("GET", "v1_9_0/camera/filter") { c ->
        val f = home.cameraFilters[c.user.uid]
        // Each brand id is shown with its name from state.brands, or "" when no brand has that id;
        // isPush is 1 until the user sets it.
        Reply.ok(Json.obj("customer" to (f?.customer ?: emptyList()), "niche" to (f?.niche ?: emptyList()),
            "contact" to (f?.contact ?: emptyList()), "group" to (f?.group ?: emptyList()),
            "brand" to (f?.brand ?: emptyList()).map { id -> Json.obj("id" to id, "name" to (state.brands.firstOrNull { it.brandId == id }?.brandName ?: "")) },
            "isPush" to (home.push["${c.user.uid}/1"] ?: 1)))
    }
    // The data must parse as a JSON object, or the call fails with BAD_PARAM.
    api("PUT", "v1_9_0/camera/filter") { c ->
        val data = try { Json.parse(c.required("data").getValue("data")).asJsonObject } catch (e: Exception) {
            throw ApiError(Codes.BAD_PARAM, "参数格式错误") }
        // A missing key, or one that is not an array, saves as an empty list.
        fun ids(k: String) = data[k]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: emptyList()
        home.cameraFilters[c.user.uid] = CameraFilter(ids("customer"), ids("niche"), ids("contact"), ids("group"), ids("brand"))
        Reply.ok(message = "保存成功")
    }
    // A shop not added to cameraShops gets 1401 before any filtering.
    api("GET", "v1_7/camera") { c ->
        if (c.user.shop.id !in home.cameraShops) throw ApiError(1401, "未开通智能摄像头")
        // customer 0 means any, else it must equal the record type (1 new, 2 old). contact 0 means
        // any, 2 keeps contacted records, and any other value keeps the uncontacted ones:
        // contact=1 compares false with r.contacted.
        val customer = c.param("customer")?.toIntOrNull() ?: 0
        val contact = c.param("contact")?.toIntOrNull() ?: 0
        val niche = intList(c.param("niche")); val group = intList(c.param("group")); val brand = intList(c.param("brand"))
        // A niche filter matches when any of the record's niches is in the list; the empty lists
        // match all.
        val matched = home.cameraRecords.filter { r ->
            r.shopId == c.user.shop.id && (customer == 0 || r.type == customer) &&
                (contact == 0 || (contact == 2) == r.contacted) && (niche.isEmpty() || r.niches.any { it in niche }) &&
                (group.isEmpty() || r.groupId in group) && (brand.isEmpty() || r.brandId in brand)
        }
        // Groups all of the shop's records by plate (sf+hphm), ignoring the filters, so visit
        // counts cover every entry.
        val enters = home.cameraRecords.filter { it.shopId == c.user.shop.id }.groupBy { it.sf + it.hphm }
        val p = pageResult(c, matched.sortedByDescending { it.createdAt }, { it.id.toString() }) { r ->
            val age = (System.currentTimeMillis() - r.createdAt).coerceAtLeast(0) / (30L * 24 * 3600 * 1000)
            // enterNum counts the plate's records up to and including this one, so a first visit
            // is "1"; it is sent as a string.
            Json.obj("id" to r.id, "sf" to r.sf, "hphm" to r.hphm, "isUse" to r.isUse, "type" to r.type,
                "enterNum" to (enters[r.sf + r.hphm]?.count { it.createdAt <= r.createdAt } ?: 1).toString(),
                "isReception" to (if (r.receptionUserId.isEmpty()) 0 else 1), "createdAt" to Crypto.formatTime(r.createdAt),
                "receptionUserId" to r.receptionUserId, "seriesName" to r.seriesName, "brandImg" to r.brandImg,
                "seriesImg" to r.seriesImg, "niches" to r.niches, "groupName" to r.groupName,
                "vehicleAge" to Json.obj("year" to age / 12, "month" to age % 12))
        }
        // The totals cover every matched record, not just the page; vehiclesDistinctCount counts
        // plates, so repeated visits count once.
        Reply.ok(p + mapOf("vehiclesCount" to matched.size,
            "vehiclesDistinctCount" to matched.map { it.sf + it.hphm }.distinct().size,
            "vehiclesReception" to matched.count { it.receptionUserId.isNotEmpty() }))
    }
    // Same scoping as opportunity(): a null, non-numeric or other shop's id gives 1404.
    fun record(c: Call, id: String?): CameraRecord =
        home.cameraRecords.firstOrNull { it.id == id?.toIntOrNull() && it.shopId == c.user.shop.id } ?: throw ApiError(1404, "进场记录不存在")
    api("GET", "v1_7/camera/customerInfo") { c ->
        val p = c.required("sf", "hphm", "id")
        val r = record(c, p["id"])
        // The sf and hphm given must match the record, or the call fails with BAD_PARAM.
        if (r.sf != p["sf"] || r.hphm != p["hphm"]) throw ApiError(Codes.BAD_PARAM, "车牌与进场记录不符")
        // isAddVehicle is 1 when shopVehicle finds the plate among the shop's vehicles.
        val added = shopVehicle(c.user.shop.id, r.sf, r.hphm) != null
        Reply.ok(Json.obj("isAddVehicle" to (if (added) 1 else 0), "isReception" to (if (r.receptionUserId.isEmpty()) 0 else 1),
            "vehicle" to Json.obj("contact" to r.contact, "license" to r.license, "mileage" to r.mileage, "group" to r.group, "modelName" to r.modelName),
            "niche" to r.nicheContents.map { (type, text) -> Json.obj("nicheId" to "${r.id}-$type", "nicheType" to type, "content" to text) }))
    }
    // 1000 received now; 1426 already received by this user (the app goes on as received); 1421 refused.
    api("PUT", "v1/camera/receptionVehicle") { c ->
        val r = record(c, c.required("id")["id"])
        val uid = c.user.uid
        // The order of the checks matters. A vehicle that is not yet a shop customer answers 1421
        // with an empty receptionUserId, even if someone has already received it. After that, the
        // caller's own earlier reception gives 1426, and another user's gives 1421 with that
        // user's id. Only an unreceived record is claimed.
        when {
            shopVehicle(c.user.shop.id, r.sf, r.hphm) == null -> Reply.Api(1421, "请先将车辆加为客户", Json.obj("receptionUserId" to ""))
            r.receptionUserId == uid -> Reply.Api(1426, "您已接待该车辆", Json.obj("receptionUserId" to uid))
            r.receptionUserId.isNotEmpty() -> Reply.Api(1421, "该车辆已由其他人接待", Json.obj("receptionUserId" to r.receptionUserId))
            else -> { r.receptionUserId = uid; Reply.ok(Json.obj("receptionUserId" to uid), "接车成功") }
        }
    }
}

/**
 * The opportunity filter PUT and addOpportunity both check business numbers against this set.
 */
internal val BUSINESS_NUMBERS = setOf(310, 320, 610, 660, 670, 680)

// ---------------------------------------------------------------- test hooks (under the state lock)

/** Adds a system notice (body is HTML); returns its id. Newer notices get later [updatedAt] (ms). */
fun StubServer.addNotice(title: String, body: String, updatedAt: Long = System.currentTimeMillis()): Int =
    edit { home.run { Notice(nextId++, title, body, updatedAt).also { notices.add(it) }.id } }

/**
 * userByPhone(phone)!! throws for an unknown phone, as it does in the hooks below.
 */
fun StubServer.isNoticeRead(phone: String, id: Int): Boolean =
    edit { home.noticeReads[userByPhone(phone)!!.uid]?.contains(id) == true }

/** Adds an opportunity to the account's shop; returns its id. */
fun StubServer.addOpportunity(phone: String, businessNumber: Int, sf: String, hphm: String, content: String,
                              time: Long = System.currentTimeMillis(), arrival: Int = 0, reportNumber: String = ""): Int = edit {
    // Any other number fails with IllegalArgumentException before an id is used.
    require(businessNumber in BUSINESS_NUMBERS) { "business number $businessNumber" }
    home.run {
        // The brand image, series name, vehicle id and vehicle source are left empty.
        Opportunity(nextId++, userByPhone(phone)!!.shop.id, businessNumber, sf, hphm, content, time, arrival, "", "",
            reportNumber, "", "").also { opportunities.add(it) }.id
    }
}

/**
 * first throws NoSuchElementException when no opportunity has the id.
 */
fun StubServer.opportunitySign(id: Int): Int = edit { home.opportunities.first { it.id == id }.sign }
fun StubServer.opportunityFilterOf(phone: String): List<Int>? = edit { home.opportunityFilter[userByPhone(phone)!!.uid] }
/** 1 on, 2 off, null never set; type 1 camera, 2 business. */
fun StubServer.pushSettingOf(phone: String, type: Int): Int? = edit { home.push["${userByPhone(phone)!!.uid}/$type"] }

/** Gives the account's shop a camera (without one the camera list answers 1401). */
fun StubServer.enableCamera(phone: String) = edit { home.cameraShops.add(userByPhone(phone)!!.shop.id) }

/** Records a vehicle seen by the shop camera; returns the record id. */
fun StubServer.addCameraRecord(phone: String, sf: String, hphm: String, type: Int = 2, niches: List<Int> = emptyList(),
                               brandId: Int = 0, groupId: Int = 0, groupName: String = "", contacted: Boolean = false,
                               seriesName: String = "", createdAt: Long = System.currentTimeMillis(), isUse: Int = 1): Int = edit {
    home.run {
        // The brand image comes from state.brands, or "" for an unknown brand. Each niche gets the
        // text "待跟进" in insertion order, and a repeated niche collapses into one entry.
        CameraRecord(nextId++, userByPhone(phone)!!.shop.id, sf, hphm, type, niches, brandId, groupId, groupName, contacted,
            createdAt, seriesName, state.brands.firstOrNull { it.brandId == brandId }?.brandImg ?: "", "", "", isUse)
            .also { r -> niches.forEach { r.nicheContents[it] = "待跟进" }; cameraRecords.add(r) }.id
    }
}

/** The record counts as received by [uid] (as PUT v1/camera/receptionVehicle would). */
fun StubServer.receiveCameraRecord(id: Int, uid: String) = edit { home.cameraRecords.first { it.id == id }.receptionUserId = uid }

/**
 * An empty string means the record has not been received.
 */
fun StubServer.cameraReceptionOf(id: Int): String = edit { home.cameraRecords.first { it.id == id }.receptionUserId }
fun StubServer.cameraFilterOf(phone: String): CameraFilter? = edit { home.cameraFilters[userByPhone(phone)!!.uid] }
