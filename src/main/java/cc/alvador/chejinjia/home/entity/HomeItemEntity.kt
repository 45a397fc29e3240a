/*
 * Extends BrandEntity with an isAdd flag: getItemType reports ITEM_TYPE_ADD (4) when the flag is
 * set, else ITEM_TYPE_NORMAL (3).
 */
package cc.alvador.chejinjia.home.entity

import cc.alvador.chejinjia.common.entity.BrandEntity

class HomeItemEntity : BrandEntity() {
    companion object {
        //普通的Item
        const val ITEM_TYPE_NORMAL = 3
        const val ITEM_TYPE_ADD = 4
    }

    var isAdd = false

    override fun getItemType(): Int {
        return if (isAdd) ITEM_TYPE_ADD else ITEM_TYPE_NORMAL
    }
}
