/*
 * Receives one request's outcome: a LocationEntity, or an error code and message.
 */
package cc.alvador.lib.location.callback

import cc.alvador.lib.location.entity.LocationEntity

interface LocationCallback {

    fun onError(errorCode: Int, errorMsg: String)

    fun onLocation(location: LocationEntity)
}
