/*
 * Whole-string format checks on user input via Pattern.matches, which needs the full content to
 * match. The ^ and $ anchors add nothing to that.
 */
package cc.alvador.lib.util

import java.util.regex.Pattern

object RegexValidator {

    private fun matches(regex: String, content: String): Boolean {
        return Pattern.matches(regex, content)
    }

    fun isLettersOrChinese(content: String): Boolean {
        return matches("^[A-Za-z\\u4e00-\\u9fa5]+$", content)
    }

    fun isNumeric(content: String): Boolean {
        // Accepts "12" and "12.", but not ".5" or "-1".
        return matches("^[0-9]+\\.?[0-9]*$", content)
    }

    fun isEnglishLetters(content: String): Boolean {
        return matches("^[a-zA-Z]+$", content)
    }

    fun isIdCard(content: String): Boolean {
        // Checks an 18-character layout with the last character a digit or X/x. It checks layout
        // only, with no check-digit arithmetic.
        return matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$", content)
    }

    fun isPhoneNumber(content: String): Boolean {
        // Exactly 11 digits: a leading 1, one of 3, 4, 5, 7, 8, 9, then nine more.
        return matches("^1(3|4|5|7|8|9)\\d{9}$", content)
    }

    fun isChinese(content: String): Boolean {
        // Only characters from U+4E00 to U+9FA5, at least one.
        return matches("^[\\u4e00-\\u9fa5]+$", content)
    }

}
