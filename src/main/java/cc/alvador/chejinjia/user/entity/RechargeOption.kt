/*
 * One selectable recharge amount, with its id and money text.
 */
package cc.alvador.chejinjia.user.entity

class RechargeOption {
    var id = 0
    var money: String = ""
    var isSelected = false
}
