package cc.alvador.lib.social.login

import cc.alvador.lib.social.handler.LoginHandler

/**
 * 微信授权登录
 *
 */
class WeChatLoginHandler : LoginHandler
