package cc.alvador.stubserver

import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import javax.imageio.ImageIO
import kotlin.math.abs

/** A vehicle the system knows by its plate (from insurers, registries …), whether or not a shop added it. */
class KnownVehicle(val sf: String, val hphm: String, val brandImg: String, val modelName: String, val ownerName: String)

/** What a 行驶证 says (the OCR result and what the licence screen submits). */
class Licence(val sf: String, val hphm: String, val owner: String, val vin: String, val brandType: String, val engineNo: String,
              val type: String, val registerDate: String, val useCharacter: String, val issueDate: String)

/** A picture the recognisers know: its fingerprint and what it shows (a plate, or a licence). */
class KnownPicture(val fingerprint: Fingerprint, val plate: Pair<String, String>?, val licence: Licence?)

/** The search module's data: vehicles by plate, the shops' vehicles, the pictures the recognisers know. */
class SearchData {
    val known = HashMap<String, KnownVehicle>()
    val pictures = ArrayList<KnownPicture>()
    var nextLicence = 1
}

internal val StubServer.search: SearchData get() = modules.getOrPut("search") { SearchData() } as SearchData

/** The vehicle the shop has added under this plate, if any (the vehicle module's records; the camera record uses it too). */
internal fun StubServer.shopVehicle(shopId: Int, sf: String, hphm: String): ShopVehicle? =
    vehicleData.find(shopId, sf, hphm)?.takeIf { it.added }

/**
 * The look of a picture: its aspect ratio and the mean colour of each cell of an 8×8 grid. Two encodings of one
 * picture (the app re-compresses photos to JPEG before the upload) have nearly the same fingerprint.
 */
class Fingerprint(val ratio: Double, val cells: IntArray) {
    fun matches(o: Fingerprint): Boolean =
        abs(ratio - o.ratio) < 0.02 * ratio && cells.indices.sumOf { abs(cells[it] - o.cells[it]) }.toDouble() / cells.size < 12.0

    companion object {
        private const val GRID = 8
        /** Null when the bytes are no picture ImageIO can read (PNG, JPEG, BMP, GIF). */
        fun of(bytes: ByteArray): Fingerprint? {
            val img = try { ImageIO.read(ByteArrayInputStream(bytes)) } catch (e: Exception) { null } ?: return null
            val cells = IntArray(GRID * GRID * 3)
            for (gy in 0 until GRID) for (gx in 0 until GRID) {
                val x0 = gx * img.width / GRID; val x1 = maxOf(x0 + 1, (gx + 1) * img.width / GRID)
                val y0 = gy * img.height / GRID; val y1 = maxOf(y0 + 1, (gy + 1) * img.height / GRID)
                var r = 0L; var g = 0L; var b = 0L; var n = 0
                for (y in y0 until minOf(y1, img.height)) for (x in x0 until minOf(x1, img.width)) {
                    val p = img.getRGB(x, y); r += p shr 16 and 0xFF; g += p shr 8 and 0xFF; b += p and 0xFF; n++
                }
                val i = (gy * GRID + gx) * 3
                cells[i] = (r / n).toInt(); cells[i + 1] = (g / n).toInt(); cells[i + 2] = (b / n).toInt()
            }
            return Fingerprint(img.width.toDouble() / img.height, cells)
        }
    }
}

private val PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼"

/** sf: one province short name; hphm: 6 or 7 letters and digits (new-energy plates have 7). */
internal fun checkPlate(sf: String, hphm: String) {
    if (sf.length != 1 || sf !in PROVINCES || !hphm.matches(Regex("[A-Z][A-Z0-9]{5,6}")))
        throw ApiError(Codes.BAD_PARAM, "车牌号格式错误")
}

/** The search module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.searchRoutes() {
    /** The picture behind an uploaded file's URL (http://<host>/oss/<key>), recognised by its look. */
    fun recognise(url: String): KnownPicture? {
        val blob = state.blobs[url.substringAfter("/oss/", "")] ?: throw ApiError(1403, "图片不存在，请重新上传")
        val print = Fingerprint.of(blob.bytes) ?: throw ApiError(1403, "无法读取图片")
        return search.pictures.firstOrNull { it.fingerprint.matches(print) }
    }

    // haveVehicle 1: the shop has it (checkLookVehicleInfo 1 when this user added it, 0 for a colleague's);
    // 0: known but not yet added; a plate nobody knows answers 1402.
    api("GET", "v1/vehicle/search") { c ->
        val p = c.required("sf", "hphm")
        val sf = p.getValue("sf"); val hphm = p.getValue("hphm").uppercase()
        checkPlate(sf, hphm)
        val known = search.known[sf + hphm]
        val mine = shopVehicle(c.user.shop.id, sf, hphm)
        if (known == null && mine == null) throw ApiError(1402, "未查询到该车辆信息")
        Reply.ok(Json.obj("haveVehicle" to (if (mine != null) 1 else 0), "vehicle" to Json.obj(
            "timeInt" to (mine?.addedAt ?: 0L), "sf" to sf, "hphm" to hphm, "brandImg" to (known?.brandImg ?: ""),
            "modelName" to (known?.modelName ?: mine?.licence?.get("clxh") ?: ""),
            "userNameOfAddVehicle" to (mine?.addedByName ?: ""),
            "checkLookVehicleInfo" to (if (mine == null || mine.addedBy == c.user.uid) 1 else 0),
            "name" to (mine?.licence?.get("syr") ?: known?.ownerName ?: ""), "groupName" to (mine?.groupName ?: ""))))
    }
    api("POST", "v1/ocr/licensePlate") { c ->
        val plate = recognise(c.required("img").getValue("img"))?.plate ?: throw ApiError(1403, "未识别到车牌")
        Reply.ok(Json.obj("sf" to plate.first, "hphm" to plate.second))
    }
    // The licence as recognised, whatever plate was asked for: the app compares the plates itself.
    api("POST", "v1/ocr/vehicleLicense") { c ->
        val p = c.required("sf", "hphm", "img")
        checkPlate(p.getValue("sf"), p.getValue("hphm"))
        val l = recognise(p.getValue("img"))?.licence ?: throw ApiError(1403, "未识别到行驶证")
        Reply.ok(Json.obj("id" to (search.nextLicence++).toString(), "sf" to l.sf, "hphm" to l.hphm, "syr" to l.owner,
            "vin" to l.vin, "clxh" to l.brandType, "fdjh" to l.engineNo, "type" to l.type, "cdrq" to l.registerDate,
            "syxz" to l.useCharacter, "issueDate" to l.issueDate))
    }
    // Adds the vehicle to the shop with its licence.
    api("POST", "v1/vehicle/license") { c ->
        val p = c.required("sf", "hphm", "syr", "vin", "cdrq")
        val sf = p.getValue("sf"); val hphm = p.getValue("hphm")
        checkPlate(sf, hphm)
        if (!p.getValue("vin").matches(Regex("[A-HJ-NPR-Z0-9]{17}"))) throw ApiError(Codes.BAD_PARAM, "车辆识别代号应为17位字母或数字")
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { isLenient = false }
        for (k in listOf("cdrq", "issueDate")) c.param(k)?.takeIf { it.isNotEmpty() }?.let {
            try { time.parse(it) } catch (e: Exception) { throw ApiError(Codes.BAD_PARAM, "日期格式错误：$it") }
        }
        if (shopVehicle(c.user.shop.id, sf, hphm) != null) throw ApiError(1425, "该车辆已添加")
        val licence = Licence(sf, hphm, p.getValue("syr"), p.getValue("vin"), c.param("clxh").orEmpty(), c.param("fdjh").orEmpty(),
            c.param("cllx").orEmpty(), p.getValue("cdrq"), c.param("syxz").orEmpty(), c.param("issueDate").orEmpty())
        vehicleData.obtain(c.user.shop.id, sf, hphm).apply {
            added = true; addedBy = c.user.uid; addedByName = c.user.name; addedAt = System.currentTimeMillis()
            this.licence.putAll(mapOf("syr" to licence.owner, "vin" to licence.vin, "clxh" to licence.brandType, "fdjh" to licence.engineNo,
                "cllx" to licence.type, "cdrq" to licence.registerDate, "syxz" to licence.useCharacter, "issueDate" to licence.issueDate))
        }
        Reply.ok(message = "添加成功")
    }
}

// ---------------------------------------------------------------- test hooks (under the state lock)

/** The system knows this plate (the search finds it, not yet added). */
fun StubServer.addKnownVehicle(sf: String, hphm: String, modelName: String = "", ownerName: String = "", brandImg: String = "") =
    edit { search.known[sf + hphm] = KnownVehicle(sf, hphm, brandImg, modelName, ownerName) }

/** A photo of this plate: an upload that looks like [picture] (PNG/JPEG bytes) is recognised as sf + hphm. */
fun StubServer.registerPlatePicture(picture: ByteArray, sf: String, hphm: String) =
    edit { search.pictures.add(KnownPicture(Fingerprint.of(picture)!!, sf to hphm, null)) }

/** A photo of this licence: an upload that looks like [picture] is recognised as [licence]. */
fun StubServer.registerLicencePicture(picture: ByteArray, licence: Licence) =
    edit { search.pictures.add(KnownPicture(Fingerprint.of(picture)!!, null, licence)) }
