/*
 * Vehicle entry with a selection flag, stored in the search history.
 */
package cc.alvador.chejinjia.search.vehicle

/**
 * SelectableVehicle 车辆, 可选
 */
class SelectableVehicle {
    var isSelected: Boolean = false
    var id: String = ""
    var sf: String = ""
    var hphm: String = ""
}
