package cc.alvador.chejinjia.common.entity

class HomePageEntity {

  var isShowInHomePage = false

  var is_read = 0
  var sf = ""
  var hphm = ""
  val items: ArrayList<HomePageEntity.MessageItem> = ArrayList()
  var singleType = -1

  /**
   * Zero when the first item's type is 200 or is_read is 1. Otherwise it counts items with isRead
   * 0; for example, isRead 0, 1, 0 gives 2.
   */
  val unreadCount: Int
    get() = if (items[0].type == 200 || is_read == 1) {
      0
    } else {
      items.filter { it.isRead == 0 }.size
    }

  val perfectInfoItem = MessageItem()

  val reservationCount = CountInfo()
  val queryRecordCount = CountInfo()
  val quoteCount = CountInfo()
  val dealCount = CountInfo()

  var time = ""

  companion object {

    const val SINGLE_TYPE_CAMERA = 1
  }

  class MessageItem {
    var id = 0
    var title = ""
    var content = ""

    // 类型为 200 的消息不计入未读数
    var type = 0

    var isRead = 0
    var reportNumber = ""
    var createdAt: Long = 0
    var arrival = 0
    var brandImg = ""
    var seriesName = ""
  }

  class CountInfo {
    var count = 0
    var isRead = 0
  }

}
