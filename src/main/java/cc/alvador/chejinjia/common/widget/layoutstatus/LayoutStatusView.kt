/*
 * Shows one of four states (content, loading, empty or error) by keeping each state's view as a
 * child of this frame and making only that child visible. The empty, error and loading views are
 * inflated the first time their state is shown, and their child positions are recorded in
 * stateIndexes, keyed by the state constants. Content is taken to be child 0. The button, text and
 * back-button setters only store options that are read when a view is created, except
 * setEmptyInfo, which also updates an existing empty view. Every actual change of state is
 * reported to the layout change listener.
 */
package cc.alvador.chejinjia.common.widget.layoutstatus

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.load
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import kotlin.math.max

/**
 * 加载状态显示容器
 */
class LayoutStatusView : FrameLayout, LayoutLoadingView {

    constructor(context: Context) : this(context, null, 0)

    internal constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    internal constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Content is expected as the first child, for example the view declared inside this
        // container in XML, so the success state points at position 0.
        stateIndexes.put(SUCCESS_INDEX, 0)

        // The top margin for the state images is the dimension minus the navigation bar height,
        // floored at 0. A 120 px dimension with a 48 px bar gives 72, while a 150 px bar gives 0.
        val navHeight = StatusBarUtils.getNavigationBarHeight()
        val res = ResourceUtils.getDimensionPixelSize(R.dimen.common_load_status_layout_image_margin_top) - navHeight
        imageMarginTop = max(res, 0)
    }

    /**
     * State keys used by stateIndexes and switchState, and the value passed to the layout change
     * listener.
     */
    companion object {
        const val EMPTY_INDEX = 0
        const val ERROR_INDEX = 1
        const val LOADING_INDEX = 2
        const val SUCCESS_INDEX = 3
    }

    private var emptyLayout: View? = null

    private var emptyImageRes: Int = 0

    private var emptyFunListener: ((View) -> Unit)? = null

    private var showEmptyFun = false

    private var errorLayout: View? = null

    private var errorFunListener: ((View) -> Unit)? = null

    private var showErrorFun = false

    private var loadingLayout: View? = null

    private var layoutChangeListener: ((Int) -> Unit)? = null

    private var emptyTitle = ""

    private var emptyDesc = ""

    private var emptyFunText = ""

    private var showEmptyBack = true

    private var errorFunText = ""

    private var showErrorBack = true

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private var imageMarginTop = 0

    /**
     * Only affects empty and error views created afterwards, since the margin is applied once when
     * each is inflated.
     */
    fun setImageMarginTop(margin: Int) {
        imageMarginTop = margin
    }

    /**
     * Starts at the content state, so calling showContent first returns early and leaves all
     * children as they are.
     */
    private var currentState: Int = SUCCESS_INDEX

    private val stateIndexes = SparseIntArray()

    /**
     * 设置缺省状态视图布局
     */
    fun setEmptyLayout(layout: View) {
        // A replaced empty layout hands its child position to the new one, so the positions
        // recorded for the other states still hold.
        val index = if (null != emptyLayout) stateIndexes.get(EMPTY_INDEX) else childCount
        if (null != emptyLayout) {
            removeViewAt(index)
        }
        emptyLayout = layout
        addStateView(layout, index)
        invisible(emptyLayout!!)
    }

    /**
     * 显示加载中（唯一）视图
     */
    override fun showLoading(text: String) {
        // The loading view is reused on later calls, and only its text is replaced.
        if (null == loadingLayout) {
            createLoadingLayout()
        }
        loadingLayout!!.findViewById<TextView>(R.id.tvLoading).also {
            it.text = text
        }
        switchState(LOADING_INDEX)
    }

    /**
     * 显示加载结束，变为空视图
     */
    override fun showEmpty() {
        if (null == emptyLayout) {
            createEmptyLayout()
        }
        switchState(EMPTY_INDEX)
    }

    /**
     * 显示错误
     */
    override fun showError(text: String) {
        // Like the loading view, the error view is built once with the options set so far. Later
        // calls only replace its description text.
        if (null == errorLayout) {
            createErrorLayout()
        }
        errorLayout!!.findViewById<TextView>(R.id.tvErrorDesc).also {
            it.text = text
        }
        switchState(ERROR_INDEX)
    }

    /**
     * 显示加载结束，显示目标内容
     */
    override fun showContent() {
        switchState(SUCCESS_INDEX)
    }

    /**
     * 添加空视图
     */
    private fun createEmptyLayout() {
        // Inflated with attachToRoot false so that addStateView can insert it at a chosen position
        // and record that position.
        emptyLayout = layoutInflater.inflate(R.layout.layout_load_empty, this, false)
        emptyLayout!!.apply {
            findViewById<ImageView>(R.id.ivEmpty).also {
                it.load(emptyImageRes)
            }
            findViewById<TextView>(R.id.tvEmptyTitle).also {
                it.text = emptyTitle
            }
            findViewById<TextView>(R.id.tvEmptyDesc).also {
                it.text = emptyDesc
            }
            if (showEmptyFun) {
                this@LayoutStatusView.visible(findViewById<Button>(R.id.btnEmptyFun))
                findViewById<Button>(R.id.btnEmptyFun).also {
                    it.text = emptyFunText
                    // The listener is dereferenced on click; showEmptyFun is only set by
                    // setEmptyFunAction, which stores the listener at the same time.
                    it.throttleClick { emptyFunListener!!(it) }
                }
            } else {
                this@LayoutStatusView.gone(findViewById<Button>(R.id.btnEmptyFun))
            }
            if (showEmptyBack) {
                this@LayoutStatusView.visible(findViewById<Button>(R.id.btnEmptyBack))
                findViewById<Button>(R.id.btnEmptyBack).also {
                    it.throttleClick {
                        // The back button finishes the host only when this view's context is an
                        // Activity; otherwise the click does nothing.
                        val context = this@LayoutStatusView.context
                        if (context is Activity) {
                            context.finish()
                        }
                    }
                }
            } else {
                this@LayoutStatusView.gone(findViewById<Button>(R.id.btnEmptyBack))
            }
        }
        addStateView(emptyLayout!!)
        adjustEmptyMargin()
    }

    private fun createErrorLayout() {
        errorLayout = layoutInflater.inflate(R.layout.layout_load_error, this, false)
        errorLayout!!.apply {
            if (showErrorFun) {
                this@LayoutStatusView.visible(findViewById<Button>(R.id.btnErrorFun))
                findViewById<Button>(R.id.btnErrorFun).also {
                    it.text = errorFunText
                    it.throttleClick { errorFunListener!!(it) }
                }
            } else {
                this@LayoutStatusView.gone(findViewById<Button>(R.id.btnErrorFun))
            }
            if (showErrorBack) {
                this@LayoutStatusView.visible(findViewById<Button>(R.id.btnErrorBack))
                findViewById<Button>(R.id.btnErrorBack).also {
                    it.throttleClick {
                        val context = this@LayoutStatusView.context
                        if (context is Activity) {
                            context.finish()
                        }
                    }
                }
            } else {
                this@LayoutStatusView.gone(findViewById<Button>(R.id.btnErrorBack))
            }
        }
        // Appended at the end, so the recorded position stays valid as long as no earlier child is
        // inserted or removed.
        val index = childCount
        addView(errorLayout, index)
        stateIndexes.put(ERROR_INDEX, index)
        adjustErrorMargin()
    }

    /**
     * 创建加载视图
     */
    private fun createLoadingLayout() {
        loadingLayout = layoutInflater.inflate(R.layout.layout_load_loading, this, false)
        val index = childCount
        addView(loadingLayout, index)
        stateIndexes.put(LOADING_INDEX, index)
    }

    /**
     * Both margin helpers cast to LinearLayout.LayoutParams, so the image in each inflated layout
     * must sit directly in a LinearLayout. Reassigning layoutParams makes the image lay out again
     * with the new top margin.
     */
    private fun adjustEmptyMargin() {
        with(emptyLayout!!.findViewById<ImageView>(R.id.ivEmpty).layoutParams as LinearLayout.LayoutParams) {
            topMargin = imageMarginTop
            emptyLayout!!.findViewById<ImageView>(R.id.ivEmpty).layoutParams = this
        }
    }

    private fun adjustErrorMargin() {
        with(errorLayout!!.findViewById<ImageView>(R.id.ivError).layoutParams as LinearLayout.LayoutParams) {
            topMargin = imageMarginTop
            errorLayout!!.findViewById<ImageView>(R.id.ivError).layoutParams = this
        }
    }

    override fun setOnLayoutChangeListener(listener: (Int) -> Unit) {
        layoutChangeListener = listener
    }

    /**
     * 修改空布局内容
     */
    fun setEmptyInfo(@DrawableRes emptyImageRes: Int, title: String, desc: String) {
        // Before the empty view exists, the values are stored for createEmptyLayout. Afterwards
        // the views are updated directly and the stored values stay unchanged.
        if (null == emptyLayout) {
            this.emptyImageRes = emptyImageRes
            this.emptyTitle = title
            this.emptyDesc = desc
        } else {
            emptyLayout!!.apply {
                findViewById<ImageView>(R.id.ivEmpty).also {
                    it.load(emptyImageRes)
                }
                findViewById<TextView>(R.id.tvEmptyTitle).also {
                    it.text = title
                }
                findViewById<TextView>(R.id.tvEmptyDesc).also {
                    it.text = desc
                }
            }
        }
    }

    fun setEmptyContent(@DrawableRes emptyImageRes: Int, title: String, desc: String) = setEmptyInfo(emptyImageRes, title, desc)

    /**
     * Must be called before the first showError, since createErrorLayout reads the text, listener
     * and flag only once.
     */
    fun setErrorFunAction(@StringRes textRes: Int = R.string.common_layout_status_retry, listener: (View) -> Unit) {
        errorFunText = ResourceUtils.getString(textRes)
        errorFunListener = listener
        showErrorFun = true
    }

    /**
     * Read only when the error view is first created; hideEmptyBack works the same way for the
     * empty view.
     */
    fun hideErrorBack() {
        showErrorBack = false
    }

    /**
     * As with the error action, these values are read only when createEmptyLayout inflates the
     * default empty view.
     */
    fun setEmptyFunAction(@StringRes textRes: Int = R.string.common_layout_status_retry, listener: (View) -> Unit) {
        emptyFunText = ResourceUtils.getString(textRes)
        emptyFunListener = listener
        showEmptyFun = true
    }

    fun hideEmptyBack() {
        showEmptyBack = false
    }

    /**
     * A request for the current state returns before touching children or notifying the listener.
     */
    private fun switchState(state: Int) {
        if (currentState == state) {
            return
        }
        // Exactly one child, the one at the state's recorded position, is made visible. Every
        // other child, content included, becomes invisible.
        val count = childCount
        val visibleIndex = stateIndexes.get(state)
        for (i in 0 until count) {
            val view = getChildAt(i)
            if (i == visibleIndex) {
                visible(view)
            } else {
                invisible(view)
            }
        }
        currentState = state
        layoutChangeListener?.invoke(currentState)
    }

    /**
     * Used only for the empty view. It stores the view as emptyLayout, inserts it at index (the
     * end by default) and records that position under EMPTY_INDEX.
     */
    private fun addStateView(view: View, index: Int = childCount) {
        emptyLayout = view
        addView(view, index)
        stateIndexes.put(EMPTY_INDEX, index)
    }

}
