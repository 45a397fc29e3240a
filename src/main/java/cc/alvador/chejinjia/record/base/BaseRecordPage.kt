/*
 * Reads sf, hphm and condition from the route arguments when the fragment receives its arguments.
 * The values are then exposed read-only to subclasses.
 */
package cc.alvador.chejinjia.record.base

import android.os.Bundle
import cc.alvador.chejinjia.common.view.recycler.RecyclerFragment
import cc.alvador.chejinjia.record.entity.RecordInfo
import cc.alvador.lib.route.RouteRequest

/**
 * 记录页面的基类 Fragment
 */
abstract class BaseRecordPage : RecyclerFragment<RecordInfo, RecordInfo.RecordItem>(RecordInfo::class.java) {

    /**
     * The setters are private, so only initArgs assigns these; until it runs they hold their empty
     * initial values.
     */
    protected var sf = ""
        private set
    protected var hphm = ""
        private set
    protected var condition = ""
        private set

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // Runs after super.initArgs, so the base class handles the bundle first.
        RouteRequest(this).apply {
            sf = getString("sf")
            hphm = getString("hphm")
            condition = getString("condition")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
