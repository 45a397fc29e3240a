package cc.alvador.stubserver

import java.math.BigDecimal
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * A driver of a plate whose licence points can be queried. [points] are the real points on the licence (what a
 * paid query finds); createdTime / score / userName are what the last query found (createdTime 0 = never queried).
 * Dates as "yyyy-MM-dd".
 */
class LicenseDriver(val driverId: String, var name: String, var idCert: String, var dabh: String, var points: Int) {
    var certType = 1
    var isSyr = 0
    var nickName = ""
    var phone = ""
    var mark = ""
    var licenseExpirationDate = ""
    var scoreExpirationDate = ""
    var createdTime = 0L
    var score = 0
    var userName = ""
}

/** Licence drivers per "<shop id>:<sf><hphm>", and the prices of the paid queries (yuan). */
internal class ProductData {
    val drivers = HashMap<String, ArrayList<LicenseDriver>>()
    var nextDriverId = 1
    /** Price of one licence-points query. */
    var licensePointPrice = BigDecimal("3.00")
    /** What the vehicle home quotes for a mortgage (630) and a maintenance-record (640) query. */
    var mortgagePrice = BigDecimal("10.00")
    var maintenancePrice = BigDecimal("20.00")
}

internal val StubServer.product: ProductData get() = modules.getOrPut("product") { ProductData() } as ProductData

/** Code of a paid query the balance can't pay for. */
const val BALANCE_NOT_ENOUGH = 1204

private fun LicenseDriver.json() = Json.obj("driverId" to driverId, "certType" to certType, "isSyr" to isSyr, "name" to name,
    "nickName" to nickName, "phone" to phone, "mark" to mark, "idCert" to maskCert(idCert), "dabh" to dabh,
    "createdTime" to createdTime, "score" to score, "userName" to userName,
    "licenseExpirationDate" to licenseExpirationDate, "scoreExpirationDate" to scoreExpirationDate,
    "driverLicenseExpirationDays" to (if (licenseExpirationDate.isEmpty()) "" else
        ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(licenseExpirationDate)).toString()))

/** The product module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.productRoutes() {
    fun drivers(c: Call, sf: String, hphm: String) = product.drivers.getOrPut("${c.user.shop.id}:$sf$hphm") { ArrayList() }
    fun result(c: Call, sf: String, hphm: String, list: List<LicenseDriver>) = Reply.ok(Json.obj(
        "drivers" to list.map { it.json() }, "topVehicleInfo" to topInfoJson(vehicleData.obtain(c.user.shop.id, sf, hphm))))

    api("GET", "v1/driver/all") { c ->
        val p = c.required("sf", "hphm")
        result(c, p.getValue("sf"), p.getValue("hphm"), drivers(c, p.getValue("sf"), p.getValue("hphm")))
    }
    api("GET", "v1/driver/one") { c ->
        val p = c.required("driverId", "sf", "hphm")
        val d = drivers(c, p.getValue("sf"), p.getValue("hphm")).firstOrNull { it.driverId == p.getValue("driverId") }
            ?: throw ApiError(Codes.BAD_PARAM, "驾驶员不存在")
        result(c, p.getValue("sf"), p.getValue("hphm"), listOf(d))
    }
    // a paid query of the driver's real points, charged to the account balance that a recharge credits
    api("POST", "v1/orderQueryAccess/licensePoint") { c ->
        val p = c.required("sf", "hphm", "driverId")
        val d = drivers(c, p.getValue("sf"), p.getValue("hphm")).firstOrNull { it.driverId == p.getValue("driverId") }
            ?: throw ApiError(Codes.BAD_PARAM, "驾驶员不存在")
        if (d.dabh.isEmpty() || d.idCert.isEmpty()) throw ApiError(Codes.BAD_PARAM, "缺少驾驶证档案编号或身份证号")
        val price = product.licensePointPrice
        if (userData.balanceOf(c.user.uid) < price) throw ApiError(BALANCE_NOT_ENOUGH, "余额不足，本次查询需${price.toPlainString()}元，请先充值")
        d.createdTime = state.tick(); d.score = d.points; d.userName = c.user.name
        userData.book(c.user.uid, 720, 0, price, "驾照查询", p.getValue("sf"), p.getValue("hphm"), d.createdTime)
        Reply.ok(Json.obj("createdTime" to d.createdTime, "score" to d.score, "userName" to d.userName, "dabh" to d.dabh,
            "licenseExpirationDate" to d.licenseExpirationDate, "scoreExpirationDate" to d.scoreExpirationDate), "查询成功")
    }
}

// ---------------------------------------------------------------- test hooks (under the state lock)

/** Adds a licence driver to the plate of [phone]'s shop; returns its driverId. */
fun StubServer.addLicenseDriver(phone: String, sf: String, hphm: String, name: String, idCert: String, dabh: String, points: Int,
                                block: LicenseDriver.() -> Unit = {}): String = edit {
    val user = userByPhone(phone) ?: throw IllegalArgumentException("no user $phone")
    LicenseDriver((product.nextDriverId++).toString(), name, idCert, dabh, points).also {
        it.block()
        product.drivers.getOrPut("${user.shop.id}:$sf$hphm") { ArrayList() }.add(it)
    }.driverId
}
