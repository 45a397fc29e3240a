package cc.alvador.chejinjia.user.event

/**
 * 占位
 */
class Placeholder {
}

/**
 * 充值成功
 */
class RechargeSuccessEvent
