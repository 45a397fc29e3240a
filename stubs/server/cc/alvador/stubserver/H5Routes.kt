package cc.alvador.stubserver

/** The h5 module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.h5Routes() {
}
