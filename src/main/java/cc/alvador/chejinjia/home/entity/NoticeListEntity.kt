/*
 * Fixes PageResult to NoticeEntity, giving NoticeActivity a concrete class to pass.
 */
package cc.alvador.chejinjia.home.entity

import cc.alvador.chejinjia.common.entity.PageResult

class NoticeListEntity : PageResult<NoticeEntity>()
