package cc.alvador.chejinjia.receptionvehicle.event

import cc.alvador.lib.lifecycle.bus.LiveEventBus

/**
 * 消息通知
 *
 */
object ReceptionEvents {

    /**
     * 车主/联系人信息变化
     *
     */
    fun changeDataEvent(): LiveEventBus.Event<Boolean> = LiveEventBus.getChannel("reception_vehicle_change_data")

    /**
     * 结束车辆接待流程 key
     *
     */
    fun closeEvent(): LiveEventBus.Event<Unit> = LiveEventBus.getChannel("reception_vehicle_close")
}
