/*
 * Declares a service-provider contract that returns an AbsView built for a given Activity.
 */
package cc.alvador.chejinjia.common.provider

import android.app.Activity
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.view.base.AbsView

interface IUserNavigation : IServiceProvider {

    fun getUserView(activity: Activity): AbsView
}
