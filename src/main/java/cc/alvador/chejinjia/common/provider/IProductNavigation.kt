package cc.alvador.chejinjia.common.provider

import android.app.Activity
import cc.alvador.lib.route.IServiceProvider

/**
 * 产品模块导航跳转
 *
 */
interface IProductNavigation : IServiceProvider {

    /**
     * 跳转至行驶证预查询
     * @param activity Activity
     * @param goodsId String
     * @param extensionUid String
     * @param offerId String
     * @param isShortcuts Boolean
     */
    fun toDrivingLicenseQuery(
        activity: Activity,
        goodsId: String,
        extensionUid: String,
        offerId: String,
        isShortcuts: Boolean,
        modelId: String = ""
    )

    /**
     * 跳转至行驶证预查询
     * @param activity Activity
     * @param goodsId String
     * @param extensionUid String
     * @param offerId String
     * @param isShortcuts Boolean
     * @param type Int
     */
    fun toDrivingLicenseQueryWithType(
        activity: Activity,
        goodsId: String,
        extensionUid: String,
        offerId: String,
        isShortcuts: Boolean,
        modelId: String,
        type: Int
    )
}
