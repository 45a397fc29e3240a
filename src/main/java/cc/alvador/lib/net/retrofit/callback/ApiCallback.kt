package cc.alvador.lib.net.retrofit.callback

import cc.alvador.lib.net.retrofit.request.BaseRequest
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 请求结果回调
 */
abstract class ApiCallback<T> {

    /**
     * 请求
     */
    lateinit var request: BaseRequest<*>
    /**
     * transformer 处理 Response
     */
    abstract fun parseResponse(response: Response<ResponseBody>): T?

    /**
     *  上传进度
     */
    open fun onUploadProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {

    }

    /**
     * 下载进度
     */
    open fun onDownloadProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {

    }

    /**
     * 成功
     */
    abstract fun onSuccess(data: T)

    /**
     * 网络请求出错
     */
    open fun onError(code: Int, message: String) {
    }

    /**
     * 结束请求
     */
    open fun onFinish() {
    }
}
