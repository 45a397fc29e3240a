package cc.alvador.chejinjia.main

import android.annotation.SuppressLint
import cc.alvador.chejinjia.auth.AuthApi
import cc.alvador.chejinjia.push.PushRegistry
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync

@SuppressLint("StaticFieldLeak")
object PushManager2{

    var count = 0

    @SuppressLint("CheckResult")
    fun startPush() {
        // Runs on a background thread, in this order: the callback is set first, so it is already
        // in place when initSdk starts the SDK.
        doAsync {
            registerPushListener()
            PushRegistry.detectVendor()
            PushRegistry.initSdk()
        }
    }

    fun resetCount(){
        count = 0
    }

    /**
     * 注册推送通知监听
     */
    private fun registerPushListener() {
        val callback = PushCallbackImpl()
        PushRegistry.callback = callback
    }

    fun queryDriver(clientId: String) {
        // Sends the push client id to the server; the response is only logged, never acted on.
        AuthApi.pushTokenRequest(clientId).execute(LogcatLogger())
    }

    //获取未读消息角标
    @SuppressLint("CheckResult")
    fun loadData() {
        // The empty string is just a seed; the first map stage produces the real data. The badge
        // consumer runs on the main thread, and failures go to ErrorConsumer.
        Observable.just("")
                .map(HomePageEntityFilter.instance)
                .map(UnreadCountSum.instance)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BadgeCountConsumer.instance, ErrorConsumer.instance)
    }
}
