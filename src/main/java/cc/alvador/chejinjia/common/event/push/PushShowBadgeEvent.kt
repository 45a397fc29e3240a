package cc.alvador.chejinjia.common.event.push

/**
 * 显示badge
 *
 * Class: [PushShowBadgeEvent]
 *
 */
class PushShowBadgeEvent
