/*
 * Links a plate's province and number to a model id and name.
 */
package cc.alvador.chejinjia.common.entity

class VehicleModelEntity {
  var sf = ""
  var hphm = ""
  var modelId = ""
  var modelName = ""
}
