package cc.alvador.chejinjia.common.event

import cc.alvador.lib.event.BaseEvent

/**
 * 关闭所有WebView页面
 */
class CloseAllWebViewEvent : BaseEvent() {
}
