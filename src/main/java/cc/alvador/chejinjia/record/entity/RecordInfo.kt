/*
 * Holds the paged record list response plus extra fields about the current user.
 */
package cc.alvador.chejinjia.record.entity

import com.google.gson.annotations.SerializedName
import cc.alvador.chejinjia.common.entity.PageResult

class RecordInfo : PageResult<RecordInfo.RecordItem>() {

    /**
     * Stays 0 when the response does not set it.
     */
    var currentTime: Long = 0

    var user: RecordUser = RecordUser()

    class RecordUser {

        // Gson maps the JSON key flow onto this property.
        @SerializedName("flow")
        var vehicleInsuranceFlow = 0

        // The default is 2 rather than 0.
        var readMode = 2
    }

    /**
     * One record row, as read by BaseRecordAdapter.
     */
    class RecordItem {
        var businessNumber = 0
        var sf = ""
        var hphm = ""
        var brandImg = ""
        var orderSn = ""
        /**
         * Kept as a string and shown as-is before the currency suffix.
         */
        var orderMoney = ""
        var goodsMoney = ""
        var reportNumber = ""
        var businessStatus = 0

        var status = 0
        var source = 0
        var thirdSuccess = 0
        var commission = 0f
        var lifeTime = 0L

        /**
         * 保险公司
         */
        var insuranceCompany = ""
        var userName = ""
        var vehicleId = ""
        var vehicleSource = ""

        var createdAt = ""
    }
}
