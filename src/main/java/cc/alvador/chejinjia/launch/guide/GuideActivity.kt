/*
 * Shows the first-launch guide: a ViewPager of three drawables with an indicator, and an enter
 * button that GuidePageListener reveals only on the last page. picList has to be filled before
 * GuidePagerAdapter is built from it in restoreState. Tapping the button stores the current
 * version name as the guide version, then opens login when no token is stored or the main page
 * otherwise, finishing this activity once navigation has been handled.
 */
package cc.alvador.chejinjia.launch.guide

import android.os.Bundle
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.route.MainRoute
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.launch.R
import cc.alvador.chejinjia.launch.route.RouteRegistry
import cc.alvador.chejinjia.launch.storage.LaunchStorage
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : MyBaseActivity() {

    // Internal so that GuidePageListener can read its lastIndex; holds the drawable ids in page
    // order.
    internal val picList = mutableListOf<Int>()

    //记录引导版本，未登录跳转登录页，否则进入主页
    private fun verifyToActivity() {
        LaunchStorage.guideVersion = AppHelper.getVersionName()
        // An empty token counts as not logged in.
        if (AuthorityManager.getLazyInstance().token.isEmpty()) {
            RouteRegistry.loginRoute().navigate(this) {
                // finish is passed as the navigation callback, so the guide closes only after the
                // route has been handled.
                finish()
            }
        } else {
            MainRoute.getMainRoute().navigate(this) {
                finish()
            }
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_guide

    override fun initView() {
        super.initView()
        ivLaunch.throttleClick {
            verifyToActivity()
        }
        vpGuide.addOnPageChangeListener(GuidePageListener(this))
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        picList.add(R.drawable.pic_launch_guide_01)
        picList.add(R.drawable.pic_launch_guide_02)
        picList.add(R.drawable.pic_launch_guide_03)
        setStatsEnabled(false)
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        StatusBarUtils.setTransparentStatusBar(this)

        //初始化适配器
        vpGuide.setAdapter(GuidePagerAdapter(picList))
        // The indicator is bound after the adapter is set, so it can read the page count.
        indicatorView.setViewPager(vpGuide)
    }

}
