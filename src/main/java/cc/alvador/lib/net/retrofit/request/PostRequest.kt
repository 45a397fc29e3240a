/*
 * Builds a POST body from one JSONObject and a list of file parts. With isJson the object is sent
 * as JSON text; otherwise each JSON field becomes a form field and each file a multipart part.
 * Either body is wrapped in a ProgressRequestBody with the callback before going to
 * httpMethod.post.
 */
package cc.alvador.lib.net.retrofit.request

import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.net.retrofit.model.ProgressRequestBody
import cc.alvador.lib.net.retrofit.RetrofitManager
import io.reactivex.Observable
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * POST 方式消息体
 */
@Suppress("MemberVisibilityCanBePrivate")
class PostRequest(url: String, private val isJson: Boolean) : BaseRequest<PostRequest>(url) {

    private val jsonObj = JSONObject()
    private var parts: ArrayList<MultipartBody.Part> = ArrayList()

    fun putInt(key: String, i: Int): PostRequest = apply {
        jsonObj.put(key, i)
    }

    /**
     * Stores into the JSON object, not params, so both caller and common params end up in the
     * body; a repeated key replaces the old value.
     */
    override fun addParam(key: String, value: String): PostRequest = apply {
        jsonObj.put(key, value)
    }

    fun putLong(key: String, value: Long): PostRequest = apply {
        jsonObj.put(key, value)
    }

    @Throws(JSONException::class)
    fun putArray(key: String, value: JSONArray): PostRequest = apply {
        jsonObj.put(key, value)
    }

    /**
     * Files only fit a multipart form, so a JSON request rejects them at once.
     */
    fun putFile(key: String, value: File): PostRequest = apply {
        if (isJson) {
            throw IllegalArgumentException("Content-Type is application/json, param can not be file!")
        } else {
            parts.add(MultipartBody.Part.createFormData(key, value.name, createFileBody(value)))
        }
    }

    override fun getRequestMethod(callback: ApiCallback<*>): Observable<Response<ResponseBody>> {
        if (isJson) {
            val body = RequestBody.create(jsonType, jsonObj.toString())
            return RetrofitManager.httpConfig.httpMethod.post(url, headers, ProgressRequestBody(body, callback))
        } else {
            val builder = MultipartBody.Builder()
            // With no fields and no files, a single field with empty name and value is sent so the
            // form is not empty.
            if ((jsonObj.length() + parts.size) == 0) {
                builder.addFormDataPart("", "")//无参数时添加空字段
            } else {
                jsonObj.keys().asSequence().forEach {
                    // Values are sent as text: putInt("n", 5) gives "5", and a JSONArray gives its
                    // JSON text.
                    val value = jsonObj.get(it).toString()
                    builder.addFormDataPart(it, value)
                }
                parts.asSequence().forEach { builder.addPart(it) }
            }
            val body = builder.setType(MultipartBody.FORM).build()
            builder.setType(MultipartBody.FORM)
            return RetrofitManager.httpConfig.httpMethod.post(url, headers, ProgressRequestBody(body, callback))
        }
    }
}
