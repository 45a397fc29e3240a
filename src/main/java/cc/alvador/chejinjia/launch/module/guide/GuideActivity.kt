/*
 * Onboarding pager of three guide images with a page indicator, and an enter button shown only on
 * the last page. initData fills guidePages, which initWithBundle hands to GuideAdapter and the
 * ViewPager; initViews wires the button and the page listener. Entering records the current
 * version name as the guide version, then routes to login or main depending on whether a token
 * exists.
 */
package cc.alvador.chejinjia.launch.module.guide

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.widget.ImageView

import cc.alvador.chejinjia.common.user.UserSession
import cc.alvador.chejinjia.common.view.activity.MyBaseActivity
import cc.alvador.chejinjia.launch.R
import cc.alvador.chejinjia.launch.config.LaunchConfig
import cc.alvador.lib.ext.ClickDebounce
import cc.alvador.lib.ext.UiUtils
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.AppInfo
import cc.alvador.lib.util.StatusBarUtil
import cc.alvador.lib.widget.indircator.IndicatorView

/**
 * 引导页面
 */
class GuideActivity : MyBaseActivity() {

    /**
     * Drawable ids in display order; the last index decides when the enter button appears.
     */
    private val guidePages = ArrayList<Int>()

    override fun getLayoutID(): Int = R.layout.activity_guide

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        guidePages.add(R.drawable.pic_launch_guide_01)
        guidePages.add(R.drawable.pic_launch_guide_02)
        guidePages.add(R.drawable.pic_launch_guide_03)
        setPageTrackingEnabled(false)
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        super.initWithBundle(savedInstanceState)
        StatusBarUtil.setTransparent(this)

        val adapter = GuideAdapter(guidePages)

        val vpGuide = findViewById<ViewPager>(R.id.vpGuide)
        vpGuide.adapter = adapter

        // The indicator is bound to the same pager, looked up again by id after its adapter is
        // set.
        findViewById<IndicatorView>(R.id.indicatorView).setViewPager(findViewById<ViewPager>(R.id.vpGuide))
    }

    override fun initViews() {
        super.initViews()


        val btnEnterMain = findViewById<ImageView>(R.id.ivLaunch)

        btnEnterMain.ClickDebounce {
            enterApp()
        }

        findViewById<ViewPager>(R.id.vpGuide).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With three pages lastIndex is 2, so selecting page 2 shows the button and going
                // back to page 0 or 1 hides it again.
                if (position == guidePages.lastIndex) { //最后一页显示进入按钮
                    UiUtils.setVisible(this@GuideActivity, btnEnterMain)
                } else
                    UiUtils.setInVisible(this@GuideActivity, btnEnterMain)
            }
        })
    }

    private fun enterApp() {
        LaunchConfig.setGuideVersion(AppInfo.getVersionName())

        val token = UserSession.UserSessionHolder.get().getToken()
        // An empty token means no session, so the user goes to login. Either branch finishes the
        // guide after routing.
        if (token == "") {
            RouteRequest("/launch/login").navigate(this) {
                finish()
            }
        } else {
            RouteRequest("/main/main").navigate(this) {
                finish()
            }
        }
    }

}
