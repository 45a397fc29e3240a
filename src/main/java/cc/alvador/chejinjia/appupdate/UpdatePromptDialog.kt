/*
 * Shows an update prompt with the version and its description, and forwards button taps to two
 * callbacks. newInstance stores both texts in the fragment arguments, and restoreState reads them
 * back with arguments!!, so the dialog must be built through newInstance. Taps only invoke
 * onUpdateClick or onCloseClick, so the caller must set these before showing the dialog; while a
 * callback is null, its button does nothing.
 */
package cc.alvador.chejinjia.appupdate

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.Button
import android.widget.ImageView
import cc.alvador.chejinjia.common.view.base.LoadingBaseFragment
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.widget.CustomTextView

/**
 * 更新提示dialog
 *
 */
class UpdatePromptDialog : LoadingBaseFragment() {


    /**
     * 点击立即更新
     */
    var onUpdateClick: (() -> Unit)? = null

    /**
     * 点击关闭
     */
    var onCloseClick: (() -> Unit)? = null


    companion object {

        fun newInstance(version: String, desc: String): UpdatePromptDialog {
            val bundle = Bundle()

            bundle.putString("version", version)
            bundle.putString("desc", desc)

            val dialog = UpdatePromptDialog()
            dialog.arguments = bundle
            return dialog
        }

    }


    override fun initView() {
        super.initView()


        requireView().findViewById<Button>(R.id.btnUpdate).throttleClick {

            onUpdateClick?.invoke()
        }

        requireView().findViewById<ImageView>(R.id.btnClose).throttleClick {
            onCloseClick?.invoke()
        }
    }


    override fun getLayoutID(): Int {
        return R.layout.dialog_app_update_prompt
    }

    override fun getHeight(): Int {
        return 437.dpToPx()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        // The version gets a V prefix, so "2.1.0" is shown as "V2.1.0".
        requireView().findViewById<CustomTextView>(R.id.tvVersion).text = StringBuilder()
                .append("V")
                .append(arguments!!.getString("version"))
                .toString()

        requireView().findViewById<CustomTextView>(R.id.tvDesc).text = arguments!!.getString("desc")

        // Lets the description scroll inside its text view when the text is longer than the view.
        requireView().findViewById<CustomTextView>(R.id.tvDesc).movementMethod = ScrollingMovementMethod()
    }

    /**
     * With this and isDialogCancelable both false, closing the prompt is left to the onCloseClick
     * handler.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
