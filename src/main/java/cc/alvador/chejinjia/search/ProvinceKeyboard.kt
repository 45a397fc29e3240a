/*
 * Province picker keyboard built from the TextView keys of four flex groups. selectProvince
 * highlights the key matching the current province and shows the keyboard; tapping a key reports
 * its text to the registered ProvinceSelectListener and hides it. Unlike PlateNumberKeyboard,
 * initKeys and bindActions here do not call super, so the base versions do not run.
 */
package cc.alvador.chejinjia.search

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cc.alvador.chejinjia.common.widget.keyboard.BaseKeyboard
import cc.alvador.lib.ext.click
import kotlinx.android.synthetic.main.keyboard_province.*

class ProvinceKeyboard : BaseKeyboard {
    // Filled in initKeys; calling selectProvince before that throws
    // UninitializedPropertyAccessException.
    private lateinit var childList: ArrayList<TextView>
    private var listener: ProvinceSelectListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutID() = R.layout.keyboard_province

    override fun initKeys(savedInstanceState: Bundle?) {
        childList = ArrayList()
        addProvinceViews(flexGroup1)
        addProvinceViews(flexGroup2)
        addProvinceViews(flexGroup3)
        addProvinceViews(flexGroup4)
    }

    override fun bindActions() {
        ivDismiss
                .click { hide() }
    }

    fun selectProvince(prvn: String) {
        highlightProvince(prvn)
        show()
    }

    private fun addProvinceViews(fl: ViewGroup) {
        for (i in 0 until fl.childCount) {
            val child = fl.getChildAt(i) as? TextView ?: continue
            childList.add(child)
            child.click { handleClick(child) }
        }
    }

    private fun handleClick(view: View?) {
        // With no listener set, the tap only hides the keyboard.
        listener?.onProvinceSelected((view as TextView).text.toString())
        hide()
    }

    private fun highlightProvince(prvn: String) {
        val count: Int = childList.size
        for (i in 0 until count) {
            val child: TextView = childList[i]
            // The key whose text equals prvn gets the green background and every other key is
            // reset to the selector, so a province not on the keyboard clears all highlights.
            if (child.text == prvn) {
                child.setBackgroundResource(R.drawable.bg_search_keyboard_area_green)
            } else {
                child.setBackgroundResource(R.drawable.sl_search_keyboard_area)
            }
        }
    }

    fun setOnProvinceSelectListener(listener: ProvinceSelectListener) {
        this.listener = listener
    }

    interface ProvinceSelectListener {
        fun onProvinceSelected(province: String)
    }
}
