/*
 * Reacts only after each edit of the search text; the before and during hooks do nothing.
 * Non-empty text makes the delete button visible and shows the search button.
 */
package cc.alvador.chejinjia.vehicle.search

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageButton
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.visible

class SearchTextWatcher(private val owner: VehicleSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        owner.run {
            if (s.isNotEmpty()) {
                val ibDelete = requireView().findViewById<ImageButton>(R.id.ibDelete)
                visible(ibDelete)
                showSearchButton()
            } else {
                val ibDelete = requireView().findViewById<ImageButton>(R.id.ibDelete)
                // Clearing the text hides only the delete button; the search button stays until
                // SearchFocusChangeListener hides it on focus loss with an empty field.
                invisible(ibDelete)
            }
        }
    }
}
