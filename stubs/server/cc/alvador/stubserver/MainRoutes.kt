package cc.alvador.stubserver

/** The main module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.mainRoutes() {
}
