/*
 * Holds one linkman's ID together with every group it belongs to, each group carrying an ID, name
 * and count.
 */
package cc.alvador.chejinjia.vehicle.entity

/**
 * 联系人和分组名称列表实体
 */
class LinkmanGroupEntity {

    /**
     * 联系人Id
     */
    var linkman: String = ""

    /**
     * 联系人所属分组
     */
    var groups: ArrayList<cc.alvador.chejinjia.vehicle.entity.LinkmanGroupEntity.Group> = arrayListOf()

    class Group {

        var groupId: Int = 0

        var name: String = ""

        var count: Int = 0
    }
}
