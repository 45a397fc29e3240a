package cc.alvador.stubserver

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date

/** A shop's vehicle (added to the shop's list, or only known by its plate). */
class ShopVehicle(val id: Int, val shopId: Int, val sf: String, val hphm: String) {
    var brandId = 0
    var modelId = ""
    var modelName = ""
    var seriesName = ""
    var ageYear = 0
    var ageMonth = 0
    var added = false
    var addedBy = ""            // uid
    var addedByName = ""
    var addedAt = 0L            // ms
    var favoriteTime = ""       // "" = not followed
    var groupName = ""
    var hdzk = 5
    /** Items of insurance data still missing (the insurance page is a web page of the server). */
    var insuranceLack = 1
    /** The owner and the contacts, as reception records them. */
    var owner: ReceptionDriver? = null
    val contacts = ArrayList<ReceptionDriver>()
    val drivers get() = listOfNotNull(owner) + contacts
    /** Newest first. */
    val mileages = ArrayList<MileageRecord>()
    val tags = ArrayList<Tag>()
    val reminders = ArrayList<Reminder>()
    val appointments = ArrayList<Appointment>()
    /** Licence fields (syr, clxh, vin, fdjh, cllx, syxz, cdrq, issueDate, licenseImagePath). */
    val licence = LinkedHashMap<String, String>()
    /** In the recycle bin when set. */
    var recycled: Recycled? = null
    /** Newer info the server knows of (GET v1/vehicle/{id}/info answers hasUpdate 1); applied by POST v1/vehicle/revision. */
    var pendingInfo: PendingInfo? = null
    var revisions = 0
    val plate get() = sf + hphm
}

class Tag(val name: String, val userId: String) { val likes = LinkedHashSet<String>() }
class Reminder(val type: Int, val content: String, val reportNumber: String, var isRead: Int = 0)
class Appointment(val id: Int, var asId: Int, var asName: String, var time: String, var mark: String)
class Recycled(val reason: String, val user: String, val createdAt: Long)
class PendingInfo(val hphm: String, val modelName: String, val seriesName: String)
class VehicleGroup(val id: Int, val name: String)

/** The vehicle module's in-memory data: vehicles by shop, groups, recycle sessions, VIN book, service grids. */
class VehicleData {
    val vehicles = ArrayList<ShopVehicle>()
    val groups = HashMap<Int, ArrayList<VehicleGroup>>()          // shop id → groups
    val recycleSessions = HashMap<String, List<Int>>()            // recycleId → vehicle ids
    val vinBook = HashMap<String, Map<String, String>>()          // vin → licence fields
    /** uids that may not empty the recycle bin (everyone else is a supervisor). */
    val nonSupervisors = HashSet<String>()
    val services = listOf(1 to "车险", 2 to "年检", 3 to "保养")
    /** The shop-service grid of the vehicle home per shop id: code, open (click), shown (display). */
    val shopServices = HashMap<Int, List<Triple<Int, Boolean, Boolean>>>()
    fun servicesOf(shopId: Int) = shopServices.getOrPut(shopId) {
        listOf(Triple(610, true, true), Triple(620, true, true), Triple(310, false, true), Triple(320, true, true), Triple(640, false, false)) }
    var nextId = 1
    fun shopVehicles(shopId: Int) = vehicles.filter { it.shopId == shopId }
    fun find(shopId: Int, sf: String, hphm: String) = vehicles.firstOrNull { it.shopId == shopId && it.sf == sf && it.hphm == hphm }
    fun obtain(shopId: Int, sf: String, hphm: String) = find(shopId, sf, hphm) ?: ShopVehicle(nextId++, shopId, sf, hphm).also { vehicles.add(it) }
}

internal val StubServer.vehicleData get() = modules.getOrPut("vehicle") { VehicleData() } as VehicleData

private fun day(ms: Long): String = SimpleDateFormat("yyyy-MM-dd").format(Date(ms))

private fun StubServer.brandImg(v: ShopVehicle) = state.brands.firstOrNull { it.brandId == v.brandId }?.brandImg ?: ""

/** The shop camera's passes of the vehicle: its visits (ms), oldest first. */
private fun StubServer.enterRecords(v: ShopVehicle) =
    home.cameraRecords.filter { it.shopId == v.shopId && it.sf == v.sf && it.hphm == v.hphm }.map { it.createdAt }.sorted()

private fun StubServer.vehicleJson(v: ShopVehicle) = Json.obj("id" to v.id.toString(), "sf" to v.sf, "hphm" to v.hphm,
    "brandImg" to brandImg(v), "modelId" to v.modelId, "modelName" to v.modelName, "favoriteTime" to v.favoriteTime,
    "groupName" to v.groupName, "userNameOfAddVehicle" to v.addedByName, "seriesName" to v.seriesName,
    "drivers" to v.drivers.map { Json.obj("name" to it.name, "phone" to it.phone, "isSyr" to (if (it.isSyr) 1 else 0), "certType" to it.certType) },
    "vehicleAge" to Json.obj("year" to v.ageYear, "month" to v.ageMonth), "isAddVehicle" to (if (v.added) 1 else 0),
    "timeInt" to v.addedAt, "score" to v.score, "enterNum" to enterRecords(v).size)

/** The vehicle header (TopVehicleInfoEntity) every vehicle page shows. */
internal fun StubServer.topInfoJson(v: ShopVehicle) = Json.obj("vehicleId" to v.id.toString(), "vehicleSource" to "1",
    "sf" to v.sf, "hphm" to v.hphm, "brandImg" to brandImg(v), "syxzName" to (v.licence["syxz"] ?: ""), "modelId" to v.modelId,
    "modelName" to v.modelName, "vehicleAge" to Json.obj("year" to v.ageYear, "month" to v.ageMonth), "groupName" to v.groupName,
    "vehicleOwnerName" to (v.licence["syr"] ?: v.owner?.name ?: ""), "seriesName" to v.seriesName,
    "linkman" to (v.contacts.firstOrNull()?.name ?: ""), "hdzk" to v.hdzk, "enterNum" to enterRecords(v).size, "score" to v.score)

private fun StubServer.linkmanOf(shop: Shop) = state.users.values.firstOrNull { it.shop === shop }?.name ?: ""

private fun StubServer.licenceJson(v: ShopVehicle, fields: Map<String, String>) = Json.obj("id" to v.id.toString(), "sf" to v.sf,
    "hphm" to v.hphm, "syr" to (fields["syr"] ?: ""), "vin" to (fields["vin"] ?: ""), "clxh" to (fields["clxh"] ?: ""),
    "fdjh" to (fields["fdjh"] ?: ""), "type" to (fields["cllx"] ?: ""), "cdrq" to (fields["cdrq"] ?: ""),
    "syxz" to (fields["syxz"] ?: ""), "issueDate" to (fields["issueDate"] ?: ""))

/** The vehicle named by sf/hphm among the shop's added vehicles (not in the bin). */
private fun StubServer.addedVehicle(c: Call): ShopVehicle {
    val p = c.required("sf", "hphm")
    return vehicleData.find(c.user.shop.id, p.getValue("sf"), p.getValue("hphm"))?.takeIf { it.added && it.recycled == null }
        ?: throw ApiError(Codes.BAD_PARAM, "车辆不存在")
}

/** The ids of a JSON body {vehicleIds:[{id}]}. */
private fun vehicleIds(c: Call): List<Int> = c.json?.asJsonObject?.get("vehicleIds")?.asJsonArray?.map { it.asJsonObject["id"].asString.toInt() }
    ?: throw ApiError(Codes.BAD_PARAM, "缺少参数 vehicleIds")

/** The vehicle module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.vehicleRoutes() {
    // ---- vehicle list (PagedList: page / requestTime / nextPage -1 at the end)
    api("GET", "v1_9_0/vehicle/") { c ->
        val uid = c.user.uid
        var list = vehicleData.shopVehicles(c.user.shop.id).filter { it.added && it.recycled == null }
        if (c.param("mine") == "1") list = list.filter { it.addedBy == uid }
        if (c.param("favorite") == "1") list = list.filter { it.favoriteTime.isNotEmpty() }
        c.param("brand")?.takeIf { it.isNotBlank() }?.let { b ->
            val ids = Json.parse(b).asJsonArray.map { it.asInt }.toSet()
            list = list.filter { it.brandId in ids }
        }
        val groupId = c.param("groupId")?.toIntOrNull() ?: 0
        if (groupId != 0) {
            val name = vehicleData.groups[c.user.shop.id]?.firstOrNull { it.id == groupId }?.name ?: throw ApiError(Codes.BAD_PARAM, "分组不存在")
            list = list.filter { it.groupName == name }
        }
        c.param("search")?.takeIf { it.isNotBlank() }?.let { kw ->
            list = list.filter { v -> v.plate.contains(kw, true) || v.drivers.any { it.name.contains(kw) || it.phone.contains(kw) } }
        }
        val start = c.param("startTime")?.toLongOrNull(); val end = c.param("endTime")?.toLongOrNull()
        if (start != null && end != null) list = list.filter { it.addedAt in start until end }
        list = when (c.param("order")) {
            "enterNum" -> list.sortedByDescending { enterRecords(it).size }
            "score" -> list.sortedBy { it.score }
            "vehicleAge" -> list.sortedByDescending { it.ageYear * 12 + it.ageMonth }
            else -> list.sortedByDescending { it.addedAt }
        }
        val page = c.param("page")?.toIntOrNull() ?: 1
        val size = 20
        val items = list.drop((page - 1) * size).take(size)
        val next = if (page * size < list.size) page + 1 else -1
        Reply.ok(Json.obj("list" to items.map { vehicleJson(it) }, "nextPage" to next, "prevPage" to page - 1, "total" to list.size,
            "requestTime" to (c.param("requestTime")?.toLongOrNull()?.takeIf { it > 0 } ?: state.tick())))
    }

    // ---- groups
    api("GET", "v1/vehicle/group") { c ->
        Reply.ok(vehicleData.groups[c.user.shop.id].orEmpty().map { Json.obj("id" to it.id, "name" to it.name) })
    }
    api("GET", "v1/vehicle/group/count") { c ->
        val shopVehicles = vehicleData.shopVehicles(c.user.shop.id).filter { it.added && it.recycled == null }
        val groups = vehicleData.groups[c.user.shop.id].orEmpty()
        val counts = listOf(Json.obj("groupId" to 0, "name" to "未分组", "count" to shopVehicles.count { v -> groups.none { it.name == v.groupName } })) +
            groups.map { g -> Json.obj("groupId" to g.id, "name" to g.name, "count" to shopVehicles.count { it.groupName == g.name }) }
        Reply.ok(Json.obj("linkman" to linkmanOf(c.user.shop), "groups" to counts))
    }

    // ---- add / follow / group
    api("POST", "v1/vehicle") { c ->
        val p = c.required("sf", "hphm")
        val v = vehicleData.obtain(c.user.shop.id, p.getValue("sf"), p.getValue("hphm"))
        if (v.added && v.recycled == null) throw ApiError(1425, "车辆已添加")
        v.added = true; v.recycled = null
        v.addedBy = c.user.uid; v.addedByName = c.user.name; v.addedAt = state.tick()
        Reply.ok(vehicleJson(v), "添加成功")
    }
    api("PUT", "v1/vehicle") { c ->
        val v = addedVehicle(c)
        val favorite = c.param("favorite")
        val group = c.param("groupName")
        when {
            favorite != null -> {
                v.favoriteTime = if (favorite == "1") Crypto.formatTime(state.tick()) else ""
                Reply.ok(Json.obj("sf" to v.sf, "hphm" to v.hphm, "favoriteTime" to v.favoriteTime), if (favorite == "1") "关注成功" else "已取消关注")
            }
            group != null -> {
                if (vehicleData.groups[c.user.shop.id].orEmpty().none { it.name == group }) throw ApiError(Codes.BAD_PARAM, "分组不存在")
                v.groupName = group
                Reply.ok(message = "设置成功")
            }
            else -> throw ApiError(Codes.BAD_PARAM, "缺少参数 favorite 或 groupName")
        }
    }

    // ---- customer tags: POST adds, PUT toggles the caller's like, DELETE removes the caller's own
    api("GET", "v1/vehicle/tag") { c ->
        Reply.ok(addedVehicle(c).tags.map { Json.obj("weight" to it.likes.size, "name" to it.name, "userId" to it.userId, "likes" to it.likes.toList()) })
    }
    api("POST", "v1/vehicle/tag") { c ->
        val v = addedVehicle(c)
        val name = c.param("name")?.trim().orEmpty()
        if (name.isEmpty()) throw ApiError(Codes.BAD_PARAM, "标签不能为空")
        if (v.tags.any { it.name == name }) throw ApiError(Codes.BAD_PARAM, "标签已存在")
        v.tags.add(Tag(name, c.user.uid))
        Reply.ok(message = "添加成功")
    }
    api("PUT", "v1/vehicle/tag") { c ->
        val tag = addedVehicle(c).tags.firstOrNull { it.name == c.param("name") } ?: throw ApiError(Codes.BAD_PARAM, "标签不存在")
        if (tag.userId == c.user.uid) throw ApiError(Codes.BAD_PARAM, "不能给自己的标签点赞")
        val liked = tag.likes.add(c.user.uid) || !tag.likes.remove(c.user.uid)
        Reply.ok(message = if (liked) "点赞成功" else "已取消点赞")
    }
    api("DELETE", "v1/vehicle/tag") { c ->
        val v = addedVehicle(c)
        val tag = v.tags.firstOrNull { it.name == c.param("name") } ?: throw ApiError(Codes.BAD_PARAM, "标签不存在")
        if (tag.userId != c.user.uid) throw ApiError(Codes.BAD_PARAM, "只能删除自己的标签")
        v.tags.remove(tag)
        Reply.ok(message = "删除成功")
    }

    // ---- vehicle home, driver phones
    api("GET", "v1_9_0/vehicle/index") { c ->
        val p = c.required("sf", "hphm")
        val v = vehicleData.obtain(c.user.shop.id, p.getValue("sf"), p.getValue("hphm"))
        val pending = v.pendingInfo
        // the plate's queries, quotes and deals, as the record pages list them
        val quotes = recordData.quotesOf(c.user).filter { it.sf == v.sf && it.hphm == v.hphm }
        Reply.ok(Json.obj("vehicle" to vehicleJson(v).also { if (v.recycled != null) it["isAddVehicle"] = 0 },
            "count" to Json.obj("appointment" to v.appointments.size, "queryRecord" to recordData.visibleQueries(c.user, false).count { it.sf == v.sf && it.hphm == v.hphm },
                "bid" to quotes.size, "finished" to quotes.count { it.status == 50 }),
            "data" to v.reminders.map { Json.obj("type" to it.type, "content" to it.content, "reportNumber" to it.reportNumber, "isRead" to it.isRead) },
            "queryPrice" to Json.obj("weibao" to product.maintenancePrice.toPlainString(), "diya" to product.mortgagePrice.toPlainString()),
            "isCompleteInfo" to (if (v.score >= 100) 1 else 0), "topVehicleInfo" to topInfoJson(v), "showGroupButton" to 1, "editVehicleInfo" to 1,
            "shopServices" to vehicleData.servicesOf(c.user.shop.id).map { (code, click, display) -> Json.obj("code" to code, "click" to click, "display" to display) },
            "hasUpdate" to (if (pending != null) 1 else 0),
            "newTopVehicleInfo" to (pending?.let { topInfoJson(v).apply { put("hphm", it.hphm); put("modelName", it.modelName); put("seriesName", it.seriesName) } } ?: Json.obj())))
    }
    api("GET", "v1/driver/phones") { c ->
        Reply.ok(addedVehicle(c).contacts.map { Json.obj("name" to it.name, "phone" to it.phone) })
    }

    // ---- vehicle info: VIN lookup, change check, revision, newest info
    api("GET", "v1/vehicle/aport/") { c ->
        val p = c.required("sf", "hphm", "vin")
        val fields = vehicleData.vinBook[p.getValue("vin").uppercase()] ?: throw ApiError(1500, "未查询到车辆信息")
        val v = vehicleData.obtain(c.user.shop.id, p.getValue("sf"), p.getValue("hphm"))
        Reply.ok(licenceJson(v, fields + ("vin" to p.getValue("vin").uppercase())))
    }
    api("GET", "v1/vehicle/{vehicleId}/info") { c ->
        val v = vehicleData.vehicles.firstOrNull { it.id.toString() == c.pathVars["vehicleId"] && it.shopId == c.user.shop.id }
            ?: throw ApiError(Codes.BAD_PARAM, "车辆不存在")
        val pending = v.pendingInfo
        Reply.ok(Json.obj("hasUpdate" to (if (pending != null) 1 else 0), "newTopVehicleInfo" to (pending?.let {
            topInfoJson(v).apply { put("hphm", it.hphm); put("modelName", it.modelName); put("seriesName", it.seriesName) } } ?: Json.obj())))
    }
    api("POST", "v1/vehicle/revision") { c ->
        val v = addedVehicle(c)
        val pending = v.pendingInfo ?: throw ApiError(Codes.BAD_PARAM, "车辆信息已是最新")
        v.modelName = pending.modelName; v.seriesName = pending.seriesName
        v.pendingInfo = null; v.revisions++
        Reply.ok(message = "修改成功")
    }
    api("PUT", "v1/vehicle/{id}/newestInfo") { c ->
        val v = vehicleData.vehicles.firstOrNull { it.id.toString() == c.pathVars["id"] && it.shopId == c.user.shop.id }
            ?: throw ApiError(Codes.BAD_PARAM, "车辆不存在")
        val p = c.required("sf", "hphm", "clxh", "cdrq")
        if (p.getValue("sf") != v.sf || p.getValue("hphm") != v.hphm) throw ApiError(Codes.BAD_PARAM, "车牌号不一致")
        for (k in listOf("syr", "clxh", "vin", "fdjh", "cllx", "syxz", "cdrq", "issueDate", "licenseImagePath")) c.param(k)?.let { v.licence[k] = it }
        v.pendingInfo = null; v.revisions++
        Reply.ok(topInfoJson(v), "修改成功")
    }

    // ---- the recycle bin (before DELETE v1/vehicle/{vehicleId}, which would match v1/vehicle/recycle)
    api("GET", "v1/vehicle/recycle") { c ->
        val list = vehicleData.shopVehicles(c.user.shop.id).filter { it.added && it.recycled != null }.sortedByDescending { it.recycled!!.createdAt }
        Reply.ok(Json.obj("isSupervisor" to (c.user.uid !in vehicleData.nonSupervisors), "list" to list.map { v ->
            vehicleJson(v).apply { put("user", v.recycled!!.user); put("createdAt", Crypto.formatTime(v.recycled!!.createdAt)); put("reason", v.recycled!!.reason) } }))
    }
    fun binOf(c: Call) = vehicleData.shopVehicles(c.user.shop.id).filter { it.added && it.recycled != null }
    fun requireSupervisor(c: Call) { if (c.user.uid in vehicleData.nonSupervisors) throw ApiError(Codes.BAD_PARAM, "没有权限") }
    api("DELETE", "v1/vehicle/recycle") { c ->
        requireSupervisor(c)
        binOf(c).forEach { it.added = false; it.recycled = null }
        Reply.ok(message = "删除成功")
    }
    api("PUT", "v1/vehicle/recycle") { c ->
        val ids = vehicleIds(c)
        val bin = binOf(c).filter { it.id in ids }
        if (bin.size != ids.size) throw ApiError(Codes.BAD_PARAM, "车辆不在回收站")
        bin.forEach { it.recycled = null }
        Reply.ok(message = "恢复成功")
    }
    api("POST", "v1/vehicle/recycle") { c ->
        val ids = vehicleIds(c)
        if (ids.isEmpty() || binOf(c).count { it.id in ids } != ids.size) throw ApiError(Codes.BAD_PARAM, "车辆不在回收站")
        val recycleId = state.tick().toString()
        vehicleData.recycleSessions[recycleId] = ids
        Reply.ok(Json.obj("recycleId" to recycleId))
    }
    api("DELETE", "v1/vehicle/recycle/{recycleId}") { c ->
        requireSupervisor(c)
        val ids = vehicleData.recycleSessions.remove(c.pathVars["recycleId"]) ?: throw ApiError(Codes.BAD_PARAM, "回收记录不存在")
        binOf(c).filter { it.id in ids }.forEach { it.added = false; it.recycled = null }
        Reply.ok(message = "删除成功")
    }

    // ---- reservations
    api("GET", "v1/appointments/service") { _ ->
        Reply.ok(vehicleData.services.map { (id, name) -> Json.obj("id" to id, "name" to name) })
    }
    fun appointmentFields(c: Call): Triple<Int, String, String> {
        val p = c.required("asId", "asName", "appointmentTime")
        val asId = p.getValue("asId").toIntOrNull()?.takeIf { id -> vehicleData.services.any { it.first == id } } ?: throw ApiError(Codes.BAD_PARAM, "服务项目不存在")
        val time = p.getValue("appointmentTime")
        try { LocalDate.parse(time) } catch (e: Exception) { throw ApiError(Codes.BAD_PARAM, "预约时间格式错误") }
        return Triple(asId, p.getValue("asName"), time)
    }
    fun appointmentOf(c: Call): Pair<ShopVehicle, Appointment> {
        val id = c.required("id").getValue("id").toIntOrNull()
        return vehicleData.shopVehicles(c.user.shop.id).flatMap { v -> v.appointments.map { v to it } }.firstOrNull { it.second.id == id }
            ?: throw ApiError(Codes.BAD_PARAM, "预约不存在")
    }
    api("POST", "v1/appointments") { c ->
        val v = addedVehicle(c)
        val (asId, asName, time) = appointmentFields(c)
        v.appointments.add(Appointment(vehicleData.nextId++, asId, asName, time, c.param("mark").orEmpty()))
        Reply.ok(message = "预约成功")
    }
    api("PUT", "v1/appointments") { c ->
        val (_, a) = appointmentOf(c)
        val (asId, asName, time) = appointmentFields(c)
        a.asId = asId; a.asName = asName; a.time = time; a.mark = c.param("mark").orEmpty()
        Reply.ok(message = "修改成功")
    }
    api("DELETE", "v1/appointments") { c ->
        val (v, a) = appointmentOf(c)
        v.appointments.remove(a)
        Reply.ok(message = "已取消预约")
    }
    api("GET", "v1/appointments") { c ->
        val v = addedVehicle(c)
        val today = LocalDate.now().toString()
        val items = v.appointments.sortedWith(compareBy<Appointment> { it.time < today }.thenBy { it.time })
        Reply.ok(pageResult(c, items, { it.id.toString() }, { a -> Json.obj("id" to a.id, "asId" to a.asId, "asName" to a.asName,
            "appointmentTime" to a.time, "mark" to a.mark, "sf" to v.sf, "hphm" to v.hphm, "isOvertime" to (if (a.time < today) 1 else 0)) }))
    }

    // ---- camera enter records of a plate (newest first; enterNum counts up to that visit)
    api("GET", "v1/camera/records") { c ->
        val p = c.required("sf", "hphm")
        val v = vehicleData.obtain(c.user.shop.id, p.getValue("sf"), p.getValue("hphm"))
        val items = enterRecords(v).withIndex().reversed()
        Reply.ok(pageResult(c, items, { it.value.toString() }, { Json.obj("hphm" to v.hphm, "sf" to v.sf, "enterNum" to it.index + 1,
            "createdAt" to Crypto.formatTime(it.value)) }))
    }

    // ---- delete a vehicle into the recycle bin (with a reason)
    api("DELETE", "v1/vehicle/{vehicleId}") { c ->
        val v = addedVehicle(c)
        if (v.id.toString() != c.pathVars["vehicleId"]) throw ApiError(Codes.BAD_PARAM, "车辆不存在")
        val reason = c.required("reason").getValue("reason")
        v.recycled = Recycled(reason, c.user.name, state.tick())
        Reply.ok(message = "删除成功")
    }
}

// ---------------------------------------------------------------- test hooks (all under the state lock)

private fun <T> StubServer.vehicles(phone: String, block: VehicleData.(User) -> T): T = edit {
    val user = userByPhone(phone) ?: throw IllegalArgumentException("no user $phone")
    vehicleData.block(user)
}

/** Adds a vehicle to the shop of [phone] (added [daysAgo] days ago by that user); returns the vehicle for further setup. */
@JvmOverloads
fun StubServer.addShopVehicle(phone: String, sf: String, hphm: String, brand: String = "大众", seriesName: String = "速腾",
                              daysAgo: Int = 0, ageYears: Int = 3): ShopVehicle = vehicles(phone) { user ->
    obtain(user.shop.id, sf, hphm).apply {
        brandId = state.brands.firstOrNull { it.brandName == brand }?.brandId ?: 0
        this.seriesName = seriesName; modelName = "$brand $seriesName"; modelId = "m$id"
        added = true; addedBy = user.uid; addedByName = user.name
        addedAt = System.currentTimeMillis() - daysAgo * 86_400_000L
        ageYear = ageYears
    }
}

/** The vehicle record of the shop of [phone] (null if the plate is unknown there). */
fun StubServer.shopVehicle(phone: String, sf: String, hphm: String): ShopVehicle? = vehicles(phone) { user -> find(user.shop.id, sf, hphm) }

/** Runs [block] on the vehicle record (made if needed) under the server lock (owner, contacts, mileages, tags, reminders, pending info…). */
fun <T> StubServer.editVehicle(phone: String, sf: String, hphm: String, block: ShopVehicle.() -> T): T =
    vehicles(phone) { user -> obtain(user.shop.id, sf, hphm).block() }

/** The service grid of the vehicle home in the shop of [phone]: code, open (click), shown (display). */
fun StubServer.setShopServices(phone: String, services: List<Triple<Int, Boolean, Boolean>>) =
    vehicles(phone) { user -> shopServices[user.shop.id] = services }

/** A vehicle group of the shop of [phone]; returns its id. */
fun StubServer.addVehicleGroup(phone: String, name: String): Int = vehicles(phone) { user ->
    VehicleGroup(nextId++, name).also { groups.getOrPut(user.shop.id) { ArrayList() }.add(it) }.id
}

/** [phone] may (not) empty the recycle bin. */
fun StubServer.setVehicleSupervisor(phone: String, supervisor: Boolean) = vehicles(phone) { user ->
    if (supervisor) nonSupervisors.remove(user.uid) else nonSupervisors.add(user.uid)
}

/** The VIN lookup (GET v1/vehicle/aport/) finds [vin] with these licence fields (syr, clxh, fdjh, cllx, syxz, cdrq, issueDate). */
fun StubServer.addVinRecord(vin: String, fields: Map<String, String>) = edit { vehicleData.vinBook[vin.uppercase()] = fields }
