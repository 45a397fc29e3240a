/*
 * Bottom dialog where the user types a tag name. The add button starts disabled and AddTagWatcher
 * enables it once there is text. A click hands the raw text to the listener set by the activity,
 * clears the field and closes the dialog.
 */
package cc.alvador.chejinjia.vehicle.tag

import android.os.Bundle
import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.dialog_tag_add.*

class AddTagDialog : BaseBottomDialog() {

    companion object {
        /**
         * The activity looks the dialog up by this same tag, so an instance kept across recreation
         * is reused and gets its listener again.
         */
        const val TAG = "AddTagDialog"
    }

    private var listener: ((String) -> Unit)? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener;
    }

    override fun initView() {
        super.initView()
        etTag.addTextChangedListener(AddTagWatcher(this))
        btnAddTag.throttleClick {
            listener?.invoke(etTag.text.toString())
            // Clearing the field makes the watcher disable the button again for the next opening.
            etTag.setText("")
            dismissSafely()
        }
        ivClose.throttleClick {
            dismissSafely()
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        btnAddTag.isEnabled = false
    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_tag_add
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getDefaultTag(): String = TAG
}
