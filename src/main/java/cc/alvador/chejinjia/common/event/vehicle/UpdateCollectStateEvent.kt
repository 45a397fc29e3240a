package cc.alvador.chejinjia.common.event.vehicle

import cc.alvador.chejinjia.common.model.CollectStateData
import cc.alvador.lib.event.DataEvent

/**
 * 更新收藏状态事件
 *
 */
class UpdateCollectStateEvent(data: CollectStateData) : DataEvent<CollectStateData>(data)
