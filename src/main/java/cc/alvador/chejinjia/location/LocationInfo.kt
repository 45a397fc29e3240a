/*
 * Holds a city name and a province short form, both empty by default.
 */
package cc.alvador.chejinjia.location

class LocationInfo {

    /**
     * 城市名称
     */
    var cityName = ""

    /**
     * 省份简称
     */
    var shortForProvince = ""
}
