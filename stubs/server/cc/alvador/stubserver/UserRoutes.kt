package cc.alvador.stubserver

/** The user module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.userRoutes() {
}
