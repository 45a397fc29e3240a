package cc.alvador.chejinjia.common.net

import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.view2.applySchedulers
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject

/**
 * 解析json以Bean形式返回
 * 传参[clazz]作为String解析成的Bean对象反射属性值
 */
abstract class ObjectCallback<T>(internal val clazz: Class<T>, silent: Boolean = false) : BaseCallback(silent) {

  /**
   * 解析json以Beans形式返回
   */
  override fun onSuccess(data: String) {
    // Bad JSON, or a missing code or message, throws here, before any Rx error handling.
    val json = JSONObject(data)
    val code = json.getInt("code")
    val message = json.getString("message")
    when (code) {
      1000 // 1000 是成功的code
      -> {
        // Only 1000 succeeds. Resp is read as an object and parsed to clazz, then delivered after
        // applySchedulers, bound to the request's lifecycle owner if there is one.
        val lifecycle = Observable
            .just(json)
            .map(ObjectResponseMapper)
            .map(JsonObjectParser(this))
            .applySchedulers() // 返回主线程监听
            .subscribe(ObjectConsumer(this), ObjectErrorConsumer(this))
        // 绑定生命周期
        request.lifecycleOwner?.let { lifecycle.attachToLifecycle(it) }
      }
      else -> ErrorHandler.dispatch(code, message, this)
    }
  }

  @Throws(JSONException::class)
  abstract fun onSuccess(data: T)

}
