package cc.alvador.chejinjia.user.event

/**
 * 用户 姓名
 */
class UserName(val name: String) {
}
