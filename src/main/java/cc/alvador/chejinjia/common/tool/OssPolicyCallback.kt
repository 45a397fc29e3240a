/*
 * Handles the upload policy response by passing the policy, the file and both callbacks to
 * OssUploader.uploadToOss, which starts the actual upload. On a request error it runs the base
 * handling first and then sends the message to errorAction.
 */
package cc.alvador.chejinjia.common.tool

import androidx.lifecycle.LifecycleOwner
import cc.alvador.chejinjia.common.entity.OssPolicy
import cc.alvador.chejinjia.common.net.ObjectCallback
import java.io.File

internal class OssPolicyCallback(private val owner: LifecycleOwner?, private val file: File, private val successAction: ((url: String) -> Unit), private val errorAction: ((err: String) -> Unit)) : ObjectCallback<OssPolicy>(OssPolicy::class.java) {
    override fun onSuccess(data: OssPolicy) {
        OssUploader.uploadToOss(owner, data, file, successAction, errorAction)
    }

    override fun onError2(i: Int, msg: String) {
        super.onError2(i, msg)
        errorAction.invoke(msg)
    }
}
