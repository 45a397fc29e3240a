package cc.alvador.chejinjia.common.net

import cc.alvador.lib.net.retrofit.R
import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.net.retrofit.exception.ServerException
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * 接口回调接收基类
 * [T]为onSuccess收到的数据
 */
abstract class BaseCallback<T>(val silent: Boolean) : ApiCallback<T>() {

  /**
   * The default message is read once, when the companion is first used.
   */
  companion object {
    /**
     * 默认数据错误提示信息
     */
    private val defaultErrorMessage = ResourceUtils.getString(R.string.net_retrofit_error_data)

    /**
     * 默认数据错误提示信息
     */
    val errorMessage: String
      get() = defaultErrorMessage
  }

  /**
   * 服务端返回的错误码，parseResponse记下，onError中交给ErrorHandler
   */
  private var serverCode: Int? = null

  /**
   * 解析json，成功的状态码由[parseData]取出回调数据；其余状态码记下，以message抛出
   */
  override fun parseResponse(response: Response<ResponseBody>): T? {
    // Runs on the io thread. A missing body, code or message throws and reaches onError.
    val json = JSONObject(response.body()!!.string())
    val code = json.getInt("code")
    val message = json.getString("message")
    if (isSuccess(code)) return parseData(json)
    serverCode = code
    throw ServerException(message)
  }

  /**
   * 按成功处理的状态码，1000 是成功的code
   */
  open fun isSuccess(code: Int) = code == 1000

  /**
   * 从成功的json中取出onSuccess的数据
   */
  abstract fun parseData(json: JSONObject): T

  /**
   * Every error comes here, network and parse failures and the server codes that parseResponse
   * kept (those arrive as -4 with the server's message, so an override of onError sees that
   * message first). Server codes then go to ErrorHandler, everything else to onError2.
   */
  override fun onError(code: Int, message: String) {
    super.onError(code, message)
    val server = serverCode ?: return onError2(code, message)
    serverCode = null
    ErrorHandler.dispatch(server, message, this)
  }

  /**
   * 错误回调，打印错误码和错误信息
   */
  open fun onError2(code: Int, message: String) {
    LogUtil.error("code: $code, message: $message")
  }

}
