package cc.alvador.lib.social.handler

import android.app.Activity

/**
 * 支付类
 *
 */
interface PayHandler<T> {

    /**
     * 支付操作
     *
     * @param entity
     * @param activity
     * @param callback
     */
    fun pay(entity: T, activity: Activity, callback: PayCallback)
}
