/*
 * Provides a base for dialogs shown at the bottom of the screen. It places the window at the
 * bottom and applies the bottom-dialog animation style to the window while arguments are
 * initialised.
 */
package cc.alvador.chejinjia.common.view.dialog

import android.os.Bundle
import android.view.Gravity
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.view.base.LoadingBaseFragment

/**
 * 底部显示的Dialog
 */
abstract class BaseBottomDialog : LoadingBaseFragment() {

    /**
     *
     * 初始化相关参数
     *
     */
    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // The dialog and its window may both be null here, so each step uses safe calls and the
        // animation is skipped when either is missing.
        val window = dialog?.window
        val params = window?.attributes
        params?.windowAnimations = getWindowAnimations()
        // Writing the attributes back notifies the window that its animation style changed.
        dialog?.window?.attributes = params
    }


    /**
     *
     * 设置弹窗出现的动画效果
     *
     */
    protected override fun getWindowAnimations(): Int = R.style.BottomDialogAnimation


    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected override fun getGravity(): Int = Gravity.BOTTOM
}
