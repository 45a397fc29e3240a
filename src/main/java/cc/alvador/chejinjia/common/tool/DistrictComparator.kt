/*
 * Orders address items by comparing their code strings, and is used to sort each city's districts.
 */
package cc.alvador.chejinjia.common.tool

internal class DistrictComparator: Comparator<AddressLoader.AddressItem> {
    override fun compare(o1: AddressLoader.AddressItem, o2: AddressLoader.AddressItem): Int {
        return o1.code.compareTo(o2.code)
    }
}
