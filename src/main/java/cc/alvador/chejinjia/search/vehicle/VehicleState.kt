/*
 * Data holder pairing an integer haveVehicle value with a nested VehicleDetail, whose fields start
 * empty or zero, except checkLookVehicleInfo, which starts at one.
 */
package cc.alvador.chejinjia.search.vehicle

/**
 * VehicleState 车辆状态
 */
class VehicleState {
    var haveVehicle: Int = 0
    var vehicle: VehicleDetail = VehicleDetail()

    class VehicleDetail {
        var timeInt: Long = 0L
        var sf: String = ""
        var hphm: String = ""
        var brandImg: String = ""
        var modelName: String = ""
        var userNameOfAddVehicle: String = ""
        var checkLookVehicleInfo: Int = 1
        var name: String = ""
        var groupName: String = ""
    }
}
