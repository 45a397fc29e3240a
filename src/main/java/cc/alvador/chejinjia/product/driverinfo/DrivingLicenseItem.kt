package cc.alvador.chejinjia.product.driverinfo

import cc.alvador.lib.lifecycle.adapter.TrackedLiveData
import com.google.gson.annotations.SerializedName

/**
 * 驾驶员信息
 */
class DrivingLicenseItem{
    var certType = 0
    var createdTime = 0L
    /**
     * Gson fills this from the JSON key isSyr. It stays an Int flag, not a Boolean.
     */
    @SerializedName("isSyr")
    var isOwner = 0
    var score = 0
    var driverId: String = ""
    var name: String = ""
    var nickName: String = ""
    var phone: String = ""
    @SerializedName("mark")
    var remark: String = ""
    @SerializedName("idCert")
    var idCard: String = ""
    @SerializedName("dabh")// 档案编号
    var drivingLicenseNumber: String = ""

    var licenseExpirationDate: String = ""
    var scoreExpirationDate: String = ""
    var userName: String = ""
    /**
     * This is a String, unlike the other numeric fields, and defaults to empty.
     */
    var driverLicenseExpirationDays = ""
    /**
     * Each item owns its own TrackedLiveData, so the update flag is tracked per driver.
     */
    val updateScore = TrackedLiveData<Boolean>()
}
