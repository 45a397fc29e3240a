package cc.alvador.chejinjia.common.net

import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.view2.applySchedulers
import io.reactivex.Observable
import org.json.JSONObject

/**
 * 传参[clazz]作为集合内的对象实体类型以反射
 */
abstract class ListCallback<T>(internal val clazz: Class<T>, silent: Boolean = false) : BaseCallback(silent) {

  /**
   * 解析json以Beans形式返回
   */
  override fun onSuccess(data: String) {
    // Bad JSON, or a missing code or message, throws here, outside the Rx error handling.
    val json = JSONObject(data)
    val code = json.getInt("code")
    val message = json.getString("message")
    when (code) {
      1000 // 1000 是成功的code
      -> {
        // Only 1000 succeeds. The resp array is parsed through Rx, and the subscription is bound
        // to the request's lifecycle owner when one is set.
        val lifecycle = Observable
            .just(json)
            .map(ResponseArrayMapper)
            .map(JsonListParser(this))
            .applySchedulers()
            .subscribe(ListConsumer(this), ErrorConsumer(this))
        // 绑定生命周期
        request.lifecycleOwner?.let { lifecycle.attachToLifecycle(it) }
      }
      else -> ErrorHandler.dispatch(code, message, this)
    }
  }

  abstract fun onSuccess(data: ArrayList<T>)

}
