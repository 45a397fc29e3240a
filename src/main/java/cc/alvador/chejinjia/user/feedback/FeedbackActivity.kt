/*
 * Collects free-text feedback from etContent, rejects empty input with a prompt, and submits it
 * through UserApi.suggestion as a PostRequest. FeedbackCallback then shows the server message,
 * closes the screen on success and hides the loading indicator.
 */
package cc.alvador.chejinjia.user.feedback

import android.text.TextUtils
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.api.UserApi
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : MyBaseActivity() {
    override fun getLayoutID(): Int = R.layout.activity_feedback

    override fun initView() {
        super.initView()
        btnSubmit.throttleClick { submitFeedback() }
    }

    private fun submitFeedback() {
        val content = etContent.text.toString()
        // TextUtils.isEmpty rejects only zero-length text, so whitespace-only feedback is still
        // sent.
        if (TextUtils.isEmpty(content)) {
            showMessage("请输入您的意见")
            return
        }
        postFeedback(content)
    }

    private fun postFeedback(feedback: String) {
        showLoading("提交中...")
        val request = UserApi.suggestion(feedback)
        request.bindLifecycle(this)
        (request as PostRequest).execute(FeedbackCallback(this))
    }
}
