package cc.alvador.stubserver

/** The product module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.productRoutes() {
}
