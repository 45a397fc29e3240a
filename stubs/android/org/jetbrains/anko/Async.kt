// Stand-in for Anko commons 0.10.x (org.jetbrains.anko): doAsync on a background executor, uiThread and
// Context.runOnUiThread posting to the main looper.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Receiver of a doAsync task; holds the caller weakly so a late uiThread block does not keep it alive. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private object AnkoMain {
    val handler = Handler(Looper.getMainLooper())
    fun isMainThread() = Looper.getMainLooper().thread === Thread.currentThread()
}

private object AnkoBackground {
    val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "anko-async").apply { isDaemon = true }
    }
}

/**
 * Runs [task] on a background thread. A throwable from the task goes to [exceptionHandler] when one is given;
 * otherwise it ends up in the returned Future.
 */
fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return AnkoBackground.executor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            if (exceptionHandler == null) throw thr
            exceptionHandler(thr)
        }
    }
}

/**
 * Runs [f] on the main thread with the doAsync receiver. Returns false (and does nothing) when the receiver is
 * already garbage-collected.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (AnkoMain.isMainThread()) {
        f(ref)
    } else {
        AnkoMain.handler.post { f(ref) }
    }
    return true
}

/** Runs [f] on the main thread: at once when already there, else posted. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (AnkoMain.isMainThread()) f() else AnkoMain.handler.post { f() }
}
