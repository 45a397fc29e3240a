/*
 * Applies one of three asset fonts to text views by index. A missing attribute defaults to index
 * 2, and index 1 also switches the paint to fill-and-stroke. The typefaces load once, the first
 * time applyTypeface gets a valid index, from the assets of AppHelper.context. bindWatchers
 * attaches a TypefaceWatcher to each given view, so its font follows whether its text is empty.
 */
package cc.alvador.lib.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cc.alvador.lib.util.AppHelper

class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatTextView(context, attrs, defStyle) {
    init {
        var a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
        // The default of 2 selects the third font file when the attribute is not set.
        val typefaceAttr = a.getInt(R.styleable.CustomTextView_custom_typeface, 2)
        applyTypeface(this, typefaceAttr)
        a.recycle()
    }

    fun setCustomTypeface(typefaceIndex: Int) {
        applyTypeface(this, typefaceIndex)
    }

    companion object {
        /**
         * Font file names under assets/fonts
         */
        private val fontFiles = listOf("DINOT-Bold.ttf", "DINOT-Medium.ttf", "DINOT-Regular.ttf")

        /**
         * Typefaces by font index
         */
        private val typefaceArray: SparseArray<Typeface> by lazy {
            // Each key matches the file's position in fontFiles, so the indices that applyTypeface
            // accepts line up with the fonts.
            val array = SparseArray<Typeface>()
            fontFiles.forEachIndexed { i, s ->
                array.append(i, Typeface.createFromAsset(AppHelper.context.assets, "fonts/$s"))
            }
            array
        }


        fun applyTypeface(tv: TextView, i: Int) {
            // An out-of-range index such as -1 or 3 returns before anything changes, leaving the
            // typeface and paint as they were.
            if (i !in fontFiles.indices) return
            tv.typeface = typefaceArray[i]
            if (i == 1) {
                tv.paint.style = Paint.Style.FILL_AND_STROKE
                //描边宽度
                tv.paint.strokeWidth = 0.55f
            } else {
                // Resets the stroke so a view that had index 1 before does not keep its stroke.
                tv.paint.style = Paint.Style.FILL
                tv.paint.strokeWidth = 0.00f

            }
        }

        /**
         * 绑定数字字体监听器
         */
        fun bindWatchers(vararg tvs: TextView) {
            tvs.forEach { it.addTextChangedListener(TypefaceWatcher(it)) }
        }
    }
}
