package cc.alvador.stubserver

/** The vehicle module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.vehicleRoutes() {
}
