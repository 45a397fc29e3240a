/*
 * Opens the three record screens by route path, each receiving the plate as sf and hphm extras;
 * the quote record screen also gets a condition string, passed through unchanged.
 */
package cc.alvador.chejinjia.record.provider

import android.app.Activity
import cc.alvador.chejinjia.common.provider.IRecordNavigation
import cc.alvador.lib.route.RouteRequest

class RecordNavigation : IRecordNavigation {

    override fun toDealSuccessRecord(activity: Activity, sf: String, hphm: String) {
        RouteRequest("/record/dealSuccess").withString("sf", sf).withString("hphm", hphm).navigate(activity)
    }

    override fun toQuoteRecord(activity: Activity, sf: String, hphm: String, condition: String) {
        RouteRequest("/record/quoteRecord").withString("sf", sf).withString("hphm", hphm).withString("condition", condition).navigate(activity)
    }

    override fun toQueryRecord(activity: Activity, sf: String, hphm: String) {
        RouteRequest("/record/queryRecord").withString("sf", sf).withString("hphm", hphm).navigate(activity)
    }
}
