package cc.alvador.chejinjia.common.event.home

/**
 * 修改首页信息成功通知事件
 *
 * Class: [UpdateHomeBusinessSuccessEvent]
 *
 */
class UpdateHomeBusinessSuccessEvent(val newData: Boolean)
