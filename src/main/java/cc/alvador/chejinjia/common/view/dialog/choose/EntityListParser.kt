/*
 * Turns the saved JSON string back into entities. A null parse result throws at the !!.
 */
package cc.alvador.chejinjia.common.view.dialog.choose

import cc.alvador.lib.util.JsonUtils
import io.reactivex.functions.Function

internal object EntityListParser : Function<String, ArrayList<BottomChooseDialogEntity>> {
    override fun apply(t: String): ArrayList<BottomChooseDialogEntity> = JsonUtils.fromJsonArray(t, BottomChooseDialogEntity::class.java)!!
}
