/*
 * Keeps an EditText in uppercase by rewriting its text in onTextChanged whenever it differs from
 * its uppercase form.
 */
package cc.alvador.lib.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 强制转为大写
 */
internal class UpperCaseTextWatcher(private val editText: EditText) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val string = s.toString()
        val upperString = string.toUpperCase()
        // This check ends the loop: setText calls onTextChanged again, but the text is then
        // uppercase already. The cursor goes back to its old offset, so typing "c" after "AB"
        // leaves it at 3.
        if (string != upperString) {
            val selectionStart = editText.selectionStart
            editText.setText(upperString)
            editText.setSelection(selectionStart)
        }

    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
    }
}
