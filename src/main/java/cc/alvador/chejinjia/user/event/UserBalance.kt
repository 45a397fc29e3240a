package cc.alvador.chejinjia.user.event

/**
 * 用户 余额
 */
class UserBalance(val balance: String) {
}
