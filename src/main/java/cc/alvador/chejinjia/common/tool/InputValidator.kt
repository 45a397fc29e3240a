/*
 * Validates form input and shows a toast naming the first rule that fails. Each public check
 * returns true when the input passes, and false after showing exactly one message. The phone and
 * plate checks run their rules in order and stop at the first failure. Letter and digit tests
 * count ASCII characters only, so Chinese characters count as neither.
 */
package cc.alvador.chejinjia.common.tool

import android.text.TextUtils
import cc.alvador.lib.util.RegexValidator
import cc.alvador.lib.util.ToastUtils

/**
 * 输入验证
 */
object InputValidator {
    /**
     * 计算英文字母数量
     */
    private fun countLetters(s: String): Int {
        // Counts only ASCII A-Z and a-z; digits and Chinese characters add nothing, so "AB12"
        // gives 2.
        var c = 0
        var i = 0
        val l = s.length
        while (i < l) {
            val ch = s[i]
            if ((ch in 'A'..'Z' || ch in 'a'..'z')) {
                c++
            }
            i++
        }
        return c
    }

    /**
     * 全部是英文字母
     */
    private fun isAllLetters(s: String): Boolean {
        // Also true for an empty string, since 0 letters equals length 0; isValidPlateNumber
        // rejects empty input before calling this.
        return countLetters(s) == s.length
    }

    /**
     * 全部是数字
     */
    private fun isAllDigits(s: String): Boolean {
        // Counts ASCII 0-9 only; "123456" gives 6, equal to its length, so it counts as all
        // digits.
        var c = 0
        var i = 0
        val l = s.length
        while (i < l) {
            val ch = s[i]
            if ((ch in '0'..'9')) {
                c++
            }
            i++
        }
        return c == s.length
    }

    /**
     * 显示验证信息
     */
    private fun showToast(s: String) = ToastUtils.showText(s)

    /**
     * 只能为大小写英文和中文
     */
    fun isChineseName(str: String): Boolean {
        if (!RegexValidator.isLettersOrChinese(str)) {
            showToast("只能是中文或英文")
            return false
        }
        return true
    }

    /**
     * 身份证验证
     */
    fun isValidIdCard(idCard: String): Boolean {
        if (!RegexValidator.isIdCard(idCard)) {
            showToast("请填写正确的身份证号")
            return false
        }
        return true
    }

    /**
     * 手机号码验证
     * 不能为空，格式不正确
     * 为11位
     */
    fun isValidPhone(phone: String): Boolean {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空")
            return false
        }

        // Length is tested before the regex, so a wrong length gets its own message.
        if (phone.length != 11) {
            showToast("手机号码为11位")
            return false
        }

        if (!RegexValidator.isPhoneNumber(phone)) {
            showToast("手机号格式不正确")
            return false
        }

        return true
    }

    /**
     * 验证手机号
     * 11位
     */
    fun isValidPhoneLength(phone: String): Boolean {
        // Tests length only; an empty string fails here with the length message rather than an
        // empty-input message.
        if (phone.length != 11) {
            showToast("手机号码为11位")
            return false
        }
        return true
    }

    /**
     * 车牌不能为空，不少于6位，不能都为数字或都为字母，字母数量不超过3个
     */
    fun isValidPlateNumber(plateNum: String): Boolean {
        // 车牌号码
        if (TextUtils.isEmpty(plateNum)) {
            showToast("请输入车牌号")
            return false
        }
        // Only a lower bound of 6 characters is tested here.
        if (plateNum.length < 6) {
            showToast("车牌号为6位或7位")
            return false
        }
        if (isAllDigits(plateNum)) {
            showToast("车牌号不能都为数字")
            return false
        }
        if (isAllLetters(plateNum)) {
            showToast("车牌号不能都为字母")
            return false
        }
        // Example: "AB1234C" has 3 letters and passes; "ABCD12" has 4 and fails here.
        if (countLetters(plateNum) > 3) {
            showToast("车牌号错误，请重新输入")
            return false
        }
        return true
    }
}
