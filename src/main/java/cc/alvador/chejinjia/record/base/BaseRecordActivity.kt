package cc.alvador.chejinjia.record.base

import cc.alvador.chejinjia.common.view.recycler.BaseRecyclerActivity
import cc.alvador.chejinjia.record.entity.RecordInfo
import cc.alvador.chejinjia.record.entity.RecordInfo.RecordItem

/**
 * 记录页面的基类 Activity
 */
abstract class BaseRecordActivity : BaseRecyclerActivity<RecordInfo, RecordItem>(RecordInfo::class.java)
