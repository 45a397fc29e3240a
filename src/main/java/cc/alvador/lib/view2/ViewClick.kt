/*
 * Click listener that lets the first click through and drops later ones for a time window; stream
 * errors are only logged.
 */
package cc.alvador.lib.view2

import android.annotation.SuppressLint
import android.view.View
import rxbinding.view.clicks
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
fun View.throttleClick(time: Long = 1000L, click: (View) -> Unit) {
    // With the default 1000 ms window, taps at 0, 400 and 1200 ms fire the action at 0 and 1200
    // only.
    clicks()
            .throttleFirst(time, TimeUnit.MILLISECONDS)
            .subscribe(ViewClickConsumer(this, click), ErrorConsumer)
}
