/*
 * Builds the query parameter map for record requests, keyed with the same names that
 * BaseRecordPage reads from its route.
 */
package cc.alvador.chejinjia.record.params

import androidx.collection.ArrayMap

object QueryParamsBuilder {

    fun build(
            sf: String,
            hphm: String,
            condition: String
    ): ArrayMap<String, String> {
        val map = ArrayMap<String, String>()
        map["sf"] = sf
        map["hphm"] = hphm
        map["condition"] = condition
        return map
    }

    /**
     * Same as the three-argument build, plus a queryType entry; a fresh map is returned on each
     * call.
     */
    fun build(
            sf: String,
            hphm: String,
            condition: String,
            queryType: String): ArrayMap<String, String> {
        val map = ArrayMap<String, String>()
        map["sf"] = sf
        map["hphm"] = hphm
        map["condition"] = condition
        map["queryType"] = queryType
        return map
    }
}
