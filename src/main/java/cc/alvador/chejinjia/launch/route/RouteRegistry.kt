/*
 * Builds a new RouteNavigator for a launch-module path on every call; GuideActivity uses
 * loginRoute.
 */
package cc.alvador.chejinjia.launch.route

import cc.alvador.lib.route.RouteNavigator

object RouteRegistry {

    fun splashRoute(): RouteNavigator = RouteNavigator("/launch/splash")

    fun guideRoute(): RouteNavigator = RouteNavigator("/launch/guide")

    fun loginRoute(): RouteNavigator = RouteNavigator("/launch/login")

    fun advertRoute(): RouteNavigator = RouteNavigator("/launch/advert")
}
