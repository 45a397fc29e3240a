/*
 * After each change, the view gets font index 1 with fill-and-stroke when it holds text, and
 * returns to index 2 when it is emptied.
 */
package cc.alvador.lib.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class TypefaceWatcher(private val textView: TextView) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (s.isEmpty()) CustomTextView.applyTypeface(textView, 2) else CustomTextView.applyTypeface(textView, 1)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
