/*
 * Login landing screen: a banner of two images that plays on its own, a separate indicator that
 * LoginPageListener keeps in step, a login button that opens LoginDialog, and an environment
 * panel. Autoplay starts in onPreResume and stops in onStop, so it runs only while the screen is
 * in the foreground. The panel is hidden when StatusManager reports isStateFour. Otherwise it
 * shows the API and web base URLs, each with a display name from resolveEnvName, and tapping the
 * API prompt opens SwitchUrlDialog.
 */
package cc.alvador.chejinjia.launch.login

import android.os.Bundle
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.tool.StatusManager
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.launch.R
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.banner.GlideImageLoader
import com.youth.banner.BannerConfig
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : MyBaseActivity() {

    private val picList = mutableListOf<Int>()
    // Both dialogs are created once with the activity and reused on every tap.
    private val loginDialog: LoginDialog = LoginDialog()
    private val appUrlDialog = SwitchUrlDialog()

    /***
     * 根据环境地址得到显示的环境名称
     */
    private fun resolveEnvName(url: String): String {
        // The checks run in order and stop at the first match: a URL containing both newtest and
        // preview gets the test name, and a URL matching none gets the unknown name.
        return when {
            url.contains("newtest") -> getString(R.string.launch_env_url_test)
            url.contains("newdev") -> getString(R.string.launch_env_url_dev)
            url.contains("preview") -> getString(R.string.launch_env_url_preview)
            url.contains("hnew") -> getString(R.string.launch_env_url_release)
            else -> getString(R.string.launch_env_url_unknown)
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_login

    override fun onStop() {
        super.onStop()
        banner.stopAutoPlay()
    }

    override fun initView() {
        // The banner is set to NOT_INDICATOR in restoreState, so this listener is what moves the
        // custom indicatorView.
        banner.setOnPageChangeListener(LoginPageListener(this@LoginActivity))

        btnLogin.throttleClick {
            loginDialog.showDialog(supportFragmentManager)
        }

        appUrlPrompt.throttleClick {
            appUrlDialog.showDialog(supportFragmentManager)
        }

    }

    override fun onPreResume() {
        super.onPreResume()
        banner.startAutoPlay()
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        picList.add(R.drawable.pic_launch_login_01)
        picList.add(R.drawable.pic_launch_login_02)
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        StatusBarUtils.setTransparentStatusBar(this)
        // The indicator count and the banner images both come from picList, so they stay equal.
        indicatorView.setIndicatorCount(picList.size)
        banner.setImageLoader(GlideImageLoader())
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR)
        banner.setImages(picList)
        banner.start()
        //切换环境
        if (StatusManager.instance.isStateFour) {
            gone(llSwitchEnvironment)
        } else {
            visible(llSwitchEnvironment)
            // The prompts show the environment name derived from each URL, while appUrl and H5Url
            // below show the raw URLs.
            appUrlPrompt.text = String.format(ResourceUtils.getString(R.string.launch_app_env_url), resolveEnvName(ApiConfig.instance.apiBaseUrl))
            H5UrlPrompt.text = String.format(ResourceUtils.getString(R.string.launch_h5_env_url), resolveEnvName(ApiConfig.instance.webBaseUrl))
            appUrl.text = ApiConfig.instance.apiBaseUrl
            H5Url.text = ApiConfig.instance.webBaseUrl
        }
    }

}
