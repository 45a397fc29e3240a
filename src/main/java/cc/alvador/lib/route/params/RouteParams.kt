package cc.alvador.lib.route.params

/** `cc.alvador.lib.route.params.RouteParams` is the same reader as `cc.alvador.lib.route.RouteParams`. */
typealias RouteParams = cc.alvador.lib.route.RouteRequest
