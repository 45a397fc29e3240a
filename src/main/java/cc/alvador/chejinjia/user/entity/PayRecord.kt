/*
 * One balance record; the adapter reads type and payType as numeric codes.
 */
package cc.alvador.chejinjia.user.entity

class PayRecord {
    var payType: Int = 0
    var type: Int = 0
    var money: String = ""
    var serverName: String = ""
    var hphm: String = ""
    var sf: String = ""
    var createdAt: String = ""
}
