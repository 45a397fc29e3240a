/*
 * Shows a bottom sheet list where the user picks one entry and then confirms it. Callers fill the
 * list with setData and register listeners. Row taps go to ItemClickListener, which moves the
 * selected flag. The confirm button reports the selected index and text, then dismisses. On
 * recreation, the list is rebuilt from a JSON string saved in onSaveInstanceState, parsed through
 * an Rx chain by EntityListParser and applied by DataConsumer.
 */
package cc.alvador.chejinjia.common.view.dialog.choose

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.util.JsonUtils
import cc.alvador.lib.view2.applySchedulers
import cc.alvador.lib.view2.throttleClick
import io.reactivex.Observable
import kotlinx.android.synthetic.main.dialog_bottom_choose.*

class BottomChooseDialog : BaseBottomDialog() {

    private var positionListener: ((Int) -> Unit)? = null
    private var confirmListener: ((Int, String) -> Unit)? = null
    // Internal so that DataConsumer and ItemClickListener can reach the data. It is created
    // together with the dialog, so setData works before the views exist.
    internal val adapter = BottomChooseDialogAdapter()

    private var title = ""

    // Scrolls to the first selected entry and does nothing when no entry is selected.
    internal fun scrollToSelected() {
        val entity = adapter.data.firstOrNull { it.selected }
        if (entity != null) {
            rvList.scrollToPosition(adapter.data.indexOf(entity))
        }
    }

    override fun initView() {
        super.initView()
        btnConfirm.throttleClick {
            // Fires both listeners once for each selected entry. With nothing selected, nothing is
            // reported, but the dialog still closes.
            adapter.data.forEachIndexed { index, entityModel ->
                if (entityModel.selected) {
                    positionListener?.invoke(index)
                    confirmListener?.invoke(index, adapter.data[index].text)
                }
            }
            dismissSafely()
        }

        adapter.setOnItemClickListener(ItemClickListener(this))
    }

    override fun getLayoutID(): Int = R.layout.dialog_bottom_choose

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that restoreState can rebuild the list and the title from the bundle.
        outState.putString("list", JsonUtils.toJson(adapter.data))
        outState.putString("title", title)
    }

    fun setData(data: List<BottomChooseDialogEntity>) {
        adapter.setNewData(data.toMutableList())
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        rvList.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@BottomChooseDialog.adapter
        }
        // Without a bundle, the data came from setData, so only the scroll is needed. With a
        // bundle, the JSON is parsed, and DataConsumer sets the data and scrolls once the result
        // arrives.
        if (bundle == null) {
            scrollToSelected()
        } else {
            bundle.getString("list")?.let {
                Observable.just(it).map(EntityListParser).applySchedulers().subscribe(DataConsumer(this)).attachToLifecycle(this)
            }
            title = bundle.getString("title") ?: ""
        }
        tvTitle.text = title
    }


    fun setPositionListener(action: (Int) -> Unit) {
        positionListener = action
    }

    fun setConfirmListener(action: (Int, String) -> Unit) {
        confirmListener = action
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getDefaultTag(): String = TAG

    companion object {
        private const val TAG = "BottomChooseDialog"

    }
}
