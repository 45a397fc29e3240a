/*
 * An edit text that adds a PhoneTextWatcher when it is built, which inserts spaces as the user
 * types. phoneText gives the text back with all whitespace removed, e.g. "123 4567 8901" becomes
 * "12345678901". separator and isUpdating are shared with that watcher.
 */
package cc.alvador.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import java.util.regex.Pattern

class TelEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs) {
    internal val separator = " "
    /**
     * The watcher sets this just before its own setText call, so the nested callback knows to
     * skip.
     */
    internal var isUpdating = false

    val phoneText: String
        get() = stripWhitespace(text!!.toString())

    var isBank = true


    init {
        addPhoneWatcher()
    }

    private fun addPhoneWatcher() {
        val textWatcher = PhoneTextWatcher(this)
        addTextChangedListener(textWatcher)
    }

    private fun stripWhitespace(s: String?): String {
        var result = ""
        if (s != null) {
            // \s* also matches empty runs, so find() succeeds on any string, including an empty
            // one. A null string yields "".
            val whitespace = Pattern.compile("\\s*|\t|\r|\n")
            val whitespaceMatcher = whitespace.matcher(s)
            if (whitespaceMatcher.find()) {
                result = whitespaceMatcher.replaceAll("")
            }
        }
        return result
    }
}
