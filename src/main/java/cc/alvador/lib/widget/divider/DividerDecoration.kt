package cc.alvador.lib.widget.divider

import androidx.annotation.ColorInt
import cc.alvador.lib.util.AppHelper
import com.yanyusong.y_divideritemdecoration.b_2
import com.yanyusong.y_divideritemdecoration.c_2
import com.yanyusong.y_divideritemdecoration.d

/**
 * Each setter stores its line on one shared builder and returns this, so calls can be chained.
 */
class DividerDecoration : d(AppHelper.getContext()) {
    //这里用到其他的装饰类
    private val builder: c_2 = c_2()

    /**
     * The builder's result is returned whatever recyclerView value is passed, so every item gets
     * the same lines.
     */
    override fun a(recyclerView: Int): b_2 {
        return builder.a()
    }

    fun setLeftSideLine(
            leftSize: Float,
            @ColorInt leftColor: Int,
            leftStartPercent: Float = 0f,
            leftEndPercent: Float = 0f
    ): DividerDecoration {
        // Start and end percents default to 0f when the caller omits them.
        builder.a(true, leftColor, leftSize, leftStartPercent, leftEndPercent)
        return this
    }

    fun setTopSideLine(
            topSize: Float, @ColorInt topColor: Int,
            topStartPercent: Float = 0f,
            topEndPercent: Float = 0f
    ): DividerDecoration {
        builder.b(true, topColor, topSize, topStartPercent, topEndPercent)
        return this
    }

    fun setRightSideLine(
            rightSize: Float, @ColorInt rightColor: Int,
            rightStartPercent: Float = 0f,
            rightEndPercent: Float = 0f
    ): DividerDecoration {
        builder.c(true, rightColor, rightSize, rightStartPercent, rightEndPercent)
        return this
    }

    fun setBottomSideLine(
            bottomSize: Float, @ColorInt bottomColor: Int,
            bottomStartPercent: Float = 0f,
            bottomEndPercent: Float = 0f
    ): DividerDecoration {
        builder.d(true, bottomColor, bottomSize, bottomStartPercent, bottomEndPercent)
        return this
    }

}
