/*
 * Handles the login response: on success it saves the token, last phone and user data, sets up
 * per-user storage and opens the main screen; on error it clears the dialog's loading state and
 * shows the message.
 */
package cc.alvador.chejinjia.launch.login

import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.route.MainRoute
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.chejinjia.launch.storage.LaunchStorage

class LoginCallback(val dialog: LoginDialog, clazz: Class<UserEntity>, silent: Boolean)
    : ObjectCallback<UserEntity>(clazz, silent) {

    override fun onSuccess(data: UserEntity) {
        AuthorityManager.getLazyInstance().token = data.token
        LaunchStorage.lastUserPhone = data.phone
        UserCache.userInfo = data
        CacheManager.initUserStorage(data.uid)
        // Navigation runs after every store above, so the main screen finds them ready; its
        // callback then finishes the host activity, if any.
        MainRoute.getMainRoute().navigateToMain(dialog) {
            dialog.activity?.finish()
        }
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        dialog.dismissLoading()
        dialog.showMessage(message)
    }
}
