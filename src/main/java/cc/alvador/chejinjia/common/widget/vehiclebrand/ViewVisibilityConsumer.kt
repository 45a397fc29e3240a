package cc.alvador.chejinjia.common.widget.vehiclebrand

import io.reactivex.functions.Consumer

internal class ViewVisibilityConsumer<T>(internal val host: VehicleBrandDrawer) : Consumer<String> {

    override fun accept(s: String?) {
        // The emitted string is ignored; views are refreshed from initialSelectedText.
        host.updateViews(host.initialSelectedText)
    }
}
