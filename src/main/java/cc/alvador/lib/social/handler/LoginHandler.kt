package cc.alvador.lib.social.handler

/**
 * 登录回调
 *
 */
interface LoginHandler
