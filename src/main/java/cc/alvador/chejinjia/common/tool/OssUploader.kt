package cc.alvador.chejinjia.common.tool

import androidx.lifecycle.LifecycleOwner
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.entity.OssPolicy
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.LogUtil.logError
import cc.alvador.lib.util.ResourceUtils
import org.jetbrains.anko.doAsync
import java.io.File

object OssUploader {
    /**
     * 开始上传文件
     */
    fun uploadFile(type: String, file: File, ownerLifecycle: LifecycleOwner?,
                   successAction: ((url:String) -> Unit), errorAction: ((err: String) -> Unit)){
        //请求Oss凭证
        requestOssPolicy(type, file, ownerLifecycle, successAction, errorAction)
    }

    /**
     * 获取上传文件的网络地址
     */
    private fun requestOssPolicy(type: String, file: File, ownerLifecycle: LifecycleOwner?, successAction: ((url:String) -> Unit), errorAction: ((err: String) -> Unit)) {
        val request = ApiConfig.instance.getOssRequest(type)
        if (ownerLifecycle != null) {
            request.bindLifecycle(ownerLifecycle)
        }

        request.execute(OssPolicyCallback(ownerLifecycle, file, successAction, errorAction))
    }

    /**
     * 上传文件到阿里
     */
    internal fun uploadToOss(ownerLifecycle: LifecycleOwner?, oss: OssPolicy, file: File, successAction: ((url: String) -> Unit), errorAction: ((err: String) -> Unit)) {
        // Runs on the background thread for anything thrown in the block below, with a fixed
        // message when the exception has none.
        doAsync({
            it.logError()
            errorAction.invoke(it.message ?: ResourceUtils.getString2(R.string.common_upload_to_aliyun_oss_error))
        }) {
            // Key is dir, a slash, a 17-digit millisecond timestamp, then f.a and g.a of the file
            // joined by a dot. The same key is passed to OssUploadCallback for the returned URL.
            val key = StringBuilder(oss.dir).append("/")
                    .append(DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmssSSS"))
                    .append(com.blankj.utilcode.util.f.a(file)).append(".").append(com.blankj.utilcode.util.g.a(file))
                    .toString()

            val request = ApiClient.createRequest("https://" + oss.host, false)
            if (ownerLifecycle != null) {
                request.bindLifecycle(ownerLifecycle)
            }

            //准备请求数据
            request.putString("OSSAccessKeyId", oss.accessid)
            request.putString("policy", oss.policy)
            request.putString("Signature", oss.signature)
            request.putString("key", key)
            request.putFile("file", file)
            // Asks OSS to answer 200 instead of its default empty 204.
            request.putString("success_action_status", "200")

            //执行请求，OssUploadCallback是响应的回调处理方式
            request.execute(OssUploadCallback(oss, successAction, errorAction, key))
        }
    }
}
