/*
 * Pairs top vehicle info with three completeness scores. Each score gives a value and a count of
 * missing items.
 */
package cc.alvador.chejinjia.common.entity

import com.google.gson.annotations.SerializedName

class VehicleCompletenessEntity {

  var topVehicleInfo = TopVehicleInfoEntity()
  var completeness = CompletenessDetail()

  /**
   * Gson maps the JSON keys insurance, driver and mileage onto these three fields through
   * SerializedName.
   */
  class CompletenessDetail {
    // 车辆保险
    @SerializedName("insurance")
    var vehicleInsurance = CompletenessScore()
    // 车主与联系人
    @SerializedName("driver")
    var vehicleOwnerAndContact = CompletenessScore()
    // 里程与保养
    @SerializedName("mileage")
    var mileageAndMaintenance = CompletenessScore()
  }

  class CompletenessScore {
    // 分数
    var score = 0
    // 缺的数量
    var lack = 0
  }

}
