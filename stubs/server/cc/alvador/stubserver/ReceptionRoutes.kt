package cc.alvador.stubserver

/** The owner (isSyr) or a contact of a vehicle (ShopVehicle). certType 1 = person (id card), else company (social code). updateTime in ms. */
class ReceptionDriver(val id: Int, val isSyr: Boolean) {
    var certType = 1
    var name = ""
    var idCert = ""
    var phone = ""
    var province = ""
    var city = ""
    var area = ""
    var address = ""
    var isOwner = 0
    var modifier = ""
    var updateTime = 0L
}

/** nextTime and updateTime in seconds. */
class MileageRecord(val currentMileage: Int, val nextMileage: Int, val nextTime: Long, val updateTime: Long, val userName: String)

/** The owner or contact [id] among the vehicles of [shop], with its vehicle. */
private fun StubServer.driver(shop: Shop, id: Int): Pair<ShopVehicle, ReceptionDriver>? =
    vehicleData.shopVehicles(shop.id).firstNotNullOfOrNull { v -> v.drivers.firstOrNull { it.id == id }?.let { v to it } }

/** Missing items per part: owner (the owner, its certificate) and contacts (one at least); mileage (a record still due). */
internal fun ShopVehicle.driverLack() = (if (owner == null) 2 else if (owner!!.idCert.isEmpty()) 1 else 0) + (if (contacts.isEmpty()) 1 else 0)
internal fun ShopVehicle.mileageLack() = if (mileages.any { it.nextTime > System.currentTimeMillis() / 1000 }) 0 else 3
private fun score(lack: Int, of: Int) = 100 * (of - minOf(lack, of)) / of

/** The completeness score every vehicle page shows. */
internal val ShopVehicle.score get() = (score(driverLack(), 3) + score(mileageLack(), 3) + score(insuranceLack, 2)) / 3

/** Keeps the first 3 and last 4 characters of an id number; shorter values stay as they are. */
internal fun maskCert(s: String) = if (s.length <= 7) s else s.take(3) + "*".repeat(s.length - 7) + s.takeLast(4)

private fun ReceptionDriver.json() = Json.obj("id" to id, "certType" to certType, "name" to name, "idCert" to maskCert(idCert),
    "phone" to phone, "province" to province, "city" to city, "area" to area, "address" to address, "isOwner" to isOwner,
    "modifier" to modifier, "updateTime" to updateTime.toString())

/** The reception module's endpoints; they keep their data in the vehicle module's records (ShopVehicle). */
internal fun StubServer.receptionRoutes() {
    fun plate(c: Call) = c.required("sf", "hphm").let { vehicleData.obtain(c.user.shop.id, it.getValue("sf"), it.getValue("hphm")) }

    api("GET", "v1_9_0/vehicle/completeness") { c ->
        val v = plate(c)
        fun part(lack: Int, of: Int) = Json.obj("score" to score(lack, of), "lack" to lack)
        Reply.ok(Json.obj("topVehicleInfo" to topInfoJson(v), "completeness" to Json.obj(
            "insurance" to part(v.insuranceLack, 2), "driver" to part(v.driverLack(), 3), "mileage" to part(v.mileageLack(), 3))))
    }

    // ---- owner and contacts; "-1" in a field = the masked value left unchanged
    api("GET", "v1_9_0/driver") { c ->
        val v = plate(c)
        Reply.ok(Json.obj("owner" to (v.owner?.json() ?: Json.obj("id" to 0, "certType" to 1, "name" to "", "idCert" to "",
            "modifier" to "", "updateTime" to "")), "contact" to v.contacts.map { it.json() }))
    }
    fun ReceptionDriver.fill(c: Call, v: ShopVehicle) = apply {
        fun field(k: String, old: String) = c.param(k)?.let { if (it == "-1") old else it.trim() } ?: old
        if (isSyr) {
            certType = c.param("certType")?.toIntOrNull() ?: certType
            name = field("name", name); idCert = field("idCert", idCert)
            if (name.isEmpty() && idCert.isEmpty()) throw ApiError(Codes.BAD_PARAM, "请至少填写一项信息")
            if (certType != 1 && (name.isEmpty() || idCert.length != 18)) throw ApiError(Codes.BAD_PARAM, "请填写公司名称和18位统一社会信用代码")
        } else {
            name = field("name", name); phone = field("phone", phone); province = field("province", province)
            city = field("city", city); area = field("area", area); address = field("address", address)
            isOwner = c.param("isOwner")?.toIntOrNull() ?: isOwner
            if (phone.isNotEmpty() && !Regex("1\\d{10}").matches(phone)) throw ApiError(Codes.BAD_PARAM, "手机号格式不正确")
            // one contact at most is the owner
            if (isOwner == 1) v.contacts.filter { it !== this }.forEach { it.isOwner = 0 }
        }
        modifier = c.user.name
        updateTime = state.tick()
    }
    api("POST", "v1_9_0/driver") { c ->
        val v = plate(c)
        if (c.param("isSyr") == "1") {
            if (v.owner != null) throw ApiError(Codes.BAD_PARAM, "车主信息已存在")
            v.owner = ReceptionDriver(vehicleData.nextId++, true).fill(c, v)
        } else {
            v.contacts.add(ReceptionDriver(vehicleData.nextId++, false).fill(c, v))
        }
        Reply.ok(message = "保存成功")
    }
    api("PUT", "v1_9_0/driver/{id}") { c ->
        val (v, d) = c.pathVars.getValue("id").toIntOrNull()?.let { driver(c.user.shop, it) } ?: throw ApiError(Codes.BAD_PARAM, "联系人不存在")
        d.fill(c, v)
        Reply.ok(message = "修改成功")
    }
    api("DELETE", "v1_9_0/driver/{id}") { c ->
        val (v, d) = c.pathVars.getValue("id").toIntOrNull()?.let { driver(c.user.shop, it) } ?: throw ApiError(Codes.BAD_PARAM, "联系人不存在")
        if (d.isSyr) v.owner = null else v.contacts.remove(d)
        Reply.ok(message = "删除成功")
    }

    // ---- mileage and maintenance, by the whole plate (sf + hphm); times in seconds
    api("GET", "v1_9_0/vehicle/mileages") { c ->
        val v = c.required("license_plate_number").getValue("license_plate_number").let { vehicleData.find(c.user.shop.id, it.take(1), it.drop(1)) }
        Reply.ok((v?.mileages ?: emptyList<MileageRecord>()).map { Json.obj("currentMileage" to it.currentMileage,
            "nextMileage" to it.nextMileage, "nextTime" to it.nextTime, "updateTime" to it.updateTime, "userName" to it.userName) })
    }
    api("POST", "v1_9_0/vehicle/mileages") { c ->
        val p = c.required("license_plate_number", "current_mileage", "next_mileage", "next_time")
        val current = p.getValue("current_mileage").toIntOrNull() ?: throw ApiError(Codes.BAD_PARAM, "当前里程格式错误")
        val next = p.getValue("next_mileage").toIntOrNull() ?: throw ApiError(Codes.BAD_PARAM, "下次保养里程格式错误")
        val nextTime = p.getValue("next_time").toLongOrNull() ?: throw ApiError(Codes.BAD_PARAM, "下次保养时间格式错误")
        if (current <= 0 || next <= current) throw ApiError(Codes.BAD_PARAM, "下次保养里程须大于当前里程")
        val plateNo = p.getValue("license_plate_number")
        val v = vehicleData.obtain(c.user.shop.id, plateNo.take(1), plateNo.drop(1))
        v.mileages.add(0, MileageRecord(current, next, nextTime, state.tick() / 1000, c.user.name))
        Reply.ok(message = "保存成功")
    }
}

// ---------------------------------------------------------------- test hooks (under the state lock)

/** Adds the owner (person when certType is 1) of the plate; returns its id. */
fun StubServer.addReceptionOwner(phone: String, sf: String, hphm: String, name: String, idCert: String, certType: Int = 1): Int =
    editVehicle(phone, sf, hphm) {
        ReceptionDriver(vehicleData.nextId++, true).also {
            it.name = name; it.idCert = idCert; it.certType = certType; it.modifier = "王测试"; it.updateTime = System.currentTimeMillis()
            owner = it
        }.id
    }

/** Adds a contact of the plate; returns its id. */
fun StubServer.addReceptionContact(phone: String, sf: String, hphm: String, name: String, mobile: String, isOwner: Int = 0,
                                   province: String = "", city: String = "", area: String = "", address: String = ""): Int =
    editVehicle(phone, sf, hphm) {
        ReceptionDriver(vehicleData.nextId++, false).also {
            it.name = name; it.phone = mobile; it.isOwner = isOwner; it.province = province; it.city = city; it.area = area
            it.address = address; it.modifier = "王测试"; it.updateTime = System.currentTimeMillis()
            contacts.add(it)
        }.id
    }
