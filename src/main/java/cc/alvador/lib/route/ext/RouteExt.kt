/*
 * Two shorthand RouteRequest readers; a missing key reads as empty or false.
 */
package cc.alvador.lib.route.ext

import cc.alvador.lib.route.RouteRequest

fun RouteRequest.getStringParam(key: String): String = getString(key)

fun RouteRequest.getBooleanParam(key: String): Boolean = getBoolean(key)
