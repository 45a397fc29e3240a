/*
 * Starts one location request and reports its result or failure to the callback.
 */
package cc.alvador.lib.location.callback

interface LocationProvider {

    fun requestLocation(callback: LocationCallback)

}
