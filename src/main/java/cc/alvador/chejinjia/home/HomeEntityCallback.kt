/*
 * A network callback that passes a successfully parsed NoticeSummaryEntity to HomeFragment, which
 * binds the notice red dot.
 */
package cc.alvador.chejinjia.home

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.home.entity.NoticeSummaryEntity

class HomeEntityCallback(private val homeFragment: HomeFragment, clazz: Class<NoticeSummaryEntity>) : ObjectCallback<NoticeSummaryEntity>(clazz) {
    override fun onSuccess(data: NoticeSummaryEntity) {
        homeFragment.bindNoticeRedCircle(data)
    }
}
