/*
 * Keyboard view for typing plate characters into the bound edit text. onCreate walks the key
 * container and wires each key TextView to onClick, which inserts that key's label at the cursor.
 * Cancel hides the keyboard, delete removes the last character, and a long press on delete clears
 * the text.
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
import kotlinx.android.synthetic.main.search_keyboard_plate_number.view.*
import java.util.ArrayList

class PlateNumberKeyboard
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseKeyboard(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var childList: ArrayList<TextView>

    override fun bindListeners() {
        super.bindListeners()
        tvCancel.setOnClickListener { hide() }
        tvDelete.setOnClickListener { deleteLast() }
        // Returning true consumes the long press, so a plain click is not also delivered after it.
        tvDelete.setOnLongClickListener { clearText(); true }
    }

    override fun getLayoutID() = R.layout.search_keyboard_plate_number

    override fun onClick(v: View) {
        editText?.apply {
            // The label goes in at selectionStart, so any text after the cursor is kept rather
            // than overwritten.
            text.insert(this.selectionStart, (v as TextView).text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childList = arrayListOf()
        registerChildren(clPlateNumber)
    }

    private fun registerChildren(parent: ViewGroup) {
        val childCount = parent.childCount
        (0 until childCount).forEach { i ->
            (parent.getChildAt(i) as? TextView)
                ?.takeIf { it.id != R.id.tvCancel && it.id != R.id.tvDelete }
                ?.apply {
                    childList.add(this)
                    this.setOnClickListener(this@PlateNumberKeyboard)
                }
        }
    }
}
