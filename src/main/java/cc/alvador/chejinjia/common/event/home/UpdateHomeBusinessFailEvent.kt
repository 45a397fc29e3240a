package cc.alvador.chejinjia.common.event.home

/**
 * 修改首页信息失败通知事件
 *
 * Class: [UpdateHomeBusinessFailEvent]
 *
 */
class UpdateHomeBusinessFailEvent(val code: Int, val message: String)
