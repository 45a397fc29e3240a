/*
 * Supplies the load-more footer with its layout and with the ids of its loading, load-end and
 * load-fail views, and keeps the holder from the most recent convert call.
 */
package cc.alvador.chejinjia.common.widget

import cc.alvador.chejinjia.common.R
import cc.alvador.lib.widget.loadmore.LoadMoreFooter

import com.chad.library.adapter.base.BaseViewHolder

class LoadMoreView2 : LoadMoreFooter(){

  private var viewHolder: BaseViewHolder? = null

  override fun convert(holder: BaseViewHolder) {
    super.convert(holder)
    this.viewHolder = holder
  }

  override fun getLayoutId(): Int {
    return R.layout.layout_load_more
  }

  override fun getLoadEndViewId(): Int {
    return R.id.tvEnd
  }

  override fun getLoadFailViewId(): Int {
    return R.id.tvFail
  }

  override fun getLoadingViewId(): Int {
    return R.id.tvLoading
  }
}
