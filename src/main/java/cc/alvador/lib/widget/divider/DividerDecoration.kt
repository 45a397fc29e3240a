/*
 * A RecyclerView item decoration built on AppHelper.context, whose divider comes from one shared
 * Y_DividerBuilder. Each of the four setters turns on one side with a size, a color and start/end
 * percentages that default to 0. Each returns this, so calls can be chained. getDivider ignores
 * its argument, so every item gets the same set of sides.
 */
package cc.alvador.lib.widget.divider

import androidx.annotation.ColorInt
import cc.alvador.lib.util.AppHelper
import com.yanyusong.y_divideritemdecoration.Y_Divider
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration

class DividerDecoration : Y_DividerItemDecoration(AppHelper.context) {
    //这里用到其他的装饰类
    private val builder: Y_DividerBuilder = Y_DividerBuilder()

    /**
     * The Int parameter is never read, and a new divider is built from the builder's current
     * settings on each call.
     */
    override fun getDivider(recyclerView: Int): Y_Divider {
        return builder.create()
    }

    fun setLeftSideLine(
            leftSize: Float,
            @ColorInt leftColor: Int,
            leftStartPercent: Float = 0f,
            leftEndPercent: Float = 0f
    ): DividerDecoration {
        // The builder takes the color before the size, while this method takes the size first. The
        // other three setters swap them the same way.
        builder.setLeftSideLine(true, leftColor, leftSize, leftStartPercent, leftEndPercent)
        return this
    }

    fun setTopSideLine(
            topSize: Float, @ColorInt topColor: Int,
            topStartPercent: Float = 0f,
            topEndPercent: Float = 0f
    ): DividerDecoration {
        builder.setTopSideLine(true, topColor, topSize, topStartPercent, topEndPercent)
        return this
    }

    fun setRightSideLine(
            rightSize: Float, @ColorInt rightColor: Int,
            rightStartPercent: Float = 0f,
            rightEndPercent: Float = 0f
    ): DividerDecoration {
        builder.setRightSideLine(true, rightColor, rightSize, rightStartPercent, rightEndPercent)
        return this
    }

    fun setBottomSideLine(
            bottomSize: Float, @ColorInt bottomColor: Int,
            bottomStartPercent: Float = 0f,
            bottomEndPercent: Float = 0f
    ): DividerDecoration {
        builder.setBottomSideLine(true, bottomColor, bottomSize, bottomStartPercent, bottomEndPercent)
        return this
    }

}
