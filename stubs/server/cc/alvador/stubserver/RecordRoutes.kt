package cc.alvador.stubserver

/** The record module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.recordRoutes() {
}
