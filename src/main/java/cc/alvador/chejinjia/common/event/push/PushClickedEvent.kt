package cc.alvador.chejinjia.common.event.push

/**
 * 推送点击事件
 *
 * Class: [PushClickedEvent]
 *
 */
class PushClickedEvent(val data: String)
