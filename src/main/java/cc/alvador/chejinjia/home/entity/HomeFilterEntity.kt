/*
 * Holds filter selections as integer lists and a brand list, plus an isPush flag that starts at 1.
 */
package cc.alvador.chejinjia.home.entity

class HomeFilterEntity {
    var customer = arrayListOf<Int>()
    var niche = arrayListOf<Int>()
    var contact = arrayListOf<Int>()
    var group = arrayListOf<Int>()
    var brand = arrayListOf<SelectItemEntity>()
    var isPush: Int = 1
}
