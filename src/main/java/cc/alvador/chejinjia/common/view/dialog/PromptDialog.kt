/*
 * Shows a prompt dialog with a title, a message and up to two buttons, configured through
 * PromptDialogBuilder. The builder writes texts and button drawable ids into the fragment
 * arguments, and assigns the listeners and the two cancel flags directly to fields of the new
 * dialog. initArgs copies the arguments into fields. restoreState pushes those fields into the
 * views and hides any view whose text is empty. initView wires each button to dismiss the dialog
 * and then call its listener.
 */
package cc.alvador.chejinjia.common.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.view.base.LoadingBaseFragment
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.common_dialog_prompt.*

/**
 * 用于提示型的Dialog 带标题 提示文本 确定按钮 可选带取消按钮
 *
 * ||---------------------------||
 * ||            title          ||
 * ||           message         ||
 * || <negative button>  <positive button 2> ||
 * ||---------------------------||
 *
 */
class PromptDialog : LoadingBaseFragment() {
    @LayoutRes
    override fun getLayoutID(): Int = R.layout.common_dialog_prompt

    // Returns the field set by the builder, which stays true unless
    // setCanceledOnTouchOutside(false) was called.
    override fun isCancelableOnTouchOutside(): Boolean = canceledOnTouchOutside

    // Uses the same pattern for the flag set through setCancelable.
    override fun isDialogCancelable(): Boolean = cancelable

    // An empty string here means bindText hides the matching view. These fields are filled from
    // the arguments in initArgs.
    private var title = ""              //title
    private var message = ""            //message
    private var negativeText = ""       //negative button text
    private var positiveText = ""       //positive button text
    private var cancelable = true   //是否可点击取消
    private var canceledOnTouchOutside = true     //是否可在其他点取消
    // Drawable resource ids for the button backgrounds, which stay 0 until initArgs reads them.
    private var negativeRes = 0
    private var positiveRes = 0


    // Only the builder sets these. Each listener receives this dialog after dismissSafely has
    // already been called.
    private var negativeListener: ((PromptDialog) -> Unit)? = null
    private var positiveListener: ((PromptDialog) -> Unit)? = null

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // build writes every one of these keys, so the !! checks hold for builder-made dialogs. An
        // instance created any other way, without these arguments, throws here.
        arguments!!.run {
            title = getString(ARGUMENT_TITLE)!!
            message = getString(ARGUMENT_MESSAGE)!!
            negativeText = getString(ARGUMENT_NEGATIVE_TEXT)!!
            positiveText = getString(ARGUMENT_POSITIVE_TEXT)!!
            // Bundle.getInt yields 0 for an absent key.
            negativeRes = getInt(NEGATIVE_RES)
            positiveRes = getInt(POSITIVE_RES)
        }

    }

    // Reads the fields that initArgs fills, so that call must already have run. Example: a builder
    // given only a title and a positive button leaves message and negativeText empty. tvMessage,
    // btnNegative and btnNegativeShadow are then hidden, and only the title and the positive
    // button remain.
    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        tvTitle.bindText(title)
        tvMessage.bindText(message)
        btnNegative.bindText(negativeText, btnNegativeShadow)
        btnPositive.bindText(positiveText, btnPositiveShadow)
        // The builder supplies a non-zero drawable id for both buttons, so a background is set
        // here.
        btnNegative.setBackgroundResource(negativeRes)
        btnPositive.setBackgroundResource(positiveRes)

    }

    override fun initView() {
        super.initView()
        // Dismisses first and then invokes the listener with this dialog. With a null listener,
        // the button only closes the dialog.
        btnNegative.throttleClick {
            dismissSafely()
            negativeListener?.invoke(this)
        }
        btnPositive.throttleClick {
            dismissSafely()
            positiveListener?.invoke(this)
        }
    }

    // Sets the text when it is non-empty. Otherwise it passes this view, and the optional
    // companion view such as a button shadow, to gone, so an empty label removes the whole button.
    private fun TextView.bindText(text: String, view: View? = null) {
        if (text.isNotEmpty()) {
            setText(text)
        } else {
            this@PromptDialog.gone(this)
            view?.let { this@PromptDialog.gone(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getDefaultTag(): String = TAG

    // Argument keys shared by build, which writes them, and initArgs, which reads them. Both sides
    // must use the same names.
    companion object PromptDialogCompanion {
        private const val TAG = "PromptDialog"
        private const val ARGUMENT_TITLE = "title"
        private const val ARGUMENT_MESSAGE = "message"
        private const val ARGUMENT_NEGATIVE_TEXT = "negative_button_text"
        private const val ARGUMENT_POSITIVE_TEXT = "positive_button_text"
        private const val NEGATIVE_RES = "negative_res"
        private const val POSITIVE_RES = "positive_res"
    }

    // Collects settings through chained setters that return the builder, then produces a
    // configured PromptDialog.
    class PromptDialogBuilder {
        private var title = ""              //title
        private var message = ""            //message
        private var negativeText = ""       //negative button text
        private var positiveText = ""       //positive button text
        /**
         * No setter changes these values, so the buttons always get these two drawables.
         */
        private var negativeRes = R.drawable.common_button_disabled
        private var positiveRes = R.drawable.common_button_green


        private var negativeListener: ((PromptDialog) -> Unit)? = null
        private var positiveListener: ((PromptDialog) -> Unit)? = null
        private var cancelable = true    //是否可取消
        private var canceledOnTouchOutside = true     //是否可在其他点取消

        /**
         * 显示的标题
         */
        fun setTitleRes(@StringRes titleRes: Int) = setTitle(ResourceUtils.getString(titleRes))

        /**
         * 显示的提示信息
         */
        fun setMessageRes(@StringRes messageRes: Int) = setMessage(ResourceUtils.getString(messageRes))

        /**
         * 显示的标题
         */
        fun setTitle(title: String): PromptDialogBuilder {
            this.title = title
            return this
        }

        /**
         * 显示的提示信息
         */
        fun setMessage(message: String): PromptDialogBuilder {
            this.message = message
            return this
        }


        /**
         * 取消按钮
         */
        fun setNegativeButton(@StringRes textId: Int, onClick: ((PromptDialog) -> Unit)? = null): PromptDialogBuilder {
            // If the negative button is never set, its text stays empty and bindText hides it.
            // onClick defaults to null, so a button set without it only dismisses.
            this.negativeText = ResourceUtils.getString(textId)
            this.negativeListener = onClick
            return this
        }

        /**
         * 确认按钮
         */
        fun setPositiveButton(@StringRes textId: Int, onClick: ((PromptDialog) -> Unit)?): PromptDialogBuilder {
            // onClick must be passed but may be null, which gives a button that only dismisses.
            this.positiveText = ResourceUtils.getString(textId)
            this.positiveListener = onClick
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): PromptDialogBuilder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setCancelable(cancelable: Boolean): PromptDialogBuilder {
            this.cancelable = cancelable
            return this
        }


        /**
         * Each call creates a new dialog and a new Bundle from the builder's current values.
         * Setter calls made afterwards do not reach dialogs that were already built.
         */
        fun build(): PromptDialog {
            val promptDialog = PromptDialog()
            val bundle = Bundle().apply {
                putString(ARGUMENT_TITLE, title)
                putString(ARGUMENT_MESSAGE, message)
                putString(ARGUMENT_NEGATIVE_TEXT, negativeText)
                putString(ARGUMENT_POSITIVE_TEXT, positiveText)
                putInt(NEGATIVE_RES, negativeRes)
                putInt(POSITIVE_RES, positiveRes)
            }
            promptDialog.arguments = bundle
            promptDialog.negativeListener = negativeListener
            promptDialog.positiveListener = positiveListener
            promptDialog.cancelable = cancelable
            promptDialog.canceledOnTouchOutside = canceledOnTouchOutside
            return promptDialog
        }

        /**
         * Builds a dialog and calls showDialog on it, returning the dialog so the caller can keep
         * a reference.
         */
        fun show(fragmentManager: FragmentManager): PromptDialog {
            return build().also {
                it.showDialog(fragmentManager)
            }
        }

    }
}
