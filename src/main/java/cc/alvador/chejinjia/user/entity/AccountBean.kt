/*
 * Page of pay records that also carries the account balance string.
 */
package cc.alvador.chejinjia.user.entity

import cc.alvador.chejinjia.common.entity.PageResult

class AccountBean : PageResult<PayRecord>() {
    var account: String = ""
}
