/*
 * A ViewPager whose height wraps its tallest current child. Each child is measured with the given
 * width and unlimited height, and the largest measured height is passed to ViewPager as an exact
 * height spec.
 */
package cc.alvador.lib.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class DynamicalViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount

        //用来标记测量后的最大高度(如果VIewPager内包含其他的组合控件,最大高度记录的就是那个控件的高度)
        var maxHeight = 0

        //遍历所有条目
        for (i in 0..count - 1) {
            val view = getChildAt(i)

            // UNSPECIFIED lets each page report its full natural height. With no children,
            // maxHeight stays 0 and the pager measures 0 tall.
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            //取条目中最大高度
            val viewHeight = view.measuredHeight
            if (viewHeight > maxHeight) {
                maxHeight = viewHeight
            }
        }

        val widthSpec = widthMeasureSpec
        val heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
        //测量完成后,要将宽高设置给ViewPager
        super.onMeasure(widthSpec, heightSpec)
    }
}
