/*
 * A plain mutable holder for a location's coordinates and address parts. Each field has a non-null
 * default and can be set on its own. toString prints every field.
 */
package cc.alvador.lib.location.entity

class LocationEntity {

    var latitude = 0.0

    var longitude = 0.0

    var country = ""

    var countryCode = ""

    var province = ""

    var city = ""

    var cityCode = ""

    var district = ""

    var street = ""

    var streetNumber = ""

    var address = ""

    override fun toString(): String {
        return "LocationEntity(latitude=$latitude, longitude=$longitude, country='$country', countryCode='$countryCode', province='$province', city='$city', cityCode='$cityCode', district='$district', street='$street', streetNumber='$streetNumber', address='$address')"
    }
}
