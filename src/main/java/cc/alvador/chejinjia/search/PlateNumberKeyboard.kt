/*
 * Collects the TextView keys of four flex groups from its layout and, on each tap, inserts that
 * key's text into the bound input at the cursor. Dismiss hides the keyboard, delete removes text,
 * and a long press on delete clears it.
 */
package cc.alvador.chejinjia.search

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cc.alvador.chejinjia.common.widget.keyboard.BaseKeyboard
import kotlinx.android.synthetic.main.keyboard_plate_number.*

class PlateNumberKeyboard : BaseKeyboard, View.OnClickListener {
    private lateinit var childList: ArrayList<TextView>

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutID() = R.layout.keyboard_plate_number

    override fun initKeys(savedInstanceState: Bundle?) {
        super.initKeys(savedInstanceState)

        childList = ArrayList()
        addKeysFrom(flexGroup1)
        addKeysFrom(flexGroup2)
        addKeysFrom(flexGroup3)
        addKeysFrom(flexGroup4)
    }

    override fun bindActions() {
        super.bindActions()
        ivDismiss.setOnClickListener { hide() }
        ivDelete.setOnClickListener { deleteText() }
        // The long-click lambda returns clearText's Boolean, which tells Android whether the long
        // press was consumed.
        ivDelete.setOnLongClickListener { clearText() }
    }

    private fun addKeysFrom(vg: ViewGroup) {
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            // Children that are not TextViews are skipped and get no listener.
            if (child !is TextView) {
                continue
            }

            childList.add(child)
            child.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        // With no bound input field, taps are ignored.
        val etInput = etInput ?: return

        // Text goes in at selectionStart, so with a selected range it lands before the selection
        // instead of replacing it.
        etInput.text.insert(etInput.selectionStart, (v as TextView).text)
    }
}
