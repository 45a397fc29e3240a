/*
 * Mutable holder for one page of items plus next and previous page numbers, a total count and a
 * request time. Everything starts empty or zero.
 */
package cc.alvador.lib.businessweak.paging

abstract class PagedList<T> {

    var list = arrayListOf<T>()
    var nextPage = 0
    var prevPage = 0
    var total = 0
    var requestTime = 0L
}
