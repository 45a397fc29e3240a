/*
 * Builds a vertical column of letter TextViews from setLetters and keeps one of them styled as
 * selected. A touch is mapped from its y coordinate to a child index, which restyles the old and
 * new letters and tells the listener; setCurrentLetterPosition does the same restyle for
 * list-driven changes without notifying. letterList holds one entry per child in the same order,
 * and lastTouchPosition is the index of the view drawn as selected, so both must stay in step with
 * the child views.
 */
package cc.alvador.chejinjia.common.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.widget.CustomTextView

/**
 * 类的介绍：索引导航条
 */
class LetterNavigationBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /** 每个字母的宽度 */
    private var letterWidth: Int = 0
    /** 每个字母的高度 */
    private var letterHeight: Int = 0
    /** 每个字母之间的间距 */
    private var letterMargin: Int = 0
    /** 选中时的背景drawable */
    private var drawableSelected: Int = 0
    /** 未选中时的背景drawable */
    private var drawableUnselected: Int = 0
    /** 选中时的字体颜色 */
    private var textColorSelected: Int = 0
    /** 未选中时的字体颜色 */
    private var textColorUnselected: Int = 0

    /**
     * 最近点击的位置角标
     */
    private var lastTouchPosition: Int = 0

    /**
     * 字母点击监听器
     */
    private var listener: OnLetterTouchListener? = null

    /**
     * 默认每个字母之间的间距
     */
    private val defaultLetterMargin = 0
    /**
     * 默认每个字母的宽度
     */
    private val defaultLetterWidth = 16.dpToPx()
    /**
     * 默认每个字母的高度
     */
    private val defaultLetterHeight = 16.dpToPx()

    /**
     * Entry i describes child view i, and updateSelection indexes both with the same position.
     */
    private val letterList = ArrayList<LetterNavigationEntity>()

    /**
     * 读取attrs.xml中的设置
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Attributes missing from the XML fall back to the defaults above: 16dp letters, no
        // spacing, white backgrounds, white selected text and black unselected text.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LetterNavigationBar)
        letterWidth = typedArray.getDimensionPixelSize(R.styleable.LetterNavigationBar_letter_width, defaultLetterWidth)
        letterHeight = typedArray.getDimensionPixelSize(R.styleable.LetterNavigationBar_letter_height, defaultLetterHeight)
        letterMargin  = typedArray.getDimensionPixelSize(R.styleable.LetterNavigationBar_letter_margin, defaultLetterMargin)
        drawableSelected = typedArray.getResourceId(R.styleable.LetterNavigationBar_letter_drawableSelected, android.R.color.white)
        drawableUnselected = typedArray.getResourceId(R.styleable.LetterNavigationBar_letter_drawableUnselected, android.R.color.white)
        textColorSelected = typedArray.getColor(R.styleable.LetterNavigationBar_letter_textColorSelected, ResourceUtils.getColor(android.R.color.white))
        textColorUnselected = typedArray.getColor(R.styleable.LetterNavigationBar_letter_textColorUnselected, ResourceUtils.getColor(android.R.color.black))
        typedArray.recycle()
    }

    /**
     * 获取默认TextView
     */
    private fun getLetterView(): TextView {
        // Base style for each letter; the text color set here is replaced in addLetterViews by the
        // selected or unselected color.
        return CustomTextView(context).apply {
            setTextColor(ResourceUtils.getColor(R.color.common_black_17))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.font_10))
            setCustomTypeface(Typeface.NORMAL)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Returning true for every event keeps the gesture on this view, so it goes on receiving
        // MOVE and UP after DOWN.
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onTouchStateChanged(true)
                // A touch in a gap between letters or outside them gives -1, which updateSelection
                // ignores.
                updateSelection(letterIndexAt(e.y), false)
            }
            MotionEvent.ACTION_MOVE -> {
                updateSelection(letterIndexAt(e.y), false)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                listener?.onTouchStateChanged(false)
            }
        }
        return true
    }

    init {
        // Runs after the property initializers declared above it, so the default sizes already
        // hold their values when read here.
        readAttributes(context, attrs)

        // 方向竖直方向
        orientation = LinearLayout.VERTICAL
    }

    /**
     * 将指定字母设置为选中
     *
     * 从列表滚动时，同步更新侧边栏导航
     * @param i Int 指定字母的位置
     */
    fun setCurrentLetterPosition(i: Int) {
        // fromSelector = true restyles the letters but does not call onLetterSelected.
        updateSelection(i, true)
    }

    /**
     * 设置数据源
     */
    fun setLetters(list: List<String>) {
        // An empty list is ignored, and the previous letters stay shown.
        if(list.isEmpty()) return
        letterList.clear()
        // 添加新数据源
        for (s in list) {
            letterList.add(LetterNavigationEntity(s, false))
        }
        // 默认选中最后一个View
        letterList.last().isSelected = true
        // The old letters' views go, and the selection starts over at the first view.
        removeAllViews()
        lastTouchPosition = 0
        addLetterViews()
    }

    fun setOnLetterTouchListener(listener: OnLetterTouchListener) {
        this.listener = listener
    }

    /**
     * 添加字母导航控件
     */
    private fun addLetterViews() {
        if(letterList.isEmpty()) return
        letterList.forEachIndexed { index, letterEntry ->
            // 增加字母TextView
            addView(getLetterView().apply {
                text = letterEntry.text
                gravity = Gravity.CENTER
                val layoutParams = LayoutParams(letterWidth, letterHeight)
                // 第一个View显示为选中样式
                if(index == 0){
                    setBackgroundResource(drawableSelected)
                    setTextColor(textColorSelected)
                }else{
                    setBackgroundResource(drawableUnselected)
                    setTextColor(textColorUnselected)
                    // Only letters after the first get a top margin, so letterMargin is spacing
                    // between letters and never above the first one.
                    layoutParams.topMargin = letterMargin
                }
                this.layoutParams = layoutParams
            })
        }
    }

    /**
     * 位于letter_bar的y轴位置 返回字母位置
     * @param y 点的y轴
     */
    private fun letterIndexAt(y: Float): Int {
        val childCount = childCount
        // Children are checked top to bottom, and view.y and e.y are both relative to this bar.
        // For example, with no padding, no margin and a height of 48px, y = 100 falls in child 2
        // (96 to 144). On a shared edge the upper child wins, because its range is checked first.
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            // 获取Y轴坐标
            val childY = view.y
            // 点击点 在当前控件下
            if (y >= childY && y <= childY + view.height) {
                return index
            }
        }
        return -1
    }

    /**
     * 更新选择位置
     * @param position 指定位置
     * @param fromSelector 是否由列表驱动字母表
     */
    private fun updateSelection(position: Int, fromSelector: Boolean) {
        // The same index as now changes nothing, so moving within one letter does not fire
        // onLetterSelected again.
        if(lastTouchPosition == position) return
        val childCount = childCount
        // Out-of-range positions are dropped, including -1 and any index before setLetters has
        // added views.
        if (position in 0 until childCount && childCount > position) {
            val lastEntry = letterList[lastTouchPosition]
            val currentEntry = letterList[position]
            lastEntry.isSelected = false
            currentEntry.isSelected = true
            // Both children are restyled from their isSelected flags, then lastTouchPosition moves
            // to the new one.
            updateLetterStyle(lastTouchPosition)
            updateLetterStyle(position)
            lastTouchPosition = position
            // 是否由列表驱动
            if(!fromSelector){
                listener?.onLetterSelected(currentEntry.text, position)
            }
        }
    }

    /**
     * 更新指定位置Item的样式
     */
    private fun updateLetterStyle(i: Int) {
        val entry = letterList[i]
        // 设置是否选中
        val child = getChildAt(i) as TextView
        if(entry.isSelected){
            child.setBackgroundResource(drawableSelected)
            child.setTextColor(textColorSelected)
        }else{
            child.setBackgroundResource(drawableUnselected)
            child.setTextColor(textColorUnselected)
        }
    }
    /**
     * 字母导航实体类
     */
    data class LetterNavigationEntity(val text: String, var isSelected: Boolean)
    /**
     * 点击监听接口
     */
    interface OnLetterTouchListener {
        /**
         * @param letter 选中的字母
         * @param position 选中位置
         */
        fun onLetterSelected(letter: String, position: Int)

        /**
         * 触摸状态改变
         */
        fun onTouchStateChanged(pressed: Boolean)
    }
}
