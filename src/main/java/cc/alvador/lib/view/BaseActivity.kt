/*
 * Base activity that registers each instance with ActivityStack on create and removes that
 * registration on destroy. When isExcludedFromStack returns true, the instance is only recorded as
 * currentActivity. onCreate sets the content view, then runs initArgs, restoreState, initView and
 * initListener in that order. onResume calls onPreResume first, then either onFirstResume or
 * onReResume.
 */
package cc.alvador.lib.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cc.alvador.lib.activity.ActivityStack
import cc.alvador.lib.view.layout.LayoutProvider

/**
 * Activity基类
 */
abstract class BaseActivity : AppCompatActivity(),
        LayoutProvider {

    /**
     * Kept per instance, so a recreated activity is a new object that starts at true and gets
     * onFirstResume again.
     */
    private var isFirstResume: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isExcludedFromStack()) {
            ActivityStack.currentActivity = this
        } else {
            ActivityStack.addActivity(this)
        }
        val layoutId = getLayoutID()
        // A layout ID of 0 means createContentView is used instead; if that returns null, no
        // content is set and nothing is thrown.
        if (layoutId == 0) {
            val contentView: View? = createContentView()
            if (contentView != null) {
                setContentView(contentView)
            }
        } else {
            setContentView(layoutId)
        }
        initArgs(savedInstanceState)
        restoreState(savedInstanceState)
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isExcludedFromStack()) {
            // Clears currentActivity only if it still points here, so an excluded activity that
            // became current later is not wiped.
            if (ActivityStack.currentActivity === this) ActivityStack.currentActivity = null
        } else {
            ActivityStack.removeActivity(this)
        }
    }

    /**
     * 为true时不加入Activity栈，只记录为当前Activity
     */
    protected open fun isExcludedFromStack(): Boolean {
        return false
    }

    /**
     * 第一次onResume时调用的提供函数
     */
    protected open fun onFirstResume() {}

    /**
     * 每次onResume时最先调用的提供函数
     */
    protected open fun onPreResume() {}

    /**
     * 非第一次onResume时调用的提供函数
     */
    protected open fun onReResume() {}

    override fun onResume() {
        super.onResume()
        onPreResume()
        if (isFirstResume) {
            isFirstResume = false
            onFirstResume()
        } else {
            onReResume()
        }
    }
}
