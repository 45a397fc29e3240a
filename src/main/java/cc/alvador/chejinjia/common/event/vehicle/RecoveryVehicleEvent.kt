package cc.alvador.chejinjia.common.event.vehicle

/**
 * 代表恢复车辆
 * Class: [RecoveryVehicleEvent]
 */
class RecoveryVehicleEvent
