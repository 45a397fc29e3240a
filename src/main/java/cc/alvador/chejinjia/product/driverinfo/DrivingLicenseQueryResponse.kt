package cc.alvador.chejinjia.product.driverinfo

import com.google.gson.annotations.SerializedName

/**
 * 驾驶证查询请求响应对象
 */
class DrivingLicenseQueryResponse{
    /**
     * The field names and the dabh mapping match DrivingLicenseItem.
     */
    var createdTime = 0L
    var score = 0
    var userName: String = ""
    @SerializedName("dabh")// 档案编号
    var drivingLicenseNumber: String = ""
    var licenseExpirationDate: String = ""
    var scoreExpirationDate: String = ""
}
