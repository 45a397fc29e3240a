/*
 * Shows a centred loading dialog with a spinning icon and an optional message, and it cannot be
 * cancelled by the user. The message travels through the fragment arguments under the key
 * "message". showWithMessage stores it before showing, and restoreState reads it to show or hide
 * the text. The rotation starts in onResume and is cancelled in onPause.
 */
package cc.alvador.chejinjia.common.view.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.animation.LinearInterpolator
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view.BaseDialogFragment
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.visible
import com.github.florent37.viewanimator.ViewAnimator
import kotlinx.android.synthetic.main.common_dialog_loading.*

class LoadingDialog : BaseDialogFragment() {

    companion object DialogTag

    private lateinit var rotateAnim: ViewAnimator

    fun showWithMessage(fragmentManager: FragmentManager, tag: String, msg: String) {
        val bundle = Bundle()
        bundle.putString("message", msg)
        // Each call replaces the arguments, so the latest message wins. restoreState requires
        // non-null arguments, so the dialog is meant to be shown through showWithMessage or
        // showWithResMessage.
        arguments = bundle
        showDialogWithTag(fragmentManager, tag)
    }


    fun showWithResMessage(fragmentManager: FragmentManager, tag: String, @StringRes res: Int) {
        showWithMessage(fragmentManager, tag, ResourceUtils.getString(res))
    }

    override fun getLayoutID(): Int = R.layout.common_dialog_loading

    // Neither the back key nor outside touches close it, so it stays until it is dismissed from
    // code.
    override fun isDialogCancelable(): Boolean = false

    override fun isCancelableOnTouchOutside(): Boolean = false


    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A missing message becomes an empty string, and an empty message hides the text view.
        val mMessage = arguments!!.getString("message") ?: ""
        if (mMessage.isEmpty()) {
            gone(tvMessage)
        } else {
            visible(tvMessage)
            tvMessage.text = mMessage
        }
    }

    override fun onResume() {
        super.onResume()
        // Makes one full turn every 350 ms at constant speed and repeats without end. A new
        // animator is created on every resume.
        rotateAnim = ViewAnimator.animate(ivLoading).apply {
            interpolator(LinearInterpolator())
            rotation(0f, 360f)
            duration(350L)
            repeatCount(ValueAnimator.INFINITE)
        }.start()
    }

    override fun onPause() {
        super.onPause()
        // Stops the endless rotation while the dialog is not in the foreground. onResume always
        // sets rotateAnim before onPause runs.
        rotateAnim.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getGravity(): Int = Gravity.CENTER
}
