package cc.alvador.chejinjia.common.event.push

/**
 * 重置服务器设备图标未读消息数量
 *
 * Class: [PushResetServerBadgeCountEvent]
 *
 */
class PushResetServerBadgeCountEvent
