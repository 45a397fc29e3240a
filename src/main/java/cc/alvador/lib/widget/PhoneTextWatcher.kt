/*
 * Regroups a TelEditText's characters while isBank is true: a first group of 3, then groups of 4,
 * joined by the view's separator. setText fires onTextChanged again, so isUpdating is set before
 * that call, and the nested callback clears it and returns instead of reformatting.
 */
package cc.alvador.lib.widget

import android.text.Editable
import android.text.TextWatcher

class PhoneTextWatcher(private val editText: TelEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if (editText.isUpdating) {
            editText.isUpdating = false
            return
        }
        var output = ""
        editText.isUpdating = true
        if (editText.isBank) {
            // Only plain spaces are removed before regrouping, so the old separators never pile
            // up.
            val str = s.toString().replace(" ", "")

            var index = 0
            val len = 3
            if (len < str.length) {
                output += str.substring(0, len) + editText.separator
                index = len
            }
            // Strict < leaves the last group of up to 4 without a trailing separator:
            // "12345678901" becomes "123 4567 8901", "1234" becomes "123 4", and "123" stays
            // unchanged.
            while (index + 4 < str.length) {
                output += (str.substring(index, index + 4) + editText.separator)
                index += 4
            }

            output += str.substring(index, str.length)
            editText.setText(output)
            // The cursor jumps to the end after every reformat, even for an edit in the middle.
            editText.setSelection(output.length)
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
