/*
 * Soft keyboard helpers for an EditText. They show and hide the keyboard through
 * InputMethodManager, force uppercase with UpperCaseTextWatcher and stop the keyboard from opening
 * on focus. One also strips punctuation from a string.
 */
package cc.alvador.lib.util

import android.app.Activity
import android.text.InputType
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.util.regex.Pattern

/**
 * 关于键盘的一些操作
 *
 */

object KeyboardUtils {


    fun showKeyboard(activity: Activity, view: EditText) {
        // The view must be focusable in touch mode for requestFocus to succeed; showSoftInput acts
        // on the focused view.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }


    fun hideKeyboard(activity: Activity, view: EditText) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }




    /**
     * 强制转为大写
     *
     * @param et
     */
    fun addUpperCaseWatcher(et: EditText) {
        et.addTextChangedListener(UpperCaseTextWatcher(et))

    }


    /**
     * 禁用软件键盘
     */
    fun disableSoftInput(activity: Activity, ed: EditText) {
        // Hiding the keyboard at window level covers the initial state; the per-view call below
        // stops focus from bringing it back.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // 按系统版本选择禁止获取焦点时弹出软键盘的方法
        val methodName: String? =
                when {
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN -> "setShowSoftInputOnFocus"
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH -> "setSoftInputShownOnFocus"
                    else -> null
                }

        if (methodName == null) {
            ed.inputType = InputType.TYPE_NULL
        } else {
            try {
                // Looks up the method by name with a primitive boolean parameter. Any failure,
                // such as the method not existing, falls back to TYPE_NULL, the same result as on
                // versions below ICE_CREAM_SANDWICH.
                val setShowSoftInputOnFocus = EditText::class.java.getMethod(methodName, java.lang.Boolean.TYPE)
                setShowSoftInputOnFocus.isAccessible = true

                setShowSoftInputOnFocus.invoke(ed, false)
            } catch (e: Exception) {
                ed.inputType = InputType.TYPE_NULL
                LogUtil.printThrowable(e)
            }

        }


    }

    /**
     * 删除文字中的标点符号
     * @return
     */
    fun removePunctuation(str: String): String {
        // A character class of ASCII and full-width punctuation. Every match is removed and the
        // result trimmed, so "你好，世界！" becomes "你好世界". Characters not listed, such as plain spaces
        // inside the text, stay.
        val puns = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
        val p = Pattern.compile(puns)
        val matcher = p.matcher(str)
        val newStr = matcher.replaceAll("")
        return newStr.trim()
    }
}
