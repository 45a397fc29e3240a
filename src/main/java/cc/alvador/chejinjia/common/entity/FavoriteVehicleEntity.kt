/*
 * Holds one favorited vehicle: plate province, plate number and favorite time.
 */
package cc.alvador.chejinjia.common.entity

class FavoriteVehicleEntity {
  // 省份简称
  var sf = ""
  val hphm = ""
  // 收藏时间
  val favoriteTime = ""
}
