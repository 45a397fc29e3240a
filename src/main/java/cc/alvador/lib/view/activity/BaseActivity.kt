/*
 * Base activity that drives a fixed setup order in onCreate: stack registration, a content view
 * from a layout ID or a built view, then the data, bundle, view and listener hooks. onResume
 * splits into first and later resumes. Loading dialog calls are posted to the UI thread, and
 * onDestroy logs the tag off the main thread and updates ActivityStack.
 */
package cc.alvador.lib.view.activity

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import cc.alvador.lib.ext.runOnUi
import cc.alvador.lib.manager.ActivityStack
import cc.alvador.lib.util.log.Logger
import cc.alvador.lib.view.base.ActivityLifecycle
import cc.alvador.lib.view.base.BaseView
import cc.alvador.lib.view.dialog.LoadingDialog
import org.jetbrains.anko.doAsync

/**
 * 活动基类
 */
abstract class BaseActivity : FragmentActivity(), BaseView, ActivityLifecycle {
    protected val tag = "${this.javaClass.name}${System.currentTimeMillis()}"

    private var firstResume = true
    private var created = false
    private val dialogHelper = LoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses that return true from needsRegister are registered with ActivityStack, and
        // all others are unregistered.
        if (needsRegister())
            ActivityStack.get().register(this)
        else
            ActivityStack.get().unregister(this)
        val layoutId = getLayoutID()
        // A layout ID of 0 means the subclass builds its own view; if createView returns null, no
        // content view is set.
        if (layoutId == 0) {
            val view = createView()
            if (view != null)
                setContentView(view)
        } else {
            setContentView(layoutId)
        }
        initData(savedInstanceState)
        initWithBundle(savedInstanceState)
        initViews()
        initListeners()
        created = true
    }

    override fun onDestroy() {
        super.onDestroy()
        doAsync {
            Logger.log(tag)
        }
        if (needsRegister())
            ActivityStack.get().register(null)
        else
            ActivityStack.get().remove(this)
        created = false
    }

    protected open fun onPreResume() {}

    /**
     * onPreResume runs on every resume, before the first-or-again branch.
     */
    override fun onResume() {
        super.onResume()
        onPreResume()
        // firstResume is an instance field, so a recreated activity treats its next resume as the
        // first one again.
        if (firstResume) {
            firstResume = false
            onFirstResume()
        } else {
            onResumeAgain()
        }
    }

    protected open fun onFirstResume() {

    }

    protected open fun onResumeAgain() {

    }

    open fun showLoading(msg: String) {
        runOnUi {
            dialogHelper.showLoading(supportFragmentManager, msg)
        }
    }

    open fun hideLoading() {
        runOnUi {
            dialogHelper.dismissAllowingStateLoss()
        }
    }

    override fun closeActivity() {
        runOnUi {
            finish()
        }
    }

    protected open fun needsRegister() = false
}
