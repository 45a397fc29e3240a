package cc.alvador.stubserver

/** The reception module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.receptionRoutes() {
}
