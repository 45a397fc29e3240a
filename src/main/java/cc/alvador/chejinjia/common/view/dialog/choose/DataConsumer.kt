/*
 * Replaces the adapter's data with a restored list and then scrolls, because scrolling needs the
 * new data in place.
 */
package cc.alvador.chejinjia.common.view.dialog.choose

import io.reactivex.functions.Consumer

internal class DataConsumer(private val dialog: BottomChooseDialog) : Consumer<ArrayList<BottomChooseDialogEntity>> {
    override fun accept(t: ArrayList<BottomChooseDialogEntity>) {
        dialog.adapter.setNewData(t)
        dialog.scrollToSelected()
    }
}
