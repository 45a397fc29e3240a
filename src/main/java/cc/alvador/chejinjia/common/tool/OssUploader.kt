package cc.alvador.chejinjia.common.tool

import androidx.lifecycle.LifecycleOwner
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.entity.OssPolicy
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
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
        // Handles anything thrown in the block below and reports it on the main thread, with a fixed
        // message when the exception has none.
        doAsync({
            LogUtil.printThrowable(it)
            val err = it.message ?: ResourceUtils.getString(R.string.common_upload_to_aliyun_oss_error)
            AppHelper.runWithContext { errorAction.invoke(err) }
        }) {
            // Key is dir, a slash, a 17-digit millisecond timestamp, then the file's MD5 and its
            // extension joined by a dot. The same key is passed to OssUploadCallback for the returned URL.
            val key = StringBuilder(oss.dir).append("/")
                    .append(DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmssSSS"))
                    .append(EncryptUtils.encryptMD5File2String(file)).append(".").append(FileUtils.getFileExtension(file))
                    .toString()

            val request = ApiClient.createRequest(ApiConfig.instance.replaceServer("https://" + oss.host), false)
            if (ownerLifecycle != null) {
                request.bindLifecycle(ownerLifecycle)
            }

            //准备请求数据
            request.addParam("OSSAccessKeyId", oss.accessid)
            request.addParam("policy", oss.policy)
            request.addParam("Signature", oss.signature)
            request.addParam("key", key)
            request.putFile("file", file)
            // Asks OSS to answer 200 instead of its default empty 204.
            request.addParam("success_action_status", "200")

            //执行请求，OssUploadCallback是响应的回调处理方式（在主线程：绑定的生命周期只能在主线程观察）
            uiThread { request.execute(OssUploadCallback(oss, successAction, errorAction, key)) }
        }
    }
}
