/*
 * Zero-argument function object that shows the WeChat-not-installed toast each time it is invoked.
 */
package cc.alvador.lib.social.login

import cc.alvador.lib.social.R
import cc.alvador.lib.util.ToastUtils

/**
 * 未安装微信时的提示
 *
 */
internal object WeChatLoginAction : () -> Unit {
    override fun invoke() {
        ToastUtils.showResource(R.string.social_not_install_wechat)
    }
}
