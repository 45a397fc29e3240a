/*
 * Checks a downloaded APK against an expected size and MD5, then hands it to the system installer,
 * optionally releasing the app afterwards.
 */
package cc.alvador.chejinjia.appupdate

import android.content.Context
import android.text.TextUtils
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.LogUtil
import java.io.File

object ApkUtils {

    fun verifyApk(apk: File, md5: String, size: Long): Boolean {

        if (!apk.exists()) {
            return false
        }

        val md5Value = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(apk)

        LogUtil.error(md5Value)

        if (TextUtils.isEmpty(md5Value)) {
            return false
        }

        if (apk.length() != size) {
            return false
        }

        // The hash comparison ignores case, so an uppercase expected MD5 still matches; only this
        // mismatch deletes the file, while a wrong size keeps it.
        if (!md5.equals(md5Value, true)) {
            apk.delete()
            return false
        }

        return true
    }

    fun installApk(context: Context, file: File, releaseApp: Boolean) {

        com.blankj.utilcode.util.AppUtils.installApp(file)

        if (releaseApp) {
            AppHelper.release()
        }
    }

}
