/*
 * Holds one mileage reminder: current and next mileage, the next time, the record time and who
 * recorded it.
 */
package cc.alvador.chejinjia.receptionvehicle.entity

class MileageReminderEntity {
      // 当前里程
      var currentMileage:Int = 0
      // 下次里程
      var nextMileage:Int = 0
      // 下次时间
      var nextTime:Long = 0L
      // 记录时间
      var updateTime:Long = 0L
      // 记录人
      var userName:String = ""
}
