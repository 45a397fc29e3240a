/*
 * Reads an address JSON asset on a background thread and turns it into lists of province, city and
 * district names, which it delivers on the UI thread. The JSON maps a parent code to an object of
 * child codes and their names. Key "86" holds the provinces, and each province or city code looks
 * up its own children. loadAddressLevels stops at the first level whose callback is non-null.
 * loadAll passes null for the first two, so it is the only caller that reaches the district level.
 * The lists line up by index: cityList[i] belongs to provinceList[i], and districtList[i][j]
 * belongs to cityList[i][j].
 */
package cc.alvador.chejinjia.common.tool

import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.view2.safeClose
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

object AddressLoader {
    /**
     * 加载三级地址
     */
    fun loadAll(block: ((bi: ArrayList<String>, ci: ArrayList<ArrayList<String>>, di: ArrayList<ArrayList<ArrayList<String>>>) -> Unit)) {
        // With the province and city callbacks both null, every level is built and block is called
        // once with all three lists.
        loadAddressLevels(null, null, block)
    }

    /**
     * 加载地址
     * @param result 三级地址数据加载完毕回调
     */
    private fun loadAddressLevels(
            province: ((pl: ArrayList<String>) -> Unit)?,
            city: ((pl: ArrayList<String>, cl: ArrayList<ArrayList<String>>) -> Unit)?,
            result: ((bi: ArrayList<String>, ci: ArrayList<ArrayList<String>>, di: ArrayList<ArrayList<ArrayList<String>>>) -> Unit)?) {
        // Any exception in this block, such as a missing asset or malformed JSON, is only logged
        // below. In that case no callback runs at all, so callers must not wait on one.
        doAsync {
            var input: InputStream? = null
            var out: ByteArrayOutputStream? = null
            try {
                input = AppHelper.context.assets.open("address${File.separator}cities.json")
                out = ByteArrayOutputStream()

                val buffer = ByteArray(1024)
                var len = 0
                while (len != -1) {
                    len = input.read(buffer)
                    // read returns -1 at end of stream; breaking here keeps that negative length
                    // from reaching write.
                    if(len==-1){
                        break
                    }

                    out.write(buffer, 0, len)
                }
                // ByteArrayOutputStream.toString() decodes with the platform default charset.
                val jsonText = out.toString()
                val areaData = JSONObject(jsonText)

                // 省级数据
                val provinceObjs = ArrayList<AddressItem>()
                val provinceData = areaData.getJSONObject("86") // 获取省级数据
                // Each key is a code and its value is the display name, so a province becomes
                // AddressItem(code, name).
                for (item in provinceData.keys()) {
                    val key = item as String
                    provinceObjs.add(AddressItem(key, provinceData.getString(key)))
                }
                // Codes are compared as strings, so "110000" sorts before "120000". This order
                // matches numeric order only while codes have the same length.
                if(provinceObjs.size>1) {
                    provinceObjs.sortWith(ProvinceComparator())
                }

                val provinceList = ArrayList<String>(provinceObjs.size)
                provinceObjs.forEach {
                    provinceList.add(it.name)
                }

                // Province-only mode returns before any city or district work is done.
                if (province != null) {
                    uiThread {
                        province.invoke(provinceList)
                    }
                    return@doAsync
                }

                // 市级数据
                val cityObjsList = ArrayList<ArrayList<AddressItem>>()
                provinceObjs.forEach {
                    val cityList = ArrayList<AddressItem>()
                    // A province with no entry of its own still gets an empty list, which keeps
                    // cityObjsList aligned with provinceObjs.
                    if (areaData.has(it.code)) {
                        val cityData = areaData.getJSONObject(it.code) // 获取市级数据
                        for (value in cityData.keys()) {
                            val key = value as String
                            cityList.add(AddressItem(key, cityData.getString(key)))
                        }
                        if (cityList.size > 1) {
                            cityList.sortWith(CityComparator())
                        }
                    }
                    cityObjsList.add(cityList);
                }

                val cityList = ArrayList<ArrayList<String>>()
                cityObjsList.forEach {
                    val groupList = ArrayList<String>(it.map {
                        it.name
                    })
                    cityList.add(groupList);
                }

                if (city != null) {
                    // indexOfLast returns -1 when no province has this name. cityList.get(-1) then
                    // throws, the exception is caught and logged, and the city callback never
                    // runs.
                    val municipalityCityPosition = provinceObjs.indexOfLast { it.name == "重庆市" }
                    // 直辖市
                    val municipalityCityList = cityList.get(municipalityCityPosition)
                    // The child list of that province is replaced in place by its own name, so its
                    // city column shows one entry. City mode returns right after this, so the
                    // district lists never see the change.
                    municipalityCityList.clear()
                    municipalityCityList.add("重庆市")

                    uiThread {
                        city.invoke(provinceList, cityList)
                    }
                    return@doAsync
                }

                // 区级数据
                val districtObjsList = ArrayList<ArrayList<ArrayList<AddressItem>>>()
                cityObjsList.forEach {
                    val dcList = ArrayList<ArrayList<AddressItem>>()
                    it.forEach {
                        val districtList = ArrayList<AddressItem>()
                        // A city without its own entry gets an empty district list, which keeps
                        // dcList aligned with the city list.
                        if (areaData.has(it.code)) {
                            val districtData = areaData.getJSONObject(it.code) // 获取区级数据
                            for (value in districtData.keys()) {
                                val key = value as String
                                districtList.add(AddressItem(key, districtData.getString(key)))
                            }
                            if (districtList.size > 1) {
                                districtList.sortWith(DistrictComparator())
                            }
                        }
                        dcList.add(districtList)
                    }
                    districtObjsList.add(dcList)
                }

                val districtList = ArrayList<ArrayList<ArrayList<String>>>()
                districtObjsList.forEach {
                    val dtList = ArrayList<ArrayList<String>>()
                    it.forEach {
                        val groupList = ArrayList<String>(it.map {
                            it.name
                        })
                        dtList.add(groupList)
                    }
                    districtList.add(dtList)
                }

                // A null result means all three levels were built but nothing is delivered.
                if(result!=null){
                    uiThread {
                        result.invoke(provinceList, cityList, districtList)
                    }
                }
            } catch (ex: Exception) {
                LogUtil.printThrowable(ex)
            } finally {
                if(input!=null) {
                    input.safeClose()
                }

                if(out!=null) {
                    out.safeClose()
                }
            }
        }
    }

    /**
     * Pairs a region code with its name. toString returns only the name, so an item displays as
     * plain text.
     */
    class AddressItem constructor(val code: String, val name: String) {
        override fun toString(): String {
            return name
        }
    }
}
