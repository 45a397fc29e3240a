/*
 * Base view model holding observable UI state (toast text, dialog event, progress value, loading
 * flag) and a messenger for views to observe. It also runs a one-time startup sequence. Subclasses
 * override the init hooks, which run only on the first call to start, and the tag is logged when
 * the model is cleared.
 */
package cc.alvador.lib.mvvm.viewmodel

import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import cc.alvador.lib.util.log.Logger

/**
 * ViewModel 基类
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * Class name plus creation time in milliseconds, so two instances of one class usually get
     * distinct tags.
     */
    protected val tag = "${this::class.java.name}${System.currentTimeMillis()}"

    private var started = false

    val messenger = Messenger()

    val toast = ObservableField<String>()

    val dialog = ObservableField<DialogEvent>()

    val progress = ObservableInt()

    val loading = ObservableBoolean()

    /**
     * Guarded by started, so later calls do nothing and the hooks run once per instance.
     */
    fun start() {
        if (!started) {
            started = true
            init()
        }
    }

    /**
     * Data is set up before views, and views before listeners.
     */
    private fun init() {
        initData()
        initView()
        initListener()
    }

    protected open fun initListener() {

    }

    protected open fun initView() {

    }

    protected open fun initData() {

    }

    protected fun showMessage(text: String) {
        messenger.channel().send(text)
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onCleared() {
        super.onCleared()
        Logger.log(tag)
    }
}
