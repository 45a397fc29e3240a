package cc.alvador.chejinjia.common.entity

/**
 * Paging wrapper whose list starts empty, never null.
 */
abstract class PageResult<T> {
  var hasMore = false //是否还有数据
  var slide = 0 // 下拉还是上拉
  var top = "" // 最上面的数据
  var bottom = "" // 最下面的数据
  var list = ArrayList<T>()
}
