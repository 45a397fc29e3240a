package cc.alvador.chejinjia.home.business

import io.reactivex.functions.Consumer

/**
 * Discards every error; the scroll listener uses it for its date-category stream.
 */
object ErrorIgnoreConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
