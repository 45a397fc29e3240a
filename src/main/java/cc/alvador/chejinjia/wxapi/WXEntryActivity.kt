/*
 * Subclasses WeChatHandlerActivity with no added members, so all of its behaviour comes from that
 * base class.
 */
package cc.alvador.chejinjia.wxapi

import cc.alvador.lib.social.WeChatHandlerActivity

class WXEntryActivity : WeChatHandlerActivity()
