/*
 * Keeps the search form in step with the plate input. The clear icon shows whenever there is text.
 * The search button is enabled, and its background shows, only from six characters.
 */
package cc.alvador.chejinjia.search

import android.text.Editable
import android.text.TextWatcher
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.visible

class SearchTextWatcher(val activity: SearchVehicleDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (!s.isEmpty()) {
            activity.visible(activity.ivClear)
        } else {
            activity.invisible(activity.ivClear)
        }

        // For example, five characters disable the button and hide ivBg, while six enable it and
        // show ivBg.
        activity.btnSearch.isEnabled = s.length >= 6
        if (activity.btnSearch.isEnabled) {
            activity.visible(activity.ivBg)
        } else {
            activity.invisible(activity.ivBg)
        }
    }

    /**
     * TextWatcher requires these callbacks, and they do nothing here.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
