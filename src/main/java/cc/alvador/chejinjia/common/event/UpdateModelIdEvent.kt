package cc.alvador.chejinjia.common.event

import cc.alvador.chejinjia.common.model.ModelIdInfo
import cc.alvador.lib.event.DataEvent

/**
 * 更新车型Id
 *
 */
class UpdateModelIdEvent(data: ModelIdInfo) : DataEvent<ModelIdInfo?>(data) {
}
