/*
 * Abstract base for load-more footers, adding nothing to the list library's LoadMoreView.
 */
package cc.alvador.lib.widget.loadmore

import com.chad.library.adapter.base.loadmore.LoadMoreView

abstract class LoadMoreFooter : LoadMoreView()
