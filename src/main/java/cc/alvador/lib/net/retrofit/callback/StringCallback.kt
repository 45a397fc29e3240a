/*
 * Reads the whole response body into a String for onSuccess; a response without a body yields null
 * instead.
 */
package cc.alvador.lib.net.retrofit.callback

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 字符串类回调
 */
abstract class StringCallback : ApiCallback<String>() {
    override fun parseResponse(response: Response<ResponseBody>): String? {
        val body = response.body()
        val data: String?
        data = if (body == null) null else body.string()
        return data
    }
}
