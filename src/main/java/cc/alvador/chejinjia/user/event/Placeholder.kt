package cc.alvador.chejinjia.user.event

/**
 * 占位
 */
class Placeholder {
}
