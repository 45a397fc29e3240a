/*
 * Appends one InputFilter to an EditText. It copies the current filters into an array one slot
 * longer, so filters already set, such as a length limit, stay in effect.
 */
package cc.alvador.lib.util

import android.text.InputFilter
import android.widget.EditText

/**
 * EditText 过滤工具类

 */
object EditTextFilters {


    fun addFilter(editText: EditText, filter: InputFilter) {

        var arrayOfFitlers: Array<InputFilter>? = editText.filters
        if (arrayOfFitlers == null) {
            arrayOfFitlers = arrayOf()
        }
        val newArrayOfFilters = arrayOfNulls<InputFilter>(arrayOfFitlers.size + 1)

        System.arraycopy(arrayOfFitlers, 0, newArrayOfFilters, 0, arrayOfFitlers.size)

        // The new filter goes last: with two existing filters, the array has three slots and the
        // new one sits at index 2.
        newArrayOfFilters[arrayOfFitlers.size] = filter

        editText.filters = newArrayOfFilters
    }


}
