/*
 * Account totals: a float balance, a name-verification flag and query and quote counts.
 */
package cc.alvador.chejinjia.user.entity

class AccountSummary {
    var account: Float = 0.toFloat()
    var authTrueName: Int = 0
    var queryCount: Int = 0
    var querySuccessCount: Int = 0
    var quoteCount: Int = 0
    var quoteFinishedCount: Int = 0
    var quoteUnexpiredCount: Int = 0
}
