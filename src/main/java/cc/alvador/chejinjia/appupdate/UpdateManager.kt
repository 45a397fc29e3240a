/*
 * Runs an in-app update flow: start() sends a check request, JsonCallback passes the reply to
 * parseJson, and parseJson hands an UpdateInfo to handleUpdateCheck on the UI thread. Depending on
 * the force flag, the silent flag and the stored prompt version and time, the check either shows
 * the update prompt or reports a result code to the listener. Accepting the prompt verifies a
 * cached APK named after the MD5, or else downloads it with a resumable Range request, and then
 * installs it, asking for the unknown-sources permission on Android O and later. The host must
 * forward onResume and onActivityResult so the manager can see a return from the installer and the
 * settings result for request 2001. The info and apkFile fields are the state that these steps
 * share.
 */
package cc.alvador.chejinjia.appupdate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import cc.alvador.chejinjia.appupdate.api.UpdateApi
import cc.alvador.chejinjia.appupdate.model.UpdateInfo
import cc.alvador.chejinjia.appupdate.prefs.UpdatePromptPrefs
import cc.alvador.lib.net.retrofit.callback.FileCallback
import cc.alvador.lib.net.retrofit.RetrofitManager
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.JsonUtils
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.applySchedulers
import cc.alvador.lib.view2.disposeSafely
import cc.alvador.lib.widget.CustomTextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Update manager
 */
class UpdateManager(private val activity: Activity, private val fragmentManager: FragmentManager,
                    private val silent: Boolean, internal val listener: DownloadListener) {
    /**
     * Holds the pending check request; start() disposes it first, so only the latest check stays
     * active.
     */
    private var subscription: Disposable? = null

    /**
     * Holds the last parsed server reply; every later step reads its version, md5, size, path and
     * force flag from here.
     */
    private var info = UpdateInfo()
    /**
     * Points at the APK that installApk and onActivityResult act on; verifyOrDownload,
     * startDownload and handleUpdateCheck set it.
     */
    private var apkFile = File("")
    /**
     * Is set only after the installer has been launched, so that onResume can tell a return from
     * the installer apart from an ordinary resume.
     */
    private var installing = false

    fun start() {
        installing = false
        listener.onStart()
        subscription?.disposeSafely()
        // The activity must implement LifecycleOwner, or this cast throws ClassCastException.
        subscription = UpdateApi.createRequest()
                .setConnectTimeout(5000L)
                .setReadTimeout(5000L)
                .setWriteTimeout(5000L)
                .bindLifecycle(activity as LifecycleOwner)
                .execute(JsonCallback(this))
    }

    fun onResume() {
        // A resume after launching the installer is reported as a cancelled update. The flag is
        // cleared first, so code 1004 is sent only once per install attempt.
        if (installing) {
            installing = false
            listener.onProgress(1004, ResourceUtils.getString(R.string.app_update_cancel_update))
        }
    }

    private fun showUpdateDialog() {
        val dialog = UpdatePromptDialog.newInstance(info.version, info.desc)
        // Storing the prompt time here lets the once-a-day check in handleUpdateCheck hold back
        // the next prompt for this version.
        dialog.onUpdateClick = {
            dialog.dismissSafely()
            UpdatePromptPrefs.promptTime = "${System.currentTimeMillis()}"
            verifyOrDownload()
        }
        // For a forced update, closing the prompt calls AppHelper.release(); otherwise it records
        // the prompt time and reports code 1003.
        dialog.onCloseClick = {
            dialog.dismissSafely()
            if (info.isForce == 1) {
                AppHelper.release()
            } else {
                UpdatePromptPrefs.promptTime = "${System.currentTimeMillis()}"
                listener.onProgress(1003, ResourceUtils.getString(R.string.app_update_check_update_later))
            }
        }
        dialog.showDialog(fragmentManager)
    }

    private fun verifyOrDownload() {
        // The file name comes only from the MD5, so a complete or partial file from an earlier
        // attempt at the same version is found again here.
        apkFile = File(activity.externalCacheDir, "${info.md5}.apk")
        if (ApkUtils.verifyApk(apkFile, info.md5, info.size)) {
            installWithPermissionCheck()
        } else {
            startDownload()
        }
    }

    /**
     * Neither a back press nor a tap outside dismisses this dialog, so the user must pick
     * continue, which runs verifyOrDownload again, or cancel.
     */
    internal fun showErrorDialog(@StringRes messageRes: Int) {
        val dialog = MaterialDialog(activity)
        dialog.title(R.string.app_update_alert_title)
        dialog.message(messageRes)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.positiveButton(R.string.app_update_alert_continue_update) { verifyOrDownload() }
        dialog.negativeButton(R.string.app_update_alert_cancel_update) { cancelUpdate() }
        dialog.show()
    }

    private fun cancelUpdate() {
        if (info.isForce == 1) {
            AppHelper.release()
        } else {
            listener.onProgress(1004, ResourceUtils.getString(R.string.app_update_cancel_update))
        }
    }

    private fun installWithPermissionCheck() {
        // Below Android O there is no per-app install permission to check, so the APK installs
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            installApk()
        } else if (activity.packageManager.canRequestPackageInstalls()) {
            installApk()
        } else {
            val dialog = MaterialDialog(activity)
            dialog.message(R.string.app_update_open_install_permission_content)
            dialog.cancelable(false)
            dialog.cancelOnTouchOutside(false)
            dialog.positiveButton(R.string.common_positive) {
                // Opens the system settings screen for this app's unknown-sources permission.
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                // the result comes back through onActivityResult with request code 2001
                ActivityCompat.startActivityForResult(activity, intent, 2001, Bundle())
            }
            dialog.negativeButton(R.string.common_negative) {
                if (info.isForce == 1) {
                    AppHelper.release()
                } else {
                    UpdatePromptPrefs.promptTime = "${System.currentTimeMillis()}"
                    listener.onProgress(1003, ResourceUtils.getString(R.string.app_update_check_update_later))
                }
            }
            dialog.show()
        }
    }

    private fun startDownload() {
        // This local shadows the field; the cancel listener and the timeout read it to stop this
        // download.
        var subscription: Disposable? = null
        var timeoutSubscription: Disposable? = null
        val dialog = MaterialDialog(activity)
        dialog.cancelOnTouchOutside(false)
        dialog.customView(R.layout.app_update_dialog_download_progress)
        val progressView = dialog.getCustomView() as LinearLayout
        progressView.findViewById<CustomTextView>(R.id.tvContent).setText(R.string.app_update_downloading)
        val progress = progressView.findViewById<MaterialProgressBar>(R.id.progress)
        // Only the bar's max changes here; updateProgress reads it back to turn bytes into a
        // percentage.
        progress.max = info.size.toInt()
        // A back press stops both the download and the timeout, then offers to continue or cancel;
        // continuing resumes from the bytes already written.
        dialog.setOnCancelListener {
            dialog.dismiss()
            showErrorDialog(R.string.app_update_stop_download)
            subscription?.disposeSafely()
            timeoutSubscription?.disposeSafely()
        }
        apkFile = File(activity.externalCacheDir, "${info.md5}.apk")
        var completedSize: Long = 0
        // The resume offset is the length of the partial file. With 300 of 1000 bytes on disk, the
        // header below asks for bytes=300-999.
        if (apkFile.exists()) {
            completedSize = apkFile.length()
        }
        updateProgress(progressView, completedSize)
        dialog.show()
        // resume from the bytes already on disk
        subscription = RetrofitManager.newBaseRequest(info.path)
                .addHeader("Range", "bytes=$completedSize-${info.size - 1}")
                .bindLifecycle(activity as LifecycleOwner)
                .execute(object : FileCallback(activity.getExternalCacheDir()!!.absolutePath, "${info.md5}.apk", completedSize) {
                    override fun onSuccess(data: File) {
                        // Both success and error dispose the timer, so it cannot raise a second
                        // error dialog afterwards.
                        timeoutSubscription?.disposeSafely()
                        dialog.dismiss()
                        // The finished file is checked against the MD5 and size before installing;
                        // on a mismatch the user can retry through the error dialog.
                        if (ApkUtils.verifyApk(data, info.md5, info.size)) {
                            installWithPermissionCheck()
                        } else {
                            showErrorDialog(R.string.app_update_verify_apk_fail)
                        }
                    }

                    override fun onDownloadProgress(completedSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                        super.onDownloadProgress(completedSize, totalSize, progress, networkSpeed)
                        updateProgress(progressView, completedSize)
                    }

                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        timeoutSubscription?.disposeSafely()
                        dialog.dismiss()
                        showErrorDialog(R.string.app_update_network_error)
                    }
                })
        // download timeout
        timeoutSubscription = Observable.just("")
                .delay(120000L, TimeUnit.MILLISECONDS)
                .applySchedulers()
                .subscribe({
                    subscription?.disposeSafely()
                    dialog.dismiss()
                    showErrorDialog(R.string.app_update_network_error)
                })
    }

    private fun handleUpdateCheck() {
        when (info.isUpdate) {
            1 -> {
                // Forced and silent checks always show the prompt; only the non-silent, optional
                // case is throttled by the stored version and time.
                if (info.isForce == 1) {
                    showUpdateDialog()
                } else if (silent) {
                    showUpdateDialog()
                } else {
                    val promptVersion = UpdatePromptPrefs.promptVersion
                    // With no stored version, the current version is recorded and the prompt is
                    // shown at once.
                    if (promptVersion.isEmpty()) {
                        UpdatePromptPrefs.promptVersion = info.version
                        showUpdateDialog()
                    } else if (promptVersion == info.version) {
                        val promptTime = UpdatePromptPrefs.promptTime
                        // prompt the same version at most once a day
                        if (!promptTime.isEmpty() && System.currentTimeMillis() - promptTime.toLong() < 86400000L) {
                            listener.onProgress(1003, ResourceUtils.getString(R.string.app_update_check_update_later))
                        } else {
                            showUpdateDialog()
                        }
                    } else {
                        // A version different from the stored one resets the throttle by replacing
                        // the stored version, so the new version's prompt shows at once.
                        UpdatePromptPrefs.promptVersion = info.version
                        showUpdateDialog()
                    }
                }
            }
            else -> {
                // When isUpdate is not 1, any cached APK matching this reply's MD5 is deleted
                // before reporting code 1002.
                apkFile = File(activity.externalCacheDir, "${info.md5}.apk")
                if (apkFile.exists()) {
                    apkFile.delete()
                }
                listener.onProgress(1002, ResourceUtils.getString(R.string.app_update_no_newer_version))
            }
        }
    }

    private fun installApk() {
        // The force flag is passed on to ApkUtils; installing is set only after the call returns.
        ApkUtils.installApk(activity, apkFile, info.isForce == 1)
        installing = true
    }

    private fun updateProgress(progressView: LinearLayout, completedSize: Long) {
        val progress = progressView.findViewById<MaterialProgressBar>(R.id.progress)
        // Takes the byte count as an Int for the bar; the percentage below uses Long arithmetic,
        // so 300 of 1000 bytes shows 300*100/1000 = 30.
        progress.progress = completedSize.toInt()
        val tvProgressView = progressView.findViewById<CustomTextView>(R.id.tvProgress)
        tvProgressView.text = String.format(ResourceUtils.getString(R.string.app_update_downloading_progress),
                completedSize * 100 / progressView.findViewById<MaterialProgressBar>(R.id.progress).max)
    }

    internal fun parseJson(json: String) {
        // The JSON parsing runs off the main thread. Every listener call and every write to info
        // goes through uiThread, so dialogs and state change only on the UI thread.
        doAsync {
            // A body that is no JSON, or has no code, goes to the else branch below.
            val response = try {
                JSONObject(json)
            } catch (e: JSONException) {
                LogUtil.printThrowable(e)
                JSONObject()
            }
            // A missing or non-numeric code gives -1 and falls to the parse-error branch.
            val code = response.optInt("code", -1)
            val info: UpdateInfo?
            when (code) {
                30000 -> {
                    try {
                        // getJSONObject throws when "data" is missing or is not an object; the
                        // catch below turns that into code 1001.
                        info = JsonUtils.fromJson<UpdateInfo>(response.getJSONObject("data").toString(), UpdateInfo::class.java)
                        uiThread {
                            if (info != null) {
                                this@UpdateManager.info = info
                                handleUpdateCheck()
                            } else {
                                listener.onProgress(1001, ResourceUtils.getString(R.string.app_update_parse_error))
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil.printThrowable(e)
                        uiThread {
                            listener.onProgress(1001, ResourceUtils.getString(R.string.app_update_parse_error))
                        }
                    }
                }
                30001 -> {
                    uiThread {
                        listener.onProgress(1002, ResourceUtils.getString(R.string.app_update_no_newer_version))
                    }
                }
                else -> {
                    uiThread {
                        listener.onProgress(1001, ResourceUtils.getString(R.string.app_update_parse_error))
                    }
                }
            }
        }
    }

    /**
     * canRequestPackageInstalls needs API 26, and request 2001 is only started from the Android O
     * branch of installWithPermissionCheck.
     */
    @SuppressLint("NewApi")
    fun onActivityResult(requestCode: Int) {
        when (requestCode) {
            2001 -> {
                // A granted permission installs the file only if it still verifies. A denied
                // permission goes to cancelUpdate, which calls AppHelper.release() for a forced
                // update and otherwise reports code 1004.
                if (activity.packageManager.canRequestPackageInstalls()) {
                    if (ApkUtils.verifyApk(apkFile, info.md5, info.size)) {
                        installApk()
                    }
                } else {
                    cancelUpdate()
                }
            }
        }
    }

    companion object
}
