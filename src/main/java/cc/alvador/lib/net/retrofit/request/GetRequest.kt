/*
 * Issues the request as GET through the configured httpMethod, passing url, headers and the params
 * map, which by then holds caller and common parameters.
 */
package cc.alvador.lib.net.retrofit.request

import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.net.retrofit.RetrofitManager
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * GET 方式消息体
 */
class GetRequest(url: String) : BaseRequest<GetRequest>(url) {

    override fun getRequestMethod(callback: ApiCallback<*>): Observable<Response<ResponseBody>> {
        return RetrofitManager.httpConfig.httpMethod.get(url, headers, params)
    }
}
