/*
 * A page of CameraEntity results plus three vehicle counters, each starting at zero.
 */
package cc.alvador.chejinjia.home.entity

import cc.alvador.chejinjia.common.entity.PageResult

class VehicleStatsEntity : PageResult<CameraEntity>() {
    var vehiclesCount = 0
    var vehiclesDistinctCount = 0
    var vehiclesReception = 0
}
