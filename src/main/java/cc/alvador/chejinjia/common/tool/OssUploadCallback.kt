package cc.alvador.chejinjia.common.tool

import cc.alvador.chejinjia.common.entity.OssPolicy
import cc.alvador.lib.net.retrofit.callback.StringCallback

internal class OssUploadCallback(private val oss: OssPolicy, private val successAction: ((url: String) -> Unit), private val errorAction: ((err: String) -> Unit), private val key: String) : StringCallback() {

    override fun onSuccess(data: String) {
        val retUrl = "http://" + oss.host + "/" + key
        successAction.invoke(retUrl)
    }

    override fun onError(i: Int, msg: String) {
        super.onError(i, msg)
        errorAction.invoke(msg)
    }
}
