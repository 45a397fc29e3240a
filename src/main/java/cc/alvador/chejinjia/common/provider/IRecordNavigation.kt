package cc.alvador.chejinjia.common.provider

import android.app.Activity
import cc.alvador.lib.route.IServiceProvider

/**
 * 记录导航跳转
 */
interface IRecordNavigation : IServiceProvider {

    /**
     * 跳转至报价记录
     * @param activity Activity
     * @param goodsId String
     * @param extensionUid String
     * @param vin String
     */
    fun toQuoteRecord(activity: Activity, goodsId: String = "", extensionUid: String = "", vin: String = "")


    /**
     * 跳转至查询记录
     * @param activity Activity
     * @param goodsId String
     * @param extensionUid String
     */
    fun toQueryRecord(activity: Activity, goodsId: String = "", extensionUid: String = "")


    /**
     * 进入已成交记录
     * @param activity Activity
     * @param goodsId String
     * @param extensionUid String
     */
    fun toDealSuccessRecord(activity: Activity, goodsId: String = "", extensionUid: String = "")
}
