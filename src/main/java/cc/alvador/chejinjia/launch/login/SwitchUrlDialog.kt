/*
 * Bottom-sheet picker for the app environment. initArgs fills four items from a fixed key-to-label
 * map, and restoreState attaches them to the list. A tap marks one item selected and enables the
 * confirm button. Confirming saves the chosen key to LaunchStorage.currentEnvUrl, calls
 * AppHelper.release() and then closes the dialog.
 */
package cc.alvador.chejinjia.launch.login

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.chejinjia.launch.R
import cc.alvador.chejinjia.launch.model.AppEnvUrlItem
import cc.alvador.chejinjia.launch.storage.LaunchStorage
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.dialog_switch_url.*

class SwitchUrlDialog : BaseBottomDialog() {

    private val urlAdapter = AppEnvUrlAdapter()
    private val urlList = arrayListOf<AppEnvUrlItem>()

    // Returns the first item flagged selected, or null before any tap.
    private fun findSelectedItem(): AppEnvUrlItem? {
        return urlList.firstOrNull { it.isSelected }
    }

    private fun loadUrls() {
        urlList.clear()

        // 开发：dev；测试：test；预览：preview；正式：release
        val urlMap = mapOf(
                "dev" to "开发",
                "test" to "测试",
                "preview" to "预览",
                "release" to "正式")

        // mapOf keeps insertion order, so items appear as dev, test, preview, release; appUrl
        // holds the key saved on confirm and appUrlChinese the label.
        urlMap.forEach {
            urlList.add(AppEnvUrlItem().apply {
                appUrl = it.key
                appUrlChinese = it.value
            })
        }
        urlAdapter.setNewData(urlList)
    }

    private fun initRecyclerView() {
        val context = rvList.context
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = urlAdapter
    }

    override fun initView() {
        super.initView()
        urlAdapter.setOnItemClickListener { _, _, position ->
            selectPosition(position)
            btnDelete.isEnabled = true
        }

        btnDelete.throttleClick {
            // With nothing selected a message is shown instead of saving; either way the dialog is
            // dismissed.
            findSelectedItem()?.run {
                LaunchStorage.currentEnvUrl = appUrl
                AppHelper.release()
            } ?: let {
                showMessage("未获取到数据")
            }
            dismissSafely()
        }
    }

    // Clears every flag before setting the tapped one, so at most one item is selected;
    // notifyDataSetChanged redraws all rows.
    private fun selectPosition(position: Int) {
        urlAdapter.data.forEach {
            if (it.isSelected) {
                it.isSelected = false
            }
        }
        urlAdapter.data[position].isSelected = true
        urlAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        initRecyclerView()
    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_switch_url
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        loadUrls()
    }
}
