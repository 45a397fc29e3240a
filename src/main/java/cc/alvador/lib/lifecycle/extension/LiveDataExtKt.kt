package cc.alvador.lib.lifecycle.extension

import android.os.Looper
import androidx.lifecycle.MutableLiveData

// Sets the value directly on the main thread, otherwise posts it to the main thread
fun <T> MutableLiveData<T>.post(o: T) {
    // Setting directly is immediate; postValue defers the update and keeps only the latest pending
    // value.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = o
    } else {
        this.postValue(o)
    }
}
