/*
 * Builds a PUT body from a JSONObject: as JSON text when isJson, otherwise as a multipart form of
 * string fields; unlike PostRequest it takes no files and adds no progress wrapper.
 */
package cc.alvador.lib.net.retrofit.request

import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.net.retrofit.RetrofitManager
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * PUT 方式消息体
 */
@Suppress("MemberVisibilityCanBePrivate")
class PutRequest(url: String, private val isJson: Boolean) : BaseRequest<PutRequest>(url) {

    private val jsonObj = JSONObject()

    fun putInt(key: String, i: Int): PutRequest {
        jsonObj.put(key, i)
        return this
    }

    /**
     * Parameters, including common ones added by execute, go into the JSON object; a repeated key
     * replaces the earlier value.
     */
    override fun addParam(key: String, value: String): PutRequest {
        jsonObj.put(key, value)
        return this
    }

    @Throws(JSONException::class)
    fun putArray(key: String, value: JSONArray): PutRequest {
        jsonObj.put(key, value)
        return this
    }

    override fun getRequestMethod(callback: ApiCallback<*>): Observable<Response<ResponseBody>> {
        if (isJson) return RetrofitManager.httpConfig.httpMethod.put(url, headers, RequestBody.create(jsonType, jsonObj.toString()))
        else {
            val builder = MultipartBody.Builder()
            jsonObj.keys().asSequence().forEach { builder.addFormDataPart(it, jsonObj.get(it).toString()) }
            // An empty form gets one field with empty name and value, so the multipart body still
            // has a part.
            if (jsonObj.length() == 0) {
                builder.addFormDataPart("", "")//无参数时添加空字段
            }
            return RetrofitManager.httpConfig.httpMethod.put(url, headers, builder.setType(MultipartBody.FORM).build())
        }
    }
}
