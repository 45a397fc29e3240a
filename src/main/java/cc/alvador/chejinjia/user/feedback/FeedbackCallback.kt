/*
 * Turns the feedback request's outcome into UI: success shows the server message and finishes the
 * activity, errors show their message, and onFinish hides the loading indicator that postFeedback
 * showed.
 */
package cc.alvador.chejinjia.user.feedback

import cc.alvador.chejinjia.common.net.StringCallback

/**
 * 投诉建议回调
 */
class FeedbackCallback(private val activity: FeedbackActivity) : StringCallback() {
    override fun onSuccess(msg: String) {
        activity.showMessage(msg)
        activity.finish()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }
}
