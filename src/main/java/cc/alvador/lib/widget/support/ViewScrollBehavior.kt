/*
 * Moves and resizes an ImageView as the AppBarLayout scrolls, interpolating linearly from its
 * first size and position to an end size and position. The end values come from xml attributes.
 * When the view with toViewId is found in the parent, its values replace them on every change. The
 * start values are captured once, in layoutDependsOn. Until that capture happens, the start values
 * stay zero.
 */
package cc.alvador.lib.widget.support

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.widget.R

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

/**
 * 自定义滑动效果：随AppBarLayout滑动，将ImageView移动并缩放到目标位置
 */
class ViewScrollBehavior : CoordinatorLayout.Behavior<ImageView> {
    // 起始位置的params
    private var initialWidth = 0
    private var initialHeight = 0
    private var initialX = 0f
    private var initialY = 0f
    private var initialized = false
    // 结束位置的params
    private var endWidth = 0
    private var endHeight = 0
    private var endX = 0f
    private var endY = 0f
    // xml属性设置
    private var layoutMinHeight = 0
    private var toViewId = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.ViewScrollBehavior).apply {
            try {
                endWidth = getDimension(R.styleable.ViewScrollBehavior_scroll_endWidth, 0f).toInt()
                endHeight = getDimension(R.styleable.ViewScrollBehavior_scroll_endHeight, 0f).toInt()
                endX = getDimension(R.styleable.ViewScrollBehavior_scroll_endX, 0f)
                endY = getDimension(R.styleable.ViewScrollBehavior_scroll_endY, 0f)

                layoutMinHeight = getDimension(R.styleable.ViewScrollBehavior_scroll_cpsLayoutMinHeight, 0f).toInt()
                // Defaults to -1 when the attribute is absent; findViewById then returns null, so
                // the xml end values are kept.
                toViewId = getResourceId(R.styleable.ViewScrollBehavior_scroll_toViewId, -1)

            } catch (e: Exception) {
                LogUtil.printThrowable(e)
            } finally {
                recycle()
            }
        }
    }

    // 判断Child View是否依附于Dependency View
    override fun layoutDependsOn(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        if (dependency is AppBarLayout) {// 依赖于AppBarLayout
            // A zero width means the child has not been laid out yet, so the capture waits for a
            // later call. Once captured, the start values are never refreshed.
            if (!initialized && child.width != 0) {// 完成初始化
                // 获取最初展示的布局参数
                initialWidth = child.width
                initialHeight = child.height
                initialX = child.x
                initialY = child.y
                initialized = true
            }
            return true
        }
        return false
    }

    // 这里匹配 ImageView 使用
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        // 获取要移动到的目标view的位置
        val target = parent.findViewById<View>(toViewId)
        target?.let {
            endWidth = it.width
            endHeight = it.height
            endX = it.x
            endY = it.y
        }
        val deltaW = initialWidth - endWidth
        val deltaH = initialHeight - endHeight // 高度差
        val deltaX = initialX - endX
        val deltaY = initialY - endY

        val top = dependency.y
        // AppBarLayout y goes negative as it scrolls. For example, a height of 600, a
        // layoutMinHeight of 200 and a y of -100 give -0.25, whose absolute value is 0.25.
        val progress = top / (dependency.height - layoutMinHeight)
        val progressAbs = abs(progress)
        // Beyond full collapse, the child stays where it was last placed.
        if (progressAbs > 1) {
            return true
        }
        // At progress 0 the child sits at its start, and at 1 at its end. For example, an initialX
        // of 100, an endX of 20 and a progress of 0.25 give 100 - 80 * 0.25 = 80.
        child.x = initialX - deltaX * progressAbs
        child.y = initialY - deltaY * progressAbs
        val params = child.layoutParams as CoordinatorLayout.LayoutParams
        // Reassigning layoutParams makes the parent lay the child out again. toInt truncates the
        // result.
        params.width = (initialWidth - deltaW * progressAbs).toInt()
        params.height = (initialHeight - deltaH * progressAbs).toInt()
        child.layoutParams = params
        return true
    }
}
