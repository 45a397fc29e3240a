/*
 * Bottom dialog asking the user to confirm a paid query. showConfirm stores the title and
 * description, then shows the dialog, and restoreState writes them into the layout's text views.
 * The confirm button forwards its click to the listener from setListener and then dismisses the
 * dialog. Cancel only dismisses it.
 */
package cc.alvador.chejinjia.product.provider

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.chejinjia.product.R
import cc.alvador.lib.view2.throttleClick

class PayConfirmDialog : BaseBottomDialog() {
    /**
     * Optional; if it is never set, confirming just closes the dialog.
     */
    private var listener: View.OnClickListener? = null
    private var title: String = ""
    private var desc: String = ""

    override fun getLayoutID(): Int {
        return R.layout.dialog_query_pay_confirm
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<Button>(R.id.btnQuery).throttleClick {
            this.listener?.onClick(it)
            this.dismissSafely()
        }
        requireView().findViewById<Button>(R.id.btnCancle).throttleClick {
            this.dismissSafely()
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // These show empty text when the dialog was opened without showConfirm, because both
        // fields default to empty strings.
        requireView().findViewById<TextView>(R.id.tvTitle).text = title
        requireView().findViewById<TextView>(R.id.tvDesc).text = desc
    }

    fun setListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    fun showConfirm(fragmentManager: FragmentManager, title: String, desc: String) {
        this.title = title
        this.desc = desc
        this.showDialog(fragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
