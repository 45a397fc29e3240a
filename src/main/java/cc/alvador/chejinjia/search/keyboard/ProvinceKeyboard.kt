/*
 * Keyboard view for picking a province. onCreate wires each TextView in the province container
 * except cancel to a throttled click, which passes the key's text to provinceSelectListener and
 * then hides the keyboard. selectProvince highlights the current choice before showing the
 * keyboard. The listener has to be set before a key is tapped, or that choice is not reported.
 */
package cc.alvador.chejinjia.search.keyboard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cc.alvador.chejinjia.common.widget.keyboard.BaseKeyboard
import cc.alvador.chejinjia.search.R
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.search_keyboard_province.view.*
import java.util.ArrayList

class ProvinceKeyboard
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseKeyboard(context, attrs, defStyleAttr) {
    private lateinit var childList: ArrayList<TextView>

    override fun bindListeners() {
        super.bindListeners()
        tvCancel.throttleClick { hide() }
    }

    override fun getLayoutID() = R.layout.search_keyboard_province

    override fun onCreate(savedInstanceState: Bundle?) {
        childList = arrayListOf()
        registerChildren(clProvince)
    }

    /**
     * 这是省份选择监听事件
     */
    var provinceSelectListener: ((String) -> Unit)? = null

    /**
     * 注册所有子项对应事件
     */
    private fun registerChildren(parent: ViewGroup) {
        for (i in 0 until parent.childCount) {
            val tv = parent.getChildAt(i)
            // Only direct children are scanned; cancel is left out because bindListeners already
            // hooks it to hide.
            if (tv is TextView && tv.id != R.id.tvCancel) {
                childList.add(tv)
                tv.throttleClick { onProvinceClicked(tv) }
            }
        }
    }

    fun selectProvince(province: String) {
        highlightProvince(province)
        show()
    }

    /**
     * 点击了省份
     */
    private fun onProvinceClicked(v: View?) {
        // With no listener set, a tap only hides the keyboard.
        provinceSelectListener?.invoke((v as TextView).text.toString())
        hide()
    }

    /**
     * 高亮显示已经选择的省份
     */
    private fun highlightProvince(province: String) {
        // Each key's label is compared with the given name. The match gets the pressed background
        // and every other key is reset, which clears any earlier highlight.
        for (count in 0 until childList.size) {
            childList[count].also {
                if (it.text == province) it.setBackgroundResource(R.drawable.search_province_pressed)
                else it.setBackgroundResource(R.drawable.search_sel_keyboard_province)
            }
        }
    }
}
