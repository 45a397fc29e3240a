/*
 * Groups filter option lists, four of SelectItemEntity and one of BrandEntity, all starting empty,
 * plus an integer isPush that defaults to 1, the same default PushConfigEntity uses.
 */
package cc.alvador.chejinjia.home.entity

import cc.alvador.chejinjia.common.entity.BrandEntity
import java.util.ArrayList

/**
* 筛选配置、筛选标签数据
*/
class SelectionEntity{
    /**
     * 客户标签
     */
    var customerList: ArrayList<SelectItemEntity> = arrayListOf()
    /**
     * 商机信息
     */
    var businessList: ArrayList<SelectItemEntity> = arrayListOf()
    /**
     * 联系类
     */
    var contactList: ArrayList<SelectItemEntity> = arrayListOf()
    /**
     * 客户分组标签
     */
    var customerGroupList: ArrayList<SelectItemEntity> = arrayListOf()

    /**
     * 车型标签
     */
    var vehicleBrandList: ArrayList<BrandEntity> = arrayListOf()

    var isPush: Int = 1
}
