/*
 * Splash advert screen that shows an ad image, a skip countdown and a clickable ad, then leaves
 * for login or main as the presenter decides. The presenter pushes the image, the countdown and
 * the destination through the View callbacks, and clicks go back to it via skip and onAdvertClick.
 * Routing happens only while the window has focus. Otherwise the route is parked in pendingRoute
 * and replayed in onWindowFocusChanged, where an opened ad re-triggers skip instead.
 */
package cc.alvador.chejinjia.launch.module.advert

import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import cc.alvador.chejinjia.common.view.activity.MyBaseMVPActivity
import cc.alvador.chejinjia.common.widget.CustomTextView
import cc.alvador.chejinjia.launch.R
import cc.alvador.chejinjia.launch.config.LaunchConfig
import cc.alvador.lib.ext.ClickDebounce
import cc.alvador.lib.ext.UiUtils
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtil
import cc.alvador.lib.util.StatusBarUtil

/**
 * 开屏广告Activity
 */
class AdvertActivity : MyBaseMVPActivity<AdvertContract.Presenter>(), AdvertContract.View {
    /** 等待启动目标，需要挂起Activity，onWindowFocus启动之后finish */
    private var pendingRoute = ""
    /** 已打开广告链接，窗口重新获得焦点时继续跳过流程 */
    private var adShown = false

    /**
     * Resolved once at construction and reused for every countdown update.
     */
    private val mSkipTextColor = ResourceUtil.getColor(R.color.green07)

    override fun getLayoutID(): Int = R.layout.activity_advert

    override fun createPresenter(): AdvertContract.Presenter = AdvertPresenter()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setPageTrackingEnabled(false)
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        super.initWithBundle(savedInstanceState)
        StatusBarUtil.setFullScreen(this)
    }

    override fun initViews() {
        super.initViews()

        val adGroup = findViewById<ImageView>(R.id.ivAvdert)

        adGroup.ClickDebounce {
            openAdUrl()
        }

        val skipBtn = findViewById<CustomTextView>(R.id.tvSkip)
        skipBtn.ClickDebounce {
            getPresenter().skip()
        }
    }

    override fun showAdImage(bitmap: Bitmap) {
        UiUtils.call(this) {
            findViewById<ImageView>(R.id.ivAvdert).setImageBitmap(bitmap)
        }
    }

    override fun goToLogin() {
        navigateTo("/launch/login")
    }

    override fun goToMain() {
        navigateTo("/main/main")
    }

    override fun showSkipCountdown(countdown: Int) {
        UiUtils.call(this) {
            val span = SpannableString("跳过( $countdown )")
            // Colors only index 4, the first digit. For countdown 3 the text is 跳过( 3 ) and just
            // the 3 takes mSkipTextColor.
            span.setSpan(ForegroundColorSpan(mSkipTextColor), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<CustomTextView>(R.id.tvSkip).text = span
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Once an ad link has been opened, adShown stays true, so every regained focus calls skip
        // and the parked route is not replayed here.
        if (hasFocus) {
            /** 广告展示结束，等待next */
            if (adShown) {
                getPresenter().skip()
            } else {
                if (pendingRoute != "") {
                    RouteRequest(pendingRoute).navigate(this) {
                        finish()
                    }
                }
            }
        }

    }

    private fun navigateTo(route: String) {
        // Without focus, for example while the ad page is on top, the route is stored for
        // onWindowFocusChanged. With focus it navigates now, and the callback finishes this
        // activity.
        if (hasWindowFocus()) {
            RouteRequest(route).navigate(this) {
                finish()
            }
        } else {
            pendingRoute = route
        }
    }

    private fun openAdUrl() {
        val url = LaunchConfig.getAdvertUrl()
        // An empty configured URL makes the ad click do nothing. adShown is set before the page
        // opens, so returning to this window triggers skip.
        if (url != "") {
            getPresenter().onAdvertClick()
            adShown = true
            RouteRequest("/common/webAppActivity")
                    .putExtra("indexUrl", url)
                    .putExtra("titleBgColor", ResourceUtil.getColor(R.color.green07))
                    .navigate(this)
        }
    }

}
