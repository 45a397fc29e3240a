/*
 * Pairs a numeric id with a display name, defaulting to zero and empty.
 */
package cc.alvador.chejinjia.common.entity

class IdNameEntity {

    /**
     * id
     */
    var id = 0

    /**
     * 名称
     */
    var name = ""
}
