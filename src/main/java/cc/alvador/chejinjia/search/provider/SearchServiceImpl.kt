/*
 * Exposes the search module through ISearchService: the search dialog comes from VehicleRoutes and
 * the licence recognition request from SearchRequestFactory, and each call delegates directly
 * without keeping state.
 */
package cc.alvador.chejinjia.search.provider

import android.app.Activity
import android.content.Context
import cc.alvador.chejinjia.common.provider.ISearchService
import cc.alvador.chejinjia.search.api.SearchRequestFactory
import cc.alvador.chejinjia.search.route.VehicleRoutes
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.view.BaseDialogFragment

class SearchServiceImpl : ISearchService {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun getSearchFragment(activity: Activity): BaseDialogFragment = VehicleRoutes.openSearchDialog(activity)

    /**
     * Arguments pass through unchanged in the order sf, hphm, img.
     */
    override fun getSearchData(sf: String, hphm: String, img: String): PostRequest =
            SearchRequestFactory.createOcrVehicleLicenseRequest(sf, hphm, img)
}
