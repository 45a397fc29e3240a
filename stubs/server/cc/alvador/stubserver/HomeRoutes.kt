package cc.alvador.stubserver

/** The home module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.homeRoutes() {
}
