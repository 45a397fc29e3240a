package cc.alvador.lib.net.retrofit

import cc.alvador.lib.net.retrofit.callback.ApiCallback
import cc.alvador.lib.net.retrofit.request.DeleteRequest
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.net.retrofit.request.PutRequest
import io.reactivex.disposables.Disposable

object RetrofitManager {

    /**
     * Must be assigned before use. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var httpConfig: HttpConfig


    //基础的Get请求
    fun newBaseRequest(url: String): GetRequest {
        return GetRequest(url)
    }

    //基础的Delete请求
    fun newSimpleRequest(url: String): DeleteRequest {
        return DeleteRequest(url)
    }

    //基础的POST请求
    fun newOptionalRequest(url: String, flag: Boolean): PostRequest {
        return PostRequest(url, flag)
    }

    //基础的PUT请求
    fun newFlaggedRequest(url: String, flag: Boolean): PutRequest {
        return PutRequest(url, flag)
    }

    /**
     * The request that runs is the one carried by the callback. The Disposable returned is the
     * request's own, or null when its bound lifecycle is already destroyed.
     */
    fun <T> execute(baseCallback: ApiCallback<T>): Disposable? {
        return baseCallback.request.execute(baseCallback)
    }

}
