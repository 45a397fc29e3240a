package cc.alvador.chejinjia.common.widget.vehiclebrand

import android.view.View
import io.reactivex.functions.Consumer

internal class ViewVisibilityConsumer<T>(internal val host: VehicleBrandDrawer) : Consumer<String> {

    override fun accept(s: String?) {
        // The emitted string is ignored; initialSelectedText is hidden.
        host.initialSelectedText.visibility = View.INVISIBLE
    }
}
