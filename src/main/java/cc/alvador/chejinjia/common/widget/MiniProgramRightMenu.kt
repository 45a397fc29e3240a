/*
 * A fixed-size bar of two image buttons, close and more, inflated into this frame over a
 * background drawable. Callers attach throttled click handlers to them through the two setters.
 */
package cc.alvador.chejinjia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.throttleClick

class MiniProgramRightMenu @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored: the view is always measured at exactly dp_87 by dp_32.
        val widthSpec = MeasureSpec.makeMeasureSpec(ResourceUtils.getDimensionPixelSize(R.dimen.dp_87), MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(ResourceUtils.getDimensionPixelSize(R.dimen.dp_32), MeasureSpec.EXACTLY)
        super.onMeasure(widthSpec, heightSpec)
    }

    fun setOnCloseClick(block: (View) -> Unit) {

        val ibMiniProgramClose: ImageButton = findViewById(R.id.ibMiniProgramClose)
        ibMiniProgramClose.throttleClick(click = block)
    }

    fun setOnMoreClick(block: (View) -> Unit) {
        val ibMiniProgramMore: ImageButton = findViewById(R.id.ibMiniProgramMore)
        ibMiniProgramMore.throttleClick(click = block)

    }

    init {
        // Inflated with attachToRoot true, so both buttons are children of this view before the
        // setters look them up with findViewById.
        LayoutInflater
                .from(context)
                .inflate(R.layout.common_include_mini_program_right_menu, this, true)

        setBackgroundResource(R.drawable.common_fl_mini_program_right_menu_bg)
    }
}
