/*
 * Describes one row of the vehicle detail menu: either a divider, or a normal item with an icon, a
 * key label, a value and a right arrow that is shown by default.
 */
package cc.alvador.chejinjia.vehicle.entity

import cc.alvador.lib.widget.multiitem.entity.MultiItemType

/**
 * 车辆详情菜单实体类
 */
class VehicleMenuItemEntity : MultiItemType {

    /*--------------类型配置-------------*/
    companion object {
        /**
         * 分割线item
         */
        const val ITEM_TYPE_DIV = 1

        /**
         * 普通item
         */
        const val ITEM_TYPE_ITEM = 2
    }

    /*--------------基本属性-------------*/
    var iconDrawableResId = 0
    /**
     * The key, icon and colour fields hold Android resource IDs and default to 0, which is not a
     * valid resource ID.
     */
    var keyStringResId = 0
    var keyColorResId: Int = 0

    var valueStr: String = ""
    var valueColorResId: Int = 0
    var isRightArrowVisible: Boolean = true

    /*--------------辅助属性-------------*/
    /**
     * 是否是分割线
     */
    var isDiv: Boolean = false

    /*--------------重写方法-------------*/
    /**
     * 获得当前item的类型
     */
    override fun getItemType(): Int {
        // Only isDiv chooses the type: true gives ITEM_TYPE_DIV (1) and false gives ITEM_TYPE_ITEM
        // (2).
        return when (isDiv) {
            true -> ITEM_TYPE_DIV
            false -> ITEM_TYPE_ITEM
        }
    }
}
