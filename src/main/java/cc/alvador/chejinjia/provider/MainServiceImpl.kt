/*
 * Implements IMainService. refreshTabs selects the home tab only when the current activity is a
 * MainActivity and does nothing otherwise. getCurrentTab returns MainActivity's shortProvince
 * value.
 */
package cc.alvador.chejinjia.provider

import android.content.Context
import cc.alvador.chejinjia.common.provider.IMainService
import cc.alvador.chejinjia.main.MainActivity
import cc.alvador.lib.activity.ActivityStack

class MainServiceImpl : IMainService {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun refreshTabs() {
        ActivityStack.currentActivity?.let {
            if (it is MainActivity) {
                it.selectHomeTab()
            }
        }
    }

    override fun getCurrentTab(): String {
        return MainActivity.shortProvince
    }
}
