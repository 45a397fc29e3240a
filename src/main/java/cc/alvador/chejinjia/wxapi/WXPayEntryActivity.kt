/*
 * Another empty subclass of WeChatHandlerActivity, declared under a different class name in the
 * same package.
 */
package cc.alvador.chejinjia.wxapi

import cc.alvador.lib.social.WeChatHandlerActivity

class WXPayEntryActivity:WeChatHandlerActivity()
