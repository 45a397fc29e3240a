/*
 * Returns to the home tab only when the top activity in ActivityStack is MainActivity; otherwise
 * the call does nothing and starts no activity.
 */
package cc.alvador.chejinjia.provider

import cc.alvador.chejinjia.common.provider.IMainNavigation
import cc.alvador.chejinjia.main.MainActivity
import cc.alvador.lib.activity.ActivityStack

class MainNavigationImpl : IMainNavigation {

    override fun openMain() {
        val myPageActivities = ActivityStack.topActivity
        if (myPageActivities != null && myPageActivities is MainActivity) {
            myPageActivities.selectHomeTab()
        }


    }
}
