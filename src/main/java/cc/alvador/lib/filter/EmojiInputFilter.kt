/*
 * Input filter that rejects a whole inserted chunk of text when any of its characters falls in one
 * of three symbol ranges, and shows a toast. Otherwise the text passes through unchanged.
 */
package cc.alvador.lib.filter

import android.text.InputFilter
import android.text.Spanned
import cc.alvador.lib.util.ToastUtils
import java.util.regex.Pattern

@Suppress("unused")
class EmojiInputFilter : InputFilter {

    private val emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val emojiMatcher = emojiPattern.matcher(source)

        // Returning an empty string drops the entire insertion. Returning null keeps the text as
        // typed.
        return if (emojiMatcher.find()) {
            ToastUtils.showTextAlt("不支持输入emoj表情")
            ""
        } else {
            null
        }
    }
}
