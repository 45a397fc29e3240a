/*
 * Builds the User-Agent header value from device properties and the platform's web user agent
 * template.
 */
package cc.alvador.lib.net.retrofit.model

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import cc.alvador.lib.util.ResourceUtils
import java.util.Locale

object UserAgent {
    /**
     * 构建user agent
     */
    @SuppressLint("PrivateApi")
    fun buildUserAgent(): String {
        val sb = StringBuilder()
        val version = Build.VERSION.RELEASE
        // Produces a middle part such as "13; en-us; Phone Build/ABC1". The model is added only on
        // release builds, whose codename is "REL".
        if (version.isNotEmpty()) sb.append(version) else sb.append("1.0")

        sb.append("; ")
        val locale = Locale.getDefault()
        val language = locale.language
        if (language != null) {
            sb.append(language.toLowerCase(locale))
            val country = locale.country
            if (!TextUtils.isEmpty(country)) sb.append("-").append(country.toLowerCase(locale))
        } else sb.append("en")

        if ("REL" == Build.VERSION.CODENAME) {
            val model = Build.MODEL
            if (model.isNotEmpty()) sb.append("; ").append(model)
        }

        val id = Build.ID
        if (id.isNotEmpty()) sb.append(" Build/").append(id)

        // Reflection reads the hidden web_user_agent string resource; any failure leaves baseUa
        // empty.
        var baseUa = ""
        try {
            val `class` = Class.forName("com.android.internal.R\$string")
            val webUserAgent = `class`.getDeclaredField("web_user_agent")
            val resId = webUserAgent.get(null) as Int
            baseUa = ResourceUtils.getString(resId)
        } catch (ignored: Exception) {
        }

        // A template found by reflection is filled with the built string and "Mobile ", in that
        // order; otherwise a fixed prefix is used.
        return if (TextUtils.isEmpty(baseUa)) "Retrofit/Acme Android$sb" else String.format(baseUa, sb, "Mobile ")
    }
}
