package cc.alvador.chejinjia.vehicle.entity

/**
 * 预约服务项目（GET v1/appointments/service）
 */
class ServiceEntity(var id: Int = 0, var name: String = "")
