/*
 * Lays a content child in the middle with optional left and right menu children placed just
 * outside its edges, and reveals a menu by scrolling this whole layout sideways. Children are
 * found by the ids read from attributes, but only during onLayout, so a layout pass must happen
 * before dragging can reach a menu. During a gesture, dispatchTouchEvent follows the finger with
 * scrollTo, and on release picks a state with getTargetState. smoothToState then starts the
 * Scroller, and computeScroll plays it one frame at a time. A static weak reference, shared by
 * every instance, lets a touch on one row close the menu of the row that animated last.
 */
package cc.alvador.lib.widget.recyclerview.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.widget.R
import android.graphics.PointF
import java.lang.ref.WeakReference
import kotlin.math.abs

class SwipeMenuLayout : ViewGroup {

    companion object {
        /**
         * Values of menuState; every layout starts at MENU_CLOSE.
         */
        private const val MENU_OPEN_LEFT = 1
        private const val MENU_OPEN_RIGHT = 2
        private const val MENU_CLOSE = 3

        /**
         * Shared by all instances and set on every smoothToState call, closing included; being
         * weak, it lets a detached layout be collected.
         */
        private var openedLayout: WeakReference<SwipeMenuLayout>? = null
    }

    /**
     * These ids stay 0 when the attribute is absent, and become -1 when it is set but holds no
     * resource id.
     */
    private var leftMenuId: Int = 0
    private var rightMenuId: Int = 0
    private var contentId: Int = 0
    private var leftMenuView: View? = null
    private var rightMenuView: View? = null
    private var contentView: View? = null
    /**
     * Filled in onLayout; the right-menu clamp in dispatchTouchEvent and the right-menu placement
     * both need it, so a right menu requires a content child.
     */
    private var contentParams: MarginLayoutParams? = null
    private var touchSlop: Int = 0
    private lateinit var scroller: Scroller

    /**
     * Down x minus up x, so it is positive when the finger ended left of where it started; set on
     * up or cancel, then cleared in onInterceptTouchEvent.
     */
    private var swipeDistance: Float = 0.toFloat()
    /**
     * Share of menu width to drag before release opens the menu; e.g. with width 200 and fraction
     * 0.3, a closed menu opens at |scrollX| ≥ 60, and an open one closes once |scrollX| ≤ 140.
     */
    var fraction = 0.5f
        set(value) {
            field = value
        }

    /**
     * Checked only while dragging; when false, a drag toward that side keeps scrollX at 0, so
     * getTargetState never sees that side.
     */
    var leftMenuSwipeable: Boolean = true

    var rightMenuSwipeable: Boolean = true
    /**
     * 需要按本布局尺寸重新测量的 match_parent 子控件
     */
    private val matchParentChildren = ArrayList<View>(1)

    /**
     * down事件 点
     */
    private var downPoint = PointF()
    /**
     * move时候的上一个事件点
     */
    private var lastPoint = PointF()

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttrs(context, attrs, defStyle)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop

        scroller = Scroller(context)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyle, 0)
        with(typedArray) {
            try {
                (0 until indexCount).forEach {
                    val attr = getIndex(it)
                    when (attr) {
                        R.styleable.SwipeMenuLayout_swipe_leftMenu -> leftMenuId = getResourceId(R.styleable.SwipeMenuLayout_swipe_leftMenu, -1)
                        R.styleable.SwipeMenuLayout_swipe_rightMenu -> rightMenuId = getResourceId(R.styleable.SwipeMenuLayout_swipe_rightMenu, -1)
                        R.styleable.SwipeMenuLayout_swipe_content -> contentId = getResourceId(R.styleable.SwipeMenuLayout_swipe_content, -1)
                        R.styleable.SwipeMenuLayout_swipe_leftMenuSwipeable -> leftMenuSwipeable = getBoolean(R.styleable.SwipeMenuLayout_swipe_leftMenuSwipeable, true)
                        R.styleable.SwipeMenuLayout_swipe_rightMenuSwipeable -> rightMenuSwipeable = getBoolean(R.styleable.SwipeMenuLayout_swipe_rightMenuSwipeable, true)
                        R.styleable.SwipeMenuLayout_swipe_fraction -> fraction = getFloat(R.styleable.SwipeMenuLayout_swipe_fraction, 0.5f)
                    }
                }
            } catch (e: Exception) {
                // A bad attribute is logged and the rest of the loop is skipped, while recycle
                // still runs in finally.
                LogUtil.printThrowable(e)
            } finally {
                recycle()
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // 公开可以调用的api
    /////////////////////////////////////////////////////////////////////////

    /**
     * 手动关闭菜单，会平滑关闭动画
     */
    fun closeMenu() {
        // Also called on another instance from ACTION_DOWN, so only one row stays open.
        smoothToState(MENU_CLOSE)
    }

    /**
     * 判断手势离松开操作，打开或关闭菜单
     */
    private fun getTargetState(): Int {
        // A release within touchSlop counts as a tap; the current state is kept, and smoothToState
        // animates back to that state's resting position.
        if (touchSlop >= abs(swipeDistance)) {
            //点击，不操作
            return menuState
        }

        // scrollX < 0，说明菜单向右滑动，显示leftMenuView
        if (scrollX < 0 && leftMenuView != null) {
            if (menuState == MENU_CLOSE) {
                // 如果菜单处于关闭状态，需要考虑fraction因子
                return if (abs(scrollX) >= abs(leftMenuView!!.width * fraction)) {
                    MENU_OPEN_LEFT
                } else {
                    MENU_CLOSE
                }
            } else {
                // 菜单已打开时，滑回的距离超过 (1 - fraction) 比例则关闭菜单
                return if (abs(scrollX) <= abs(leftMenuView!!.width * (1 - fraction))) {
                    MENU_CLOSE
                } else {
                    MENU_OPEN_LEFT
                }
            }
        }
        // scrollX > 0，说明菜单向左侧滑动，显示rightMenuView
        if (scrollX > 0 && rightMenuView != null) {
            if (menuState == MENU_CLOSE) {
                return if (abs(scrollX) >= abs(rightMenuView!!.width * fraction)) {
                    MENU_OPEN_RIGHT
                } else {
                    MENU_CLOSE
                }
            } else {
                return if (abs(scrollX) <= abs(rightMenuView!!.width * (1 - fraction))) {
                    MENU_CLOSE
                } else {
                    MENU_OPEN_RIGHT
                }
            }
        }
        // Reached at scrollX 0 or when the menu on the scrolled side is missing.
        return MENU_CLOSE
    }

    override fun computeScroll() {
        // Returns true while the animation runs; scrollTo plus invalidate schedules another draw,
        // which calls computeScroll again until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used, so this layout's own scroll does not shift the
                // measured distances.
                downPoint.set(ev.rawX, ev.rawY)
                lastPoint.set(ev.rawX, ev.rawY)


                // 如果其他布局的菜单已经打开，则关闭它
                if (openedLayout != null) {
                    val layout = openedLayout!!.get()
                    if (layout != null && layout != this) {
                        layout.closeMenu()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves left, which increases scrollX and pulls the right
                // menu in.
                val dx = lastPoint.x - ev.rawX
                val swipeDistanceHorizontal = abs(downPoint.x - ev.rawX)
                val swipeDistanceVertical = abs(downPoint.y - ev.rawY)
                // 如果手势上下滑动的距离 大于 水平滑动的距离，则本次菜单滑动不处理
                if (swipeDistanceVertical > swipeDistanceHorizontal) {
                    // 如果是竖直滑动，需要关闭滑动菜单
                    if (swipeDistanceVertical > touchSlop) {
                        // 允许父布局拦截touch事件
                        parent.requestDisallowInterceptTouchEvent(false)
                        //平滑关闭菜单
                        smoothToState(MENU_CLOSE)
                    }
                    return super.dispatchTouchEvent(ev)
                }
                if (swipeDistanceHorizontal > touchSlop) {
                    //禁止父布局拦截本view的touch事件
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                // Float sum; it is truncated with toInt when clamped below.
                val newScrollX = scrollX + dx

                if (newScrollX < 0) {
                    //说明手势向右滑动，将显示LeftMenuView
                    if (leftMenuSwipeable) {
                        if (leftMenuView != null) {
                            // onLayout gives the left menu a negative left edge, e.g. width 150
                            // with no margins gives -150, so scrollX cannot pass the menu's outer
                            // edge.
                            scrollTo((newScrollX.toInt()).coerceAtLeast(leftMenuView!!.left), 0)
                        } else {
                            scrollTo(0, 0)
                        }
                    } else {
                        scrollTo(0, 0)
                    }
                } else if (newScrollX > 0) {
                    //说明手势向左滑动，将显示RightMenu
                    if (rightMenuSwipeable) {
                        if (rightMenuView != null) {
                            // The bound equals the right menu's leftMargin plus its width, e.g.
                            // width 200 with no margins caps scrollX at 200.
                            scrollTo((newScrollX.toInt()).coerceAtMost(rightMenuView!!.right - contentView!!.right - contentParams!!.rightMargin),
                                    0)
                        } else {
                            scrollTo(0, 0)
                        }
                    } else {
                        scrollTo(0, 0)
                    }
                }

                // Updated after each move so the next dx is only the step since this event.
                lastPoint.set(ev.rawX, ev.rawY)
            }
            MotionEvent.ACTION_UP -> {
                // Set before super.dispatchTouchEvent, so onInterceptTouchEvent sees this
                // gesture's distance.
                swipeDistance = downPoint.x - ev.rawX

                smoothToState(getTargetState())
            }
            MotionEvent.ACTION_CANCEL -> {
                swipeDistance = downPoint.x - ev.rawX

                smoothToState(getTargetState())
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Children declared in XML get MarginLayoutParams, the type onMeasure and onLayout cast to.
     */
    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // After a real swipe the up or cancel is taken from the children, so releasing a drag does
        // not click them.
        if ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) && abs(swipeDistance) > touchSlop) {
            //屏蔽滑动时的事件,拦截touch事件,触发onTouchEvent
            swipeDistance = 0f
            return true
        } else if (ev.action == MotionEvent.ACTION_MOVE && abs(downPoint.x - ev.rawX) > touchSlop && abs(downPoint.x - ev.rawX) >= abs(downPoint.y - ev.rawY)) {
            // 如果是在水平上滑动，则拦截此次touch事件，触发OnTouchEvent
            // 可以屏蔽正常情况下横向滑动时竖直方向的滚动
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        // A view is picked only while its field is still null, so the first matching child wins
        // and later passes keep the same views.
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (leftMenuView == null && childView.id == leftMenuId) {
                leftMenuView = childView
                leftMenuView!!.isClickable = true
            } else if (rightMenuView == null && childView.id == rightMenuId) {
                rightMenuView = childView
                rightMenuView!!.isClickable = true
            } else if (contentView == null && childView.id == contentId) {
                contentView = childView
                contentView!!.isClickable = true
            }
        }

        // 布局内容视图
        if (contentView != null) {
            contentParams = contentView!!.layoutParams as MarginLayoutParams

            // Content sits at padding plus margin; it is never moved itself, only the scroll of
            // this layout changes.
            val left = paddingLeft + contentParams!!.leftMargin
            val top = paddingTop + contentParams!!.topMargin
            contentView!!.layout(
                    left,
                    top,
                    left + contentView!!.measuredWidth,
                    top + contentView!!.measuredHeight
            )
        }

        // 左侧菜单放在内容左侧之外
        if (leftMenuView != null) {
            val lp = leftMenuView!!.layoutParams as MarginLayoutParams
            val top = paddingTop + lp.topMargin
            // The left menu ends left of this layout's left edge, e.g. width 120 with no margins
            // occupies x -120 to 0.
            leftMenuView!!.layout(
                    0 - leftMenuView!!.measuredWidth + lp.leftMargin - lp.rightMargin,
                    top,
                    0 - lp.rightMargin,
                    top + leftMenuView!!.measuredHeight
            )
        }

        // 右侧菜单放在内容右侧之外
        if (rightMenuView != null) {
            val lp = rightMenuView!!.layoutParams as MarginLayoutParams
            val top = paddingTop + lp.topMargin
            // The right menu starts past the content's right edge plus the content's right margin
            // and its own left margin.
            rightMenuView!!.layout(
                    contentView!!.right + contentParams!!.rightMargin + lp.leftMargin,
                    top,
                    contentView!!.right + contentParams!!.rightMargin + lp.leftMargin + rightMenuView!!.measuredWidth,
                    top + rightMenuView!!.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        isClickable = true   //令自己可点击，从而获取触摸事件


        var maxWidth = 0
        var maxHeight = 0
        var childState = 0
        var count = childCount
        // As in a frame layout, match_parent children may need a second measure when this layout's
        // size is not fixed.
        var measureMatchParentChildren = View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY || View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY
        this.matchParentChildren.clear()

        for (i in 0 until count) {
            val child: View = getChildAt(i)
            if (child.visibility != View.GONE) {
                // Each child is measured against the full width; menus sit off-screen, so widths
                // are maxed, not added.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                val lp = child.layoutParams as MarginLayoutParams
                maxWidth = Math.max(maxWidth, child.measuredWidth + lp.leftMargin + lp.rightMargin)
                maxHeight = Math.max(maxHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
                childState = View.combineMeasuredStates(childState, child.measuredState)
                if (measureMatchParentChildren) {
                    if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                        matchParentChildren.add(child)
                    }
                }
            }
        }
        maxHeight = maxHeight.coerceAtLeast(suggestedMinimumHeight)
        // Child states are merged so a child that wanted more room marks this layout's size as too
        // small.
        setMeasuredDimension(View.resolveSizeAndState(maxWidth.coerceAtLeast(suggestedMinimumWidth), widthMeasureSpec, childState),
                View.resolveSizeAndState(maxHeight, heightMeasureSpec, childState shl View.MEASURED_HEIGHT_STATE_SHIFT))

        // 有多个 match_parent 子控件时，按本布局的尺寸重新测量
        count = matchParentChildren.size
        if (count > 1) {
            for (i in 0 until count) {
                val child = matchParentChildren[i]
                val lp = child.layoutParams as MarginLayoutParams
                val childWidthMeasureSpec: Int
                val childHeightMeasureSpec: Int
                // E.g. measuredWidth 400 with margins 16 and 16 gives an exact width of 368.
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            Math.max(0, measuredWidth - lp.leftMargin - lp.rightMargin),
                            View.MeasureSpec.EXACTLY)
                } else {
                    childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                            lp.leftMargin + lp.rightMargin,
                            lp.width)
                }
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            Math.max(0, measuredHeight - lp.topMargin - lp.bottomMargin),
                            View.MeasureSpec.EXACTLY)
                } else {
                    childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                            lp.topMargin + lp.bottomMargin,
                            lp.height)
                }
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            }
        }


    }

    /**
     * Written only by smoothToState and read by getTargetState to choose between the open and
     * close thresholds.
     */
    private var menuState: Int = MENU_CLOSE

    /**
     * 平滑改变为指定menu状态
     *
     * @param state：MENU_CLOSE，MENU_OPEN_LEFT，MENU_OPEN_RIGHT
     */
    private fun smoothToState(state: Int) {
        // Scroller takes a delta, so the target minus the current scrollX is passed; e.g. from -40
        // toward a 150-wide left menu the delta is -110, ending at -150.
        if (state == MENU_OPEN_LEFT) {
            // getTargetState returns MENU_OPEN_LEFT only when leftMenuView exists, which keeps
            // this !! from failing on that path.
            scroller.startScroll(scrollX, 0, -leftMenuView!!.width - scrollX, 0)
            openedLayout = WeakReference(this)
        }else if (state == MENU_OPEN_RIGHT) {
            scroller.startScroll(scrollX, 0, rightMenuView!!.width - scrollX, 0)
            openedLayout = WeakReference(this)
        } else {
            scroller.startScroll(scrollX, 0, -scrollX, 0)
            openedLayout = WeakReference(this)
        }
        menuState = state
        // Starts the draw that runs computeScroll and plays the animation.
        invalidate()
    }

}
