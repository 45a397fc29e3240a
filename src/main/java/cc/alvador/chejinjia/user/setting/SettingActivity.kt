/*
 * Settings screen: taps open the password, about and feedback routes, start an update check or log
 * out and restart the app. A single UpdateManager, created in initArgs, is shared by the update
 * tap and the resume and activity-result callbacks. Every use goes through a safe call, so each
 * does nothing while the manager is still null. restoreState fills the version label.
 */
package cc.alvador.chejinjia.user.setting

import android.content.Intent
import android.os.Bundle
import cc.alvador.chejinjia.appupdate.DownloadListener
import cc.alvador.chejinjia.appupdate.UpdateManager
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.tool.AppRestarter
import cc.alvador.chejinjia.common.tool.StatusManager
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.route.UserRoutes
import cc.alvador.lib.route.navigate
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.activity_setting.*

/**
 * 设置页Activity
 */
class SettingActivity : MyBaseActivity() {

    private fun performLogout() {
        AppRestarter.logoutAndRestart(null, true)
    }

    private fun checkForUpdate() {
        updateChecker?.start()
    }

    // Stays null until initArgs runs.
    private var updateChecker: UpdateManager? = null

    override fun getLayoutID(): Int = R.layout.activity_setting

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is passed on, so the update flow can continue after returning from
        // another screen; resultCode and data are not used.
        updateChecker?.onActivityResult(requestCode)
    }

    override fun onResume() {
        super.onResume()
        updateChecker?.onResume()
    }

    override fun initView() {
        super.initView()
        llModifyPassword.throttleClick {
            UserRoutes.getModifyPasswordRoute().navigate(this@SettingActivity)
        }
        llAbout.throttleClick {
            UserRoutes.getAboutRoute().navigate(this@SettingActivity)
        }
        llFeedback.throttleClick {
            UserRoutes.getFeedbackRoute().navigate(this@SettingActivity)
        }
        llCheckUpdate.throttleClick {
            checkForUpdate()
        }
        btnLogout.throttleClick {
            performLogout()
        }
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        // The listener shows a message when checking starts. On each progress call it shows the
        // given message and dismisses the loading indicator.
        updateChecker = UpdateManager(this, supportFragmentManager, true, object : DownloadListener {
            override fun onStart() {
                showMessage("检查中...")
            }

            override fun onProgress(progress: Int, message: String) {
                showMessage(message)
                dismissLoading()
            }
        })
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // The suffix comes from the first substring that matches the API base URL, so a URL
        // containing both "newdev" and "hnew" gets the "newdev" label. For example, version 1.2.0
        // with a "newtest" URL gives "V1.2.0－测试版". When isStateFour is true, or no substring
        // matches, the result is just "V1.2.0".
        val versionText = "V${AppHelper.getVersionName()}".let {
            if (StatusManager.instance.isStateFour) it else {
                when {
                    ApiConfig.instance.apiBaseUrl.contains("newdev") -> "${it}－开发版"
                    ApiConfig.instance.apiBaseUrl.contains("newtest") -> "${it}－测试版"
                    ApiConfig.instance.apiBaseUrl.contains("preview") -> "${it}－预览版"
                    ApiConfig.instance.apiBaseUrl.contains("hnew") -> "${it}－正式版"
                    else -> it
                }
            }
        }
        tvVersion.text = versionText
    }
}
