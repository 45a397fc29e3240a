package cc.alvador.chejinjia.common.event.push

/**
 * 推送接收事件
 *
 * Class: [PushReceivedEvent]
 *
 */
class PushReceivedEvent(val data: String)
