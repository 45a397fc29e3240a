/*
 * Base dialog fragment that styles its dialog window and takes its content from LayoutProvider
 * hooks. onCreateView removes the title, makes the background transparent, applies animations and
 * cancel flags, then inflates getLayoutID or uses createContentView. onStart applies dim, size and
 * gravity from overridable getters each time the fragment starts. After the activity is created,
 * initArgs, restoreState, initView and initListener run in that order. showDialog and
 * showDialogWithTag add or re-show the fragment with commits that allow state loss, and dismissal
 * is reported to one optional listener.
 */
package cc.alvador.lib.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.view.layout.LayoutProvider

/**
 * DialogFragment基类
 */
abstract class BaseDialogFragment : DialogFragment(), LayoutProvider {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initArgs(savedInstanceState)
        restoreState(savedInstanceState)
        initView()
        initListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        // requestFeature has to come before the window's content is set, so it runs here, before
        // the returned view is attached.
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialog.window?.attributes
        if (params != null) {
            // Int.MAX_VALUE marks "not overridden": only a subclass that returns another value
            // replaces the window's default animation style.
            if (getWindowAnimations() != Int.MAX_VALUE) {
                params.windowAnimations = getWindowAnimations()
            }
            dialog.window?.attributes = params
        }
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        isCancelable = isDialogCancelable()
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutId = getLayoutID()
        val view: View?
        if (layoutId == 0) {
            view = createContentView()
            if (view == null) {
                // Unlike BaseActivity, a layout ID of 0 with no created view fails at once instead
                // of showing an empty dialog.
                throw NullPointerException("ContentView can not be null")
            }
        } else {
            view = inflater.inflate(layoutId, container, false)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            if (params != null) {
                // Reapplied on every start. The defaults give full width, content height,
                // centered, with a 0.2 dim.
                params.dimAmount = getDimAmount()
                params.width = getWidth()
                params.height = getHeight()
                params.gravity = getGravity()
                dialog.window?.attributes = params
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var dismissListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener?.invoke()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (cancelListener != null) {
            cancelListener?.invoke()
        }
    }

    /**
     * 设置为false,点击dialog外部，Dialog不会消失
     * 默认为true，点击dialog外部，Dialog消失
     */
    protected open fun isCancelableOnTouchOutside(): Boolean = true

    /**
     * 设置为false,点击Back键等，Dialog不会消失
     * 默认为true，点击Back键等，Dialog消失
     */
    protected open fun isDialogCancelable(): Boolean = true

    protected open fun getWindowAnimations(): Int = Int.MAX_VALUE

    protected open fun getDimAmount(): Float = 0.2f

    protected open fun getWidth(): Int = MATCH_PARENT

    protected open fun getHeight(): Int = WRAP_CONTENT

    protected open fun getGravity(): Int = Gravity.CENTER

    protected open fun getDefaultTag(): String = javaClass.name

    /**
     * 显示dialog
     */
    fun showDialog(manager: FragmentManager) {
        showDialogWithTag(manager, getDefaultTag())
    }

    /**
     * 显示dialog
     */
    fun showDialogWithTag(manager: FragmentManager, tag: String) {
        // An already-added fragment is only shown again, so repeated calls do not add a second
        // instance under the tag.
        if (isAdded) {
            val transaction = manager.beginTransaction()
            transaction.show(this).commitAllowingStateLoss()
        } else {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag).commitAllowingStateLoss()
        }
    }

    /**
     * Only one dismiss listener is held; a later call replaces the earlier one.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun dismissSafely() {
        // Any exception from the dismiss call is logged through LogUtil instead of propagating to
        // the caller.
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            LogUtil.printThrowable(e)
        }

    }
}
