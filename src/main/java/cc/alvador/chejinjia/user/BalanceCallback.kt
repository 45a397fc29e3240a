/*
 * Hands the AccountSummary from the user-center request to UserFragment.bindUserInfo, which fills
 * the balance, record counts and verification status.
 */
package cc.alvador.chejinjia.user

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.user.entity.AccountSummary

class BalanceCallback(private val fragment: UserFragment, clazz: Class<AccountSummary>) : ObjectCallback<AccountSummary>(clazz) {
    override fun onSuccess(data: AccountSummary) {
        fragment.bindUserInfo(data)
    }
}
