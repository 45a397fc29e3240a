/*
 * TextView whose typeface comes from a process-wide map filled lazily from assets under
 * "fonts/<name>", with one entry for each name in fontNames. Each view looks up its font by the
 * customTypeface attribute, and any exception is only logged.
 */
package cc.alvador.chejinjia.common.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.AppInfo
import cc.alvador.lib.util.LogUtils

public class CustomTextView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0)
  : TextView(context, attrs, defStyleAttr) {
  companion object TypefaceRegistry {
    private val fontNames: List<String> = listOf()

    /**
     * Built once, on first access, and shared by every instance.
     */
    private val typefaceMap by lazy {
      createTypefaceMap()
    }

    /**
     * 创建 字体
     *
     * @return HashMap<String, Typeface>
     */
    private fun createTypefaceMap(): HashMap<String, Typeface> {
      val map = HashMap<String, Typeface>()
      for (name in fontNames) {
        map.put(name, Typeface.createFromAsset(AppInfo.getContext().assets, "fonts/$name"))
      }
      return map
    }
  }

  init {
    val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
    try {
      if (ta != null) {
        // The attribute value is a position in fontNames and defaults to 2.
        val index = ta.getInt(R.styleable.CustomTextView_customTypeface,2)
        typeface = typefaceMap[fontNames[index]]
        // Position 1 also gives the glyphs a 0.55 px fill-and-stroke, which makes them heavier
        // than the typeface alone.
        if (index == 1){
          paint.style = Paint.Style.FILL_AND_STROKE
          paint.strokeWidth = 0.55f
        }
      } else {
        typeface = typefaceMap[fontNames[2]]
      }
    } catch (e: Exception) {
      LogUtils.error(e.message ?: "")
    } finally {
      // Runs whether or not the lookup threw, so the styled attributes are always recycled.
      ta.recycle()
    }
  }
}
