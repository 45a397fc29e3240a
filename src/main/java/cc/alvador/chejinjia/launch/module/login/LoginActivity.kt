/*
 * Shows the login screen: a two-image banner with a separate indicator view that follows its page
 * changes, and a login button that opens a dialog through LoginDialogHelper. initData fills the
 * image list before initWithBundle sizes the indicator from it and starts the banner. Auto-play
 * starts in onPreResume and stops in onStop.
 */
package cc.alvador.chejinjia.launch.module.login

import android.os.Bundle
import cc.alvador.lib.extension.setOnSingleClickListener
import cc.alvador.lib.imageloader.BannerImageLoader
import cc.alvador.lib.util.ActivityWindowHelper
import com.youth.banner.BannerConfig
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录页面
 */
class LoginActivity : cc.alvador.chejinjia.common.view.activity.MyBaseActivity() {
    private val bannerImages = ArrayList<Int>()

    private val loginDialogHelper = cc.alvador.chejinjia.launch.module.login.LoginDialogHelper()

    override fun getLayoutID() = cc.alvador.chejinjia.launch.R.layout.activity_login

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        bannerImages.add(cc.alvador.chejinjia.launch.R.drawable.pic_launch_login_01)
        bannerImages.add(cc.alvador.chejinjia.launch.R.drawable.pic_launch_login_02)
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        super.initWithBundle(savedInstanceState)
        ActivityWindowHelper.setup(this)

        // The indicator count comes from the list filled in initData, so with the two images added
        // there it is set to 2.
        indicatorView.setIndicatorCount(bannerImages.size)
        banner.setImageLoader(BannerImageLoader())
        // The banner's own indicator is turned off, so indicatorView is the only one shown.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR)
        banner.setImages(bannerImages)
        banner.start()
    }

    override fun initViews() {
        banner.setOnPageChangeListener(object : android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                indicatorView.setCurrentPosition(position)
            }
        })

        // 登录提示
        btnLogin.setOnSingleClickListener { loginDialogHelper.show(supportFragmentManager) }
    }

    override fun onPreResume() {
        super.onPreResume()
        banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        banner.stopAutoPlay()
    }

}
