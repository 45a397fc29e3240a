package cc.alvador.chejinjia.home.business

import cc.alvador.chejinjia.home.R
import cc.alvador.lib.widget.CustomTextView
import io.reactivex.functions.Consumer

/**
 * Sets the floating date label to each category string that the scroll listener's stream emits.
 * Failed lookups never reach it.
 */
class TimeCategoryConsumer(private val scrollListener: BusinessScrollListener) : Consumer<String> {

    override fun accept(t: String) {
        scrollListener.activity.findViewById<CustomTextView>(R.id.tvCurBusinessTimeCategary)
                .text = t
    }
}
