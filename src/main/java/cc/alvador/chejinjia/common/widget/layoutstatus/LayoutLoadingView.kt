package cc.alvador.chejinjia.common.widget.layoutstatus

import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.ResourceUtils

/**
 * When no argument is given, the message comes from the loading string resource.
 */
interface LayoutLoadingView {

	/**
	 * 显示加载中
	 */
	fun showLoadingLayout(msg: String = ResourceUtils.getString(R.string.common_layout_status_loading))

}
