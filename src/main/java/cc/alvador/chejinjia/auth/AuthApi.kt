/*
 * Builds user requests through ApiClient: a POST that registers a push token with a fixed release
 * value of "1", and a request for shop short-name information.
 */
package cc.alvador.chejinjia.auth

import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest

object AuthApi {
    fun pushTokenRequest(pushToken:String): PostRequest {
        val rb = ApiClient.createRequest("v1/authUser/pushToken")
        rb.addParam("pushToken", pushToken)
        rb.addParam("release", "1")
        return rb
    }

    /**
     * 获取店铺简称相关信息
     */
    fun shopShortNameRequest(): GetRequest
            = ApiClient.createUploadRequest("v1/authUser/shop/shortName")
}
