package cc.alvador.stubserver

/** The search module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.searchRoutes() {
}
