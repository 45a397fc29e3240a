/*
 * Holds four counters, each wrapped in its own CountValue object.
 */
package cc.alvador.chejinjia.common.entity

class StatisticsEntity {

  val cameraCount = CountValue()
  val businessCount = CountValue()
  val quoteCount = CountValue()
  val dealCount = CountValue()

  class CountValue {
    var count = 0
  }

}
