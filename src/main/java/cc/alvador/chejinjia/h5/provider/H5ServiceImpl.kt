/*
 * Implements IH5Service by handing navigation to H5Router and cache clearing to the X5 web SDK.
 * toH5Activity returns a configured RouteNavigator for the caller to start, while getH5Fragment
 * navigates at once and returns the fragment.
 */
package cc.alvador.chejinjia.h5.provider

import androidx.fragment.app.FragmentActivity
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.h5.router.H5Router
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.view.BaseFragment
import com.tencent.smtt.sdk.QbSdk

class H5ServiceImpl : IH5Service {
    override fun clearCache() {
        // Runs X5 environment initialisation with the application context and no callback,
        // then clears the cached web data.
        QbSdk.initX5Environment(AppHelper.context, null)
        QbSdk.clearAllWebViewCache(AppHelper.context, false)
    }

    /**
     * isShowCloseView exists only for the activity route; the fragment route takes no such
     * argument.
     */
    override fun toH5Activity(indexUrl: String, titleBgColor: Int, h5Data: String, fromPage: String, isShowErrorLayoutBackButton: Boolean, isShowCloseView: Boolean): RouteNavigator {
        return H5Router.buildActivityRoute(indexUrl, titleBgColor, h5Data, fromPage, isShowErrorLayoutBackButton, isShowCloseView)

    }

    override fun getH5Fragment(activity: FragmentActivity, indexUrl: String, titleBgColor: Int, h5Data: String, fromPage: String, isShowErrorLayoutBackButton: Boolean): BaseFragment {
        // The activity argument is used by H5Router to run navigation immediately.
        return H5Router.buildFragmentRoute(activity, indexUrl, titleBgColor, h5Data, fromPage, isShowErrorLayoutBackButton)
    }
}
