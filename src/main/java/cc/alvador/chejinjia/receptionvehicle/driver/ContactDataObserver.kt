/*
 * Pushes each emitted address selection into the options picker returned by getOptionsPickerView
 * for the contact screen. The first call passes the province, city and district lists, and the
 * second passes the three selected indices.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import androidx.lifecycle.Observer

internal class ContactDataObserver(private val activity: ContactActivity) : Observer<ContactActivity.AddressSelection> {

    override fun onChanged(addressSelection: ContactActivity.AddressSelection) {
        // Both calls take their arguments in province, city, district order, matching the fields
        // of AddressSelection.
        getOptionsPickerView(activity).a(
                addressSelection.provinceList,
                addressSelection.cityList,
                addressSelection.districtList
        )
        getOptionsPickerView(activity)
                .a(
                        addressSelection.provinceIndex,
                        addressSelection.cityIndex,
                        addressSelection.districtIndex
                )

    }
}
