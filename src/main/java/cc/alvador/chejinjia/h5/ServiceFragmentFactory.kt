/*
 * Gets the H5 fragment for the service page from the router-provided IH5Service, passing the page
 * route, a color resource and a non-dark style.
 */
package cc.alvador.chejinjia.h5

import androidx.fragment.app.FragmentActivity
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view.BaseFragment

object ServiceFragmentFactory {

    fun createServiceFragment(activity: FragmentActivity): BaseFragment {

        return Router.getService(IH5Service::class.java)
                ?.getH5Fragment(activity, "service/#/", ResourceUtils.getColor(2131099708), isDark = false) as BaseFragment
    }

}
