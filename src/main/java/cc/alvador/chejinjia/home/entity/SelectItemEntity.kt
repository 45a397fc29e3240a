/*
 * Holds one filter option: an integer id, a display name, and two flags that both start false.
 */
package cc.alvador.chejinjia.home.entity

/**
 * 筛选配置、筛选标签数据
 */
class SelectItemEntity {
    var id: Int = 0
    var name: String = ""
    /**
     * 标识不同的配置，未全部选中时才有效
     */
    var isSelected: Boolean = false
    /**
     * 全部，只有在这个为false的情况下，isSelected才有效
     */
    var isAll: Boolean = false
}
