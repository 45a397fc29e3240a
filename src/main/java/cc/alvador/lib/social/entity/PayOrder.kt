/*
 * Holds the order string that AlipayPayHandler passes unchanged to PayTask.payV2.
 */
package cc.alvador.lib.social.entity

/**
 * 支付宝支付订单
 *
 */
class PayOrder {
    var str = ""
}
