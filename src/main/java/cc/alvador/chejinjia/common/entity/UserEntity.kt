/*
 * Holds a user's token, id, phone, name and shop name as mutable fields.
 */
package cc.alvador.chejinjia.common.entity

class UserEntity {

    /**
     * 是否认证真实姓名
     */
    var authTrueName = 0

    var token = ""

    var uid = "" //用户id
    var phone = "" //手机号
    var name = ""

    var shopName = ""
}
