/*
 * Overlays lazily inflated empty, error and loading views on top of the first child, which is the
 * content view, and shows exactly one child at a time. Each overlay is inflated on its first show
 * call and appended after the existing children, and its child index is recorded per status.
 * switchStatus then makes that index visible, hides every other child and notifies the listener.
 * The disable, function and margin setters write fields that are read only at inflation, so they
 * must run before the matching first show call.
 */
package cc.alvador.chejinjia.common.widget.layoutstatus

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cc.alvador.chejinjia.common.R
import cc.alvador.lib.businessweak.status.StatusView
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.load
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import kotlinx.android.synthetic.main.layout_load_empty.view.*
import kotlinx.android.synthetic.main.layout_load_error.view.*
import kotlin.math.max

/**
 * 状态布局：在内容视图之上按状态切换空布局、错误布局和加载布局。
 * 状态值：0 空布局，1 错误，2 加载中，3 内容。
 */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: FrameLayout(context, attrs, defStyleAttr), StatusView {

	private var emptyLayout: View? = null

	/**
	 * These three values are held until the empty layout is first inflated, and showEmptyLayout
	 * writes them only while no empty layout exists.
	 */
	private var emptyImageRes: Int = 0

	private var emptyBackVisible = true

	private var emptyFunClick: ((View) -> Unit)? = null

	private var emptyFunVisible = false

	private var emptyTitle: String = ""

	private var emptyDesc: String = ""

	private var emptyFunText: String = ""

	private var errorLayout: View? = null

	private var errorBackVisible = true

	private var errorFunClick: ((View) -> Unit)? = null

	private var errorFunVisible = false

	private var errorFunText: String = ""

	private var loadingLayout: View? = null

	private val layoutInflater by lazy { LayoutInflater.from(context) }

	// 初始为内容状态
	private var currentStatus = 3

	// 内容视图位于索引 0
	private val childIndexByStatus: SparseIntArray = SparseIntArray().apply {
		// The content child must already sit at index 0 before any overlay is appended, because
		// overlays take the indexes after it.
		put(3, 0)
	}

	private var imageMarginTop: Int

	init {
		val barHeight = StatusBarUtils.getNavigationBarHeight()
		// The dimension minus the height StatusBarUtils reports, floored at 0: a 100px dimension
		// with a 48px height gives 52px, and with a 120px height it gives 0.
		imageMarginTop = max(ResourceUtils.getDimensionPixelSize(R.dimen.common_load_status_layout_image_margin_top) - barHeight, 0)
	}

	private var layoutChangeListener: ((Int) -> Unit)? = null

	/**
	 * Builds the default empty page from the buffered fields. The back button finishes the context
	 * only when it is an Activity, and otherwise the click does nothing.
	 */
	private fun createEmptyLayout() {
		val view = layoutInflater.inflate(R.layout.layout_load_empty, this, false)
		view.ivEmpty.load(emptyImageRes)
		view.tvEmptyTitle.text = emptyTitle
		view.tvEmptyDesc.text = emptyDesc
		if (emptyFunVisible) {
			val emptyBtnFun = view.btnEmptyFun
			visible(emptyBtnFun)
			emptyBtnFun.text = emptyFunText
			emptyBtnFun.throttleClick { emptyFunClick!!.invoke(it) }
		} else gone(view.btnEmptyFun)

		if (emptyBackVisible) {
			val emptyBtnBack = view.btnEmptyBack
			visible(emptyBtnBack)
			emptyBtnBack.throttleClick { val ctx = context; if (ctx is Activity) ctx.finish() }
		} else gone(view.btnEmptyBack)
		attachEmptyLayout(view)
		// This must follow attachEmptyLayout, which sets emptyLayout; the margin step dereferences
		// it with a non-null assertion.
		adjustEmptyImageMargin()
	}

	private fun createErrorLayout() {
		val view = layoutInflater.inflate(R.layout.layout_load_error, this, false)
		if (errorFunVisible) {
			val errBtnFun = view.btnErrorFun
			visible(errBtnFun)
			errBtnFun.text = errorFunText
			errBtnFun.throttleClick { errorFunClick!!.invoke(it) }
		} else gone(view.btnErrorFun)

		if (errorBackVisible) {
			val errBtnBack = view.btnErrorBack
			visible(errBtnBack)
			errBtnBack.throttleClick { val ctx = context; if (ctx is Activity) ctx.finish() }
		} else gone(view.btnErrorBack)
		errorLayout = view
		// The view is appended after all current children, so its index is the count before the
		// add: with content and loading present, it becomes 2.
		val index = childCount
		addView(view, index)
		childIndexByStatus.put(1, index)
		// This runs after errorLayout is assigned above, because the margin step dereferences it.
		adjustErrorImageMargin()
	}

	private fun createLoadingLayout() {
		loadingLayout = layoutInflater.inflate(R.layout.layout_load_loading, this, false)

		val index = childCount
		addView(loadingLayout, index)
		childIndexByStatus.put(2, index)
	}

	private fun adjustEmptyImageMargin() {
		// The cast requires the image's parent in the inflated layout to be a LinearLayout; any
		// other parent throws ClassCastException.
		val params: LinearLayout.LayoutParams = emptyLayout!!.ivEmpty.layoutParams as LinearLayout.LayoutParams

		params.topMargin = imageMarginTop
		emptyLayout!!.ivEmpty.layoutParams = params
	}

	private fun adjustErrorImageMargin() {
		val params: LinearLayout.LayoutParams = errorLayout!!.ivError.layoutParams as LinearLayout.LayoutParams

		params.topMargin = imageMarginTop
		errorLayout!!.ivError.layoutParams = params
	}


	/*---------------------------------    Public API  ---------------------------------*/

	override fun showEmpty() {
		// If setEmptyLayout has already supplied a view, creation is skipped, so that view gets
		// none of the buffered image, text or button setup.
		if (emptyLayout == null) createEmptyLayout()
		switchStatus(0)
	}

	override fun showLoading() {
		if (loadingLayout == null) createLoadingLayout()
		switchStatus(2)
	}

	override fun showContent() {
		switchStatus(3)
	}

	/**
	 * 禁用空页面返回按钮
	 */
	fun disableEmptyBack() {
		emptyBackVisible = false
	}

	/**
	 * 禁用错误页面返回按钮
	 */
	fun disableErrorBack() {
		errorBackVisible = false
	}

	/**
	 * 设置一个自定义的空布局
	 * @param layout view
	 */
	fun setEmptyLayout(layout: View) {
		// A replaced empty layout hands its child position to the new one, so the other statuses'
		// positions still hold.
		val index = if (emptyLayout != null) childIndexByStatus[0] else childCount
		if (emptyLayout != null) removeViewAt(index)
		emptyLayout = layout
		attachEmptyLayout(layout, index)
		// The replacement stays hidden until a later switch to status 0 makes it visible.
		invisible(emptyLayout!!)
	}

	/**
	 * 设置图标的上边距
	 */
	fun setImageMarginTop(margin: Int) {
		imageMarginTop = margin
	}

	/**
	 * 设置布局改变监听器
	 * @param listener 回调新的状态值：0 空布局，1 错误，2 加载中，3 内容
	 */
	fun setOnLayoutChangeListener(listener: (Int) -> Unit) {
		layoutChangeListener = listener
	}

	/**
	 * 设置空布局的显示的数据
	 * @param imageRes Image
	 * @param strRes Title
	 * @param desc Description
	 */
	fun showEmptyLayout(@DrawableRes imageRes: Int, @StringRes strRes: Int, desc: String) {
		showEmptyLayout(imageRes, ResourceUtils.getString(strRes), desc)
	}

	/**
	 * 设置空布局的显示的数据
	 * @param imageRes Image
	 * @param title Title
	 * @param desc Description
	 */
	fun showEmptyLayout(@DrawableRes imageRes: Int, title: String, desc: String) {
		// Before inflation the values are buffered for createEmptyLayout; afterwards the live
		// views are updated directly.
		emptyLayout.let {
			if (it == null) {
				this.emptyImageRes = imageRes
				this.emptyTitle = title
				this.emptyDesc = desc
			}
			else {
				it.ivEmpty.load(imageRes)
				it.tvEmptyTitle.text = title
				it.tvEmptyDesc.text = desc
			}
		}
	}

	/**
	 * 设置错误页面的功能按钮
	 * @param textRes 功能按钮的文本
	 * @param listener 功能按钮的点击回调
	 */
	fun setErrorFunction(@StringRes textRes: Int = R.string.common_layout_status_retry, listener: (View) -> Unit) {
		// The text is resolved at call time, and it only reaches the screen if the error layout
		// has not been inflated yet.
		errorFunText = ResourceUtils.getString(textRes)
		errorFunClick = listener
		errorFunVisible = true
	}

	override fun showError(code: Int, message: String) {
		// The code argument is not used; only the message is shown.
		if (errorLayout == null) createErrorLayout()

		with(errorLayout!!.tvErrorDesc) {
			text = message
		}

		switchStatus(1)
	}

	/*---------------------------------    Private API  ---------------------------------*/

	/**
	 * 只显示该状态对应的子视图，其余子视图设为不可见
	 * @param status 0 空布局，1 错误，2 加载中，3 内容
	 */
	private fun switchStatus(status: Int) {
		// Repeating the current status returns before the listener runs, so the listener fires
		// only on a real change. Because the start value is 3, a first showContent does nothing.
		if (currentStatus == status) return

		var childIndex: Int
		val childCount: Int = this.childCount
		// Every status passed here is mapped beforehand, either by the initial entry for content
		// or by the create call that precedes the switch.
		val childIndexStatus = childIndexByStatus[status]
		for (index in 0 until childCount) {
			childIndex = index
			val child = getChildAt(childIndex)
			if (childIndex == childIndexStatus) visible(child) else invisible(child)
		}

		currentStatus = status
		// The listener is called after currentStatus is updated, so it receives the new value.
		layoutChangeListener?.invoke(currentStatus)
	}

	/**
	 * 添加空布局
	 * @param view 自定义的空布局view
	 */
	private fun attachEmptyLayout(view: View, index: Int = childCount) {
		// The default index appends after every current child, while setEmptyLayout passes the
		// replaced layout's old index so that other statuses keep their positions.
		emptyLayout = view
		addView(emptyLayout, index)
		childIndexByStatus.put(0, index)
	}

}
