/*
 * Shows the owner's search button when the watched view gains focus. On focus loss it hides the
 * button only if the search field is empty, so typed text keeps the button visible.
 */
package cc.alvador.chejinjia.vehicle.search

import android.view.View
import android.widget.EditText
import cc.alvador.chejinjia.vehicle.R

class SearchFocusChangeListener(private val owner: VehicleSearchFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        owner.run {
            if (hasFocus) {
                showSearchButton()
            } else {
                val etSearch = requireView().findViewById<EditText>(R.id.etSearch)
                if (etSearch.text.isEmpty()) {
                    hideSearchButton()
                }
            }
        }
    }
}
