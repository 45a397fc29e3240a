/*
 * Picks the resultStatus, result and memo entries out of a raw Alipay result map; AlipayPayHandler
 * reads only resultStatus.
 */
package cc.alvador.lib.social.entity

/**
 * 支付结果
 *
 */
class PayResult(rawResult: Map<String, String>?) {
    var resultStatus = ""
        private set
    var result = ""
        private set
    var memo = ""
        private set

    init {
        // A null map or a missing key leaves the field as an empty string, and any other key is
        // ignored.
        if (rawResult != null) {
            for ((key, value) in rawResult) {
                when (key) {
                    "resultStatus" -> resultStatus = value
                    "result" -> result = value
                    "memo" -> memo = value
                }
            }
        }
    }
}
