/*
 * Models one row of a brand list, which is either a brand or a group header.
 */
package cc.alvador.chejinjia.common.entity

import cc.alvador.lib.widget.multiitem.entity.MultiItemType

open class BrandEntity : MultiItemType {

    /**
     * 品牌id
     */
    var brandId: Int = 0

    /**
     * 品牌名
     */
    var brandName = ""

    /**
     * 品牌首字母
     */
    var initial = ""

    /**
     * 品牌图片
     */
    var brandImg = ""

    /**
     * 分组名
     */
    internal var initialName = ""

    internal var isSelect = false

    /**
     * A non-empty initialName makes the row a header (2); an empty one makes it a brand row (1).
     */
    override fun getItemType(): Int = if (initialName.isEmpty()) ITEM_TYPE_BRAND else ITEM_TYPE_INITIAL

    companion object {
        const val ITEM_TYPE_BRAND = 1
        const val ITEM_TYPE_INITIAL = 2
    }
}
