/*
 * Implements IRecordService by passing each call to the matching RecordRouter builder. Other
 * modules can then get record navigators without knowing this module's route paths.
 */
package cc.alvador.chejinjia.record.provider

import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.record.router.RecordRouter

class RecordServiceImpl : IRecordService {

    override fun toQuoteRecord(sf: String, hphm: String, condition: String) = RecordRouter.buildQuoteRecordRoute(sf, hphm, condition)

    override fun toQueryRecord(sf: String, hphm: String) = RecordRouter.buildQueryRecordRoute(sf, hphm)

    override fun toDealSuccessRecord(sf: String, hphm: String) = RecordRouter.buildDealSuccessRoute(sf, hphm)

    /**
     * Returns null when no H5 service is registered.
     */
    override fun toOrderSourceRecord(info: OrderSourceInfo) = RecordRouter.buildDetailRoute(info)

}
