package rxbinding.view

import android.view.View
import androidx.annotation.CheckResult
import io.reactivex.Observable

/**
 * Emits on each click of this view.
 */
@CheckResult
fun View.clicks(): Observable<Unit> = ViewClickObservable(this)
