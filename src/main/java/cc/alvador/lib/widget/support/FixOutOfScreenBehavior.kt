/*
 * Keeps the scrolling child's bottom padding equal to how far the AppBarLayout can still collapse.
 * On each dependent change, the base class positions the child first. The padding is then
 * recomputed and applied only when it differs.
 */
package cc.alvador.lib.widget.support

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

/**
 * 这里AppBarLayout - scrollFlags=scroll|snap 全部收起以后，因为paddingBottom，因此部分布局可能看不见
 */
class FixOutOfScreenBehavior : AppBarLayout.ScrollingViewBehavior {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private lateinit var appBarLayout: AppBarLayout

    private fun getBottomOffset(layout: AppBarLayout): Int {
        // With a totalScrollRange of 200 and a top of -50, this gives 150; at full collapse (top
        // -200) it gives 0.
        return layout.totalScrollRange + layout.top
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        appBarLayout = dependency as AppBarLayout

        val change = super.onDependentViewChanged(parent, child, dependency)
        val bottomOffset = getBottomOffset(appBarLayout)
        val needSetPadding = bottomOffset != child.paddingBottom
        if (needSetPadding) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, bottomOffset)
        }
        // Reports a change if the base class moved the child or if the padding was updated.
        return needSetPadding || change
    }
}
