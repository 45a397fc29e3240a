package cc.alvador.chejinjia.common.event

import cc.alvador.lib.event.DataEvent

/**
 * 实名认证成功事件
 *
 */
class AuthenticationRealNameSuccessEvent(name: String) : DataEvent<String>(name){
}
