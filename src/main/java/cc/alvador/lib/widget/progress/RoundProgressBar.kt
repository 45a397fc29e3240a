/*
 * Custom View that draws a circular progress indicator: a filled base disc, then either an arc or
 * a pie wedge for the value. Colors, stroke width, max, angles and style come from XML in init,
 * and the two color properties redraw when set. The progress setter clamps its input to 0..max and
 * stores the remaining amount, max minus the input. onDraw then draws that stored amount as the
 * fraction.
 */
package cc.alvador.lib.widget.progress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cc.alvador.lib.widget.R

class RoundProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * One Paint is reused across draws, and onDraw resets its style and color before each shape.
     */
    private val paint: Paint = Paint()
    /**
     * 圆环的颜色
     */
    var cirCleColor: Int = 0
    set(value) {
        field = value
        postInvalidate()
    }
    /**
     * 进度圆弧的颜色
     */
    var cirCleProgressColor: Int = 0
    set(value) {
        field = value
        postInvalidate()
    }
    private var textColor: Int = 0
    private var textSize: Float = 0.toFloat()
    private var roundWidth: Float = 0.toFloat()
    var max: Int = 0
    private val startAngle: Int
    private val sweepAngle: Int
    private val textIsDisplayable: Boolean

    private val style: Int

    /**
     * Holds the remaining amount, not the value passed in: with max 100, setting 30 makes the
     * getter return 70.
     */
    var progress: Int = 0
        /**
         * 获取的是剩余量 (max - 设置的进度).需要同步
         */
        @Synchronized get() = field

        /**
         * 设置进度，此为进度，非百分比
         *
         * @param lprogress
         */
        @Synchronized set(lprogress) {
            // Clamps to 0..max, so -5 becomes 0 and 150 becomes max.
            var lProgress = lprogress
            if (lProgress < 0) {
                lProgress = 0
            }
            if (lProgress > max) {
                lProgress = max
            }
            if (lProgress <= max) {
                field = (max - lProgress)
                postInvalidate()
            }

        }

    init {
        // 获取自定义属性和默认值
        val mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar)
        cirCleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_process_roundColor, 0xFFFF0000.toInt())
        cirCleProgressColor = mTypedArray
                .getColor(R.styleable.RoundProgressBar_process_roundProgressColor, -0xff0100)
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_process_txtColor, -0xff0100)
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_process_txtSize, 15f)
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_process_roundWidth, 5f)
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_process_max, 100)
        startAngle = mTypedArray.getInteger(R.styleable.RoundProgressBar_process_startAngle, 0)
        sweepAngle = mTypedArray.getInteger(R.styleable.RoundProgressBar_process_sweepAngle, 360)
        // 0 selects STROKE and 1 selects FILL; any other value draws only the base disc.
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_process_style, 0)
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true)
        mTypedArray.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        /**
         * 画最外层的大圆环
         */
        val centre = width / 2 // 获取圆心的x坐标
        // Keeps the stroke inside the view: width 100 and roundWidth 5 give centre 50 and radius
        // 47 after truncation. Width/2 serves as both the x and the y of the centre.
        val radius = (centre - roundWidth / 2).toInt() // 圆环的半径
        paint.strokeCap = Paint.Cap.ROUND // 设置圆角
        paint.isAntiAlias = true // 消除锯齿
        paint.isDither = true
        paint.color = cirCleColor // 设置圆环的颜色
        // FILL makes the base a solid disc in cirCleColor.
        paint.style = Paint.Style.FILL
        paint.strokeWidth = roundWidth // 设置圆环的宽度
        canvas.drawCircle(centre.toFloat(), centre.toFloat(), radius.toFloat(), paint) // 画出圆环

        val oval = RectF((centre - radius).toFloat(),
                (centre - radius).toFloat(), (centre + radius).toFloat(), (centre + radius).toFloat())


        when (style) {
            STROKE -> {
                paint.style = Paint.Style.STROKE
                paint.color = cirCleProgressColor

                // The sweep is computed in Int, so it truncates, and it is negated, so the arc
                // runs counterclockwise from startAngle. For example, sweepAngle 360, stored 70
                // and max 100 give -252 degrees.
                canvas.drawArc(oval, startAngle.toFloat(), -(sweepAngle * progress / max).toFloat(), false, paint) // 根据进度画圆弧
            }

            FILL -> {
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.color = cirCleProgressColor
                // The wedge starts at 0 degrees and takes its share of a full 360, ignoring
                // startAngle and sweepAngle. Nothing is drawn when the remaining amount is 0.
                if (progress != 0) {
                    canvas.drawArc(oval, 0.0f, (360 * progress / max).toFloat(), true, paint) // 根据进度画圆弧
                }
            }
        }
    }

    companion object {
        private const val STROKE = 0
        private const val FILL = 1
    }
}
