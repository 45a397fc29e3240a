/*
 * Switches a FrameLayout between four screens: empty, error, loading and the caller's own content.
 * The constructor puts the three built-in screens at child indices 0, 1 and 2, so the first child
 * added later sits at index 3; each Status value is the index of the child it shows. setStatus
 * skips repeats, and applyStatus makes exactly one child visible, then tells the listener. Inner
 * views are found once through getCachedView and reused by the text, button and margin setters.
 */
package cc.alvador.chejinjia.common.widget.load

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.alvador.chejinjia.common.R
import cc.alvador.lib.ext.loadImage
import cc.alvador.lib.ext.onSingleClick
import cc.alvador.lib.util.DensityUtil
import cc.alvador.lib.util.StatusBarUtil

import com.pnikosis.materialishprogress.ProgressWheel

/**
 * 加载布局
 * 包含如下四种状态及其对应的界面
 *  0. 空数据状态，显示 空数据(emptyView)
 *  1. 错误状态，显示 错误界面(errorView)
 *  2. 加载中状态，显示 loading
 *  3. 内容状态，显示原始内容(初始布局)
 *
 */
class LoadStatusLayout : FrameLayout, LoadStatusView {
	/**
	 * Starts as Content, so an early showContent() call is a no-op and triggers no listener
	 * callback.
	 */
	private var currentStatus = Status.Content
	private var layoutChangeListener: OnLayoutChangeListener? = null
	private val emptyView: View = View.inflate(context, R.layout.layout_load_empty, null)
	private val errorView: View = View.inflate(context, R.layout.layout_load_error, null)
	private val loadingView: View = View.inflate(context, R.layout.layout_load_loading, null)

	constructor(context: Context) : this(context, null, 0)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		addView(emptyView, 0)
		addView(errorView, 1)
		addView(loadingView, 2)

		emptyView.visibility = View.INVISIBLE
		errorView.visibility = View.INVISIBLE
		loadingView.visibility = View.INVISIBLE
		val ctx = context
		// The back buttons finish the screen only when the context itself is an Activity;
		// otherwise they keep no click handler.
		if (ctx is Activity) {
			(getCachedView(R.id.btnEmptyBack) as Button).onSingleClick { ctx.finish() }
			(getCachedView(R.id.btnErrorBack) as Button).onSingleClick { ctx.finish() }
		}
		// Puts the icons 81dp below the top minus this height, floored at 0 and converted back to
		// dp. At 3x density with 72 px subtracted: 243 − 72 = 171 px, so 57dp.
		val img = StatusBarUtil.getStatusBarHeight()
		setImageMarginTop(DensityUtil.px2dp(maxOf(DensityUtil.dp2px(81f) - img, 0)))
	}

	/**
	 * 设置加载布局（Loading[2]/Empty[0]/Error[1]/Content[3]）
	 */
	fun setStatus(s: Int) {
		// Repeating the current status does nothing and does not call the listener again.
		if (currentStatus == s) {
			return
		}

		applyStatus(s)
	}

	private fun applyStatus(s: Int) {
		// Children beyond index 3 are hidden on every change, because no status matches their
		// index.
		for (i in 0 until childCount) {
			val child = getChildAt(i)
			if (i == s) {
				child.visibility = View.VISIBLE
			} else {
				child.visibility = View.INVISIBLE
			}
		}
		currentStatus = s
		// Runs after the visibilities are updated, so the listener sees the new screen already in
		// place.
		layoutChangeListener?.onStatusChanged(currentStatus)
	}

	// region empty
	fun setEmptyContent(emptyImageRes: Int, tilte: String, desc: String) {
		(getCachedView(R.id.ivEmpty) as ImageView).loadImage(emptyImageRes)
		(getCachedView(R.id.tvEmptyTitle) as TextView).text = tilte
		(getCachedView(R.id.tvEmptyDesc) as TextView).text = desc
	}

	fun showEmptyFunButton() {
		(getCachedView(R.id.btnEmptyFun) as Button).visibility = View.VISIBLE
	}

	fun hideEmptyBackButton() {
		(getCachedView(R.id.btnEmptyBack) as Button).visibility = View.GONE
	}

	fun setEmptyFunButtonText(text: String) {
		(getCachedView(R.id.btnEmptyFun) as Button).text = text
	}

	fun setOnEmptyFunButtonClickListener(listener: (View) -> Unit) {
		(getCachedView(R.id.btnEmptyFun) as Button).onSingleClick { listener(it) }
	}

	fun setEmptyLayout(emptyLayout: View) {
		// The replacement must stay at index 0 to keep the status mapping. It is shown only if the
		// current status is Empty, otherwise it is added hidden.
		removeViewAt(0)
		addView(emptyLayout, 0)
		emptyLayout.visibility = if (currentStatus == Status.Empty) View.VISIBLE else View.INVISIBLE
	}

	fun showEmpty() {
		setStatus(Status.Empty)
	}

	// endregion

	// region error
	fun hideErrorBackButton() {
		(getCachedView(R.id.btnErrorBack) as Button).visibility = View.GONE
	}

	fun setErrorFunButtonText(text: String) {
		(getCachedView(R.id.btnErrorFun) as Button).text = text
	}

	fun setOnErrorFunButtonClickListener(listener: (View) -> Unit) {
		(getCachedView(R.id.btnErrorFun) as Button).onSingleClick { listener(it) }
	}

	fun showError(text: String) {
		(getCachedView(R.id.tvErrorDesc) as TextView).text = text
		setStatus(Status.Error)
	}

	// endregion

	// region loading
	override fun showLoading(text: String) {
		// The status changes before the text is set. Both happen in the same call, so the new text
		// is what gets drawn.
		setStatus(Status.Loading)
		(getCachedView(R.id.tvLoading) as TextView).text = text
	}

	// endregion

	// region content
	fun showContent() {
		setStatus(Status.Content)
	}

	// endregion

	/**
	 * 设置加载布局改变监听器
	 */
	fun setOnLayoutChangeListener(listener: OnLayoutChangeListener) {
		this.layoutChangeListener = listener
	}

	/**
	 * 设置图标边距顶部的距离
	 *
	 * @param distance dp单位的边距位置
	 */
	fun setImageMarginTop(distance: Float) {
		// The empty and error icons get the same top margin. Their parents must lay them out with
		// LinearLayout.LayoutParams, or the casts below throw.
		val px = DensityUtil.dp2px(distance)
		(getCachedView(R.id.ivEmpty) as ImageView).apply {
			val params = layoutParams as LinearLayout.LayoutParams
			params.topMargin = px
			layoutParams = params
		}
		px.also { px2 ->
			(getCachedView(R.id.ivError) as ImageView).apply {
				val params = layoutParams as LinearLayout.LayoutParams
				params.topMargin = px2
				layoutParams = params
			}
		}
	}

	fun applyLoadingLayoutParams() {
		setImageMarginTop(10f)
		(getCachedView(R.id.ivLoading) as ProgressWheel).apply {
			val params = layoutParams as RelativeLayout.LayoutParams
			// Passing 0 as the subject clears CENTER_IN_PARENT, so the wheel is placed from the
			// top margin instead of being centred vertically.
			params.addRule(RelativeLayout.CENTER_IN_PARENT, 0)
			params.addRule(RelativeLayout.CENTER_HORIZONTAL)
			params.topMargin = DensityUtil.dp2px(150f)
			layoutParams = params
		}
		// The manufacturer name is lower-cased first, so "HUAWEI" matches too. Other makers keep
		// their existing bottom margins.
		when (Build.MANUFACTURER.toLowerCase()) {
			"huawei" -> {
				val distance = DensityUtil.dp2px(30f)
				(getCachedView(R.id.tvEmptyDesc) as TextView).apply {
					val params = layoutParams as LinearLayout.LayoutParams
					params.bottomMargin = distance
					layoutParams = params
				}
				(getCachedView(R.id.tvErrorDesc) as TextView).apply {
					val params = layoutParams as LinearLayout.LayoutParams
					params.bottomMargin = distance
					layoutParams = params
				}
			}
		}
	}

	fun applyEmptyLayoutParams() {
		// Same steps as applyLoadingLayoutParams with other values: icon margin 0dp, wheel at
		// 180dp and Huawei bottom margin 15dp.
		setImageMarginTop(0f)
		(getCachedView(R.id.ivLoading) as ProgressWheel).apply {
			val params = layoutParams as RelativeLayout.LayoutParams
			params.addRule(RelativeLayout.CENTER_IN_PARENT, 0)
			params.addRule(RelativeLayout.CENTER_HORIZONTAL)
			params.topMargin = DensityUtil.dp2px(180f)
			layoutParams = params
		}
		when (Build.MANUFACTURER.toLowerCase()) {
			"huawei" -> {
				val distance = DensityUtil.dp2px(15f)
				(getCachedView(R.id.tvEmptyDesc) as TextView).apply {
					val params = layoutParams as LinearLayout.LayoutParams
					params.bottomMargin = distance
					layoutParams = params
				}
				(getCachedView(R.id.tvErrorDesc) as TextView).apply {
					val params = layoutParams as LinearLayout.LayoutParams
					params.bottomMargin = distance
					layoutParams = params
				}
			}
		}
	}

	/**
	 * Created on the first lookup and kept for the life of the view.
	 */
	private var viewCache: HashMap<Int, View>? = null
	fun getCachedView(id: Int): View? {
		val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }

		// Results are keyed by id. The lookup searches the whole tree, so it also reaches views
		// inside the content child.
		return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
	}

	/**
	 * The values must stay equal to the child indices set up in the constructor, because
	 * applyStatus compares them with indices directly.
	 */
	companion object Status {
		/**
		 * 没有数据 0
		 */
		const val Empty = 0

		/**
		 * 错误状态 1
		 */
		const val Error = 1

		/**
		 * 加载中 2
		 */
		const val Loading = 2

		/**
		 * 显示内容 3
		 */
		const val Content = 3
	}

	/**
	 * Receives the new status value (0 to 3) each time applyStatus runs.
	 */
	interface OnLayoutChangeListener {
		fun onStatusChanged(status: Int)
	}
}
