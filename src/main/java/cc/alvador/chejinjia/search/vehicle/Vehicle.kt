/*
 * Plain holder of a vehicle's sf and hphm, both empty by default.
 */
package cc.alvador.chejinjia.search.vehicle

/**
 * Vehicle 车辆
 */
class Vehicle {
    var sf: String = ""
    var hphm: String = ""
}
