/*
 * Draws a horizontal row of page dots, one child View per page. The selected dot uses its own
 * width and background, and the other dots are spaced by a left margin. Sizes and drawables come
 * from XML attributes read once in the constructor. setViewPager takes the page count from the
 * adapter, rebuilds the dots and registers an IndicatorPageListener that writes currentPosition on
 * each page change; setIndicatorCount only rebuilds. The currentPosition setter is the one path
 * that restyles the children, through updateSelection.
 */
package cc.alvador.lib.widget.indircator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.widget.R

/**
 * Usage:
 *
 *
 * Add an IndicatorView to your xml layout.
 * The IndicatorView should be located below the Banner view.
 *
 *
 * it' show like:
 * ```
 * <pre>
 * |------------------|
 * |       Banner     |
 * |------------------|
 * | o ,, o ,, o ,, o |
 * |------------------|
 * </pre>
 * ```
 *
 * It's important to bind your ViewPager with setViewPager, keep the page sync.
 */

class IndicatorView : LinearLayout {

    /**
     * get indicator selected position
     *
     * @return indicator selected position
     */
    /**
     * set indicator selected position
     *
     * @param position indicator selected position
     */
    var currentPosition = 0
        set(position) {
            // An unchanged position skips restyling. buildIndicators relies on this, since child 0
            // is already built as selected when the field is 0.
            if (field == position) return
            // Out-of-range positions, or any position while there are no dots, are dropped and the
            // old value is kept; with 4 dots only 0..3 pass.
            if (indicatorCount <= 0 || indicatorCount <= position || position < 0) return
            updateSelection(position)
            field = position
        }

    private var selectedWidth: Int = 0
    private var unselectedWidth: Int = 0
    private var indicatorHeight: Int = 0
    private var indicatorMargin: Int = 0
    private var selectedDrawable: Int = 0
    private var unselectedDrawable: Int = 0

    /**
     * Number of dots, set before buildIndicators, which reads it.
     */
    private var indicatorCount: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    /**
     * init attributes
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
        // With differentWidth off, both states share indicator_width, so the selected dot differs
        // only by its drawable.
        if (ta.getBoolean(R.styleable.IndicatorView_indicator_differentWidth, false)) {
            // use different width
            selectedWidth = ta.getDimensionPixelSize(R.styleable.IndicatorView_indicator_widthSelected, defaultSize)
            unselectedWidth = ta.getDimensionPixelSize(R.styleable.IndicatorView_indicator_widthUnselected, defaultSize)
        } else {
            selectedWidth = ta.getDimensionPixelSize(R.styleable.IndicatorView_indicator_width, defaultSize)
            unselectedWidth = selectedWidth
        }
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.IndicatorView_indicator_height, defaultSize)
        indicatorMargin = ta.getDimensionPixelSize(R.styleable.IndicatorView_indicator_margin, defaultSize)
        selectedDrawable = ta.getResourceId(R.styleable.IndicatorView_indicator_drawableSelected, android.R.color.white)
        unselectedDrawable = ta.getResourceId(R.styleable.IndicatorView_indicator_drawableUnselected, android.R.color.white)
        ta.recycle()
    }

    fun setIndicatorCount(count: Int) {
        this.indicatorCount = count
        this.buildIndicators()
    }

    /**
     * set the ViewPager
     *
     * @param vp ViewPager：requires the ViewPager which has set adapter
     */
    fun setViewPager(vp: ViewPager) {
        // The count is read once here, so a later change in the adapter's count leaves the dots
        // unchanged until this or setIndicatorCount runs again.
        val adapter = vp.adapter ?: throw IllegalArgumentException("the ViewPager must set adapter at first")
        this.indicatorCount = adapter.count
        this.buildIndicators()
        this.bindViewPager(vp)
    }

    /**
     * build the indicator View
     */
    private fun buildIndicators() {
        this.removeAllViews()
        // A count of zero or less leaves the row empty and does not touch currentPosition.
        if (this.indicatorCount <= 0) return
        val selectedView = View(this.context)
        selectedView.setBackgroundResource(this.selectedDrawable)
        this.addView(selectedView, this.selectedWidth, this.indicatorHeight)
        // The first dot is already added as selected, so this loop adds count-1 more, and for
        // count 1 the range 2..1 is empty. Only these dots get a left margin, so 4 dots give 3
        // gaps.
        for (i in 2..this.indicatorCount) {
            val unselectedView = View(this.context)
            unselectedView.setBackgroundResource(this.unselectedDrawable)
            this.addView(unselectedView, this.unselectedWidth, this.indicatorHeight)
            val lp = unselectedView.layoutParams as LinearLayout.LayoutParams
            lp.leftMargin = this.indicatorMargin
            unselectedView.layoutParams = lp
        }
        // Resets the selection to the first dot; if the old position was non-zero, this restyles
        // every child.
        this.currentPosition = 0
    }

    /**
     * set the viewPager's OnPageChangeListener
     */
    private fun bindViewPager(vp: ViewPager) {
        vp.addOnPageChangeListener(IndicatorPageListener(this))
    }

    /**
     * update the indicator(the selected View)
     *
     * @param position indicator selected position
     */
    private fun updateSelection(position: Int) {
        // Every child is restyled, so the old selection is cleared without being tracked.
        val count = childCount
        (0 until count).forEach {
            val childView = this.getChildAt(it)
            val layoutParams = childView.layoutParams
            if (it == position) {
                layoutParams.width = selectedWidth
                childView.setBackgroundResource(selectedDrawable)
            } else {
                layoutParams.width = unselectedWidth
                childView.setBackgroundResource(unselectedDrawable)
            }
            // Reassigning the params makes the width change take effect in layout.
            childView.layoutParams = layoutParams
        }
    }

    /**
     * Initialized before initAttributes runs, because with no primary constructor the property
     * initializers run right after the super call and before the secondary constructor body.
     */
    private val defaultSize = 5.dpToPx()
}
