/*
 * A base activity that pairs a ViewModel with a data-binding layout and turns the ViewModel's
 * observable fields into UI actions: toasts, a loading dialog, message dialogs, a result code and
 * finishing. onCreate registers the activity with ActivityStack, obtains the ViewModel and binds
 * it into the layout. It then installs the observers and runs the subclass hooks, and calls
 * viewModel.start() last. Each observer goes through observe, which records it so onDestroy can
 * detach it. onDestroy also undoes the ActivityStack registration.
 */
package cc.alvador.lib.mvvm.view

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import cc.alvador.lib.ext.runSafely
import cc.alvador.lib.manager.ActivityStack
import cc.alvador.lib.mvvm.base.IMVVMView
import cc.alvador.lib.mvvm.viewmodel.BaseViewModel
import cc.alvador.lib.util.ToastUtil
import cc.alvador.lib.view.dialog.LoadingDialog

abstract class BaseMVVMActivity<VM : BaseViewModel, B : ViewDataBinding> : FragmentActivity(), IMVVMView<VM> {
    protected lateinit var viewModel: VM
    protected lateinit var binding: B
    private val progressDialog: LoadingDialog = LoadingDialog()
    /**
     * The ViewModel can outlive this activity, for example across a configuration change. Leaving
     * these callbacks attached would keep the destroyed activity referenced.
     */
    private val propertyCallbacks = ArrayList<Pair<Observable, Observable.OnPropertyChangedCallback>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subclasses that return true become the stack's main activity instead of being pushed
        // onto it. onDestroy makes the matching choice.
        if (needsRegistration()) {
            ActivityStack.instance.setMainActivity(this)
        } else {
            ActivityStack.instance.addActivity(this)
        }
        viewModel = ViewModelProviders.of(this).get(getViewModelClass())
        val dataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutID())
        binding = dataBinding as B
        // The layout must declare its view-model variable under the id returned by getVariableId.
        binding.setVariable(getVariableId(), viewModel)
        // Observers are installed before initData and start, so field changes made during those
        // calls are already handled.
        observeToasts()
        observeDialogs()
        observeNavigation()
        observeResults()

        initData(savedInstanceState)
        initListeners(savedInstanceState)
        initStatusBar()

        viewModel.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching every stored callback drops the references that the ViewModel's fields hold to
        // this activity.
        propertyCallbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        propertyCallbacks.clear()
        if (needsRegistration()) {
            ActivityStack.instance.setMainActivity(null)
        } else {
            ActivityStack.instance.removeActivity(this)
        }
    }

    private fun observe(field: Observable, callback: Observable.OnPropertyChangedCallback) {
        field.addOnPropertyChangedCallback(callback)
        propertyCallbacks.add(field to callback)
    }

    private fun observeToasts() {
        observe(viewModel.messenger.toastMessage, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A field may be set from any thread, so the UI work is posted to the main thread.
                // The value is read when the runnable runs, so it can be newer than the change
                // that triggered it.
                runOnUiThread {
                    val message = viewModel.messenger.toastMessage.get() ?: ""
                    // Null and empty messages show nothing.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.show(message)
                    }
                }
            }
        })
        observe(viewModel.messenger.longToastMessage, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                runOnUiThread {
                    val message = viewModel.messenger.longToastMessage.get() ?: ""
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showLong(message)
                    }
                }
            }
        })
    }

    private fun observeDialogs() {
        observe(viewModel.toast, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, i: Int) {
                runSafely(this@BaseMVVMActivity) {
                    runOnUiThread({
                        // An empty message hides the loading dialog, any other text shows it
                        viewModel.toast.get()?.let { message ->
                            if (TextUtils.isEmpty(message)) {
                                progressDialog.dismissLoading()
                            } else {
                                progressDialog.showLoading(supportFragmentManager, message)
                            }
                        }
                    })
                }
            }
        })
    }

    private fun observeNavigation() {
        observe(viewModel.dialog, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A null dialog value shows nothing. Otherwise the held dialog is shown with its
                // own title and message.
                runSafely(this@BaseMVVMActivity) { runOnUiThread { viewModel.dialog.get()?.let { it.dialog.show(this@BaseMVVMActivity, it.title, it.message) } } }
            }
        })
    }

    private fun observeResults() {
        observe(viewModel.progress, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The progress value is passed directly to setResult as the result code. This runs
                // on whichever thread set the field.
                setResult(viewModel.progress.get())
            }
        })
        observe(viewModel.loading, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only a true value finishes the activity. Setting loading back to false has no
                // effect.
                if (viewModel.loading.get()) {
                    finish()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the ViewModel after the framework's own handling.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The default false means the activity is added to and removed from ActivityStack. Override it
     * to register as the main activity instead.
     */
    protected open fun needsRegistration(): Boolean {
        return false
    }
}
