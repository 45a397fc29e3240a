/*
 * Converts the raw reply into a ReceptionEntity with JsonUtils, and a null parse result throws,
 * which the stream passes to ErrorConsumer.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.home.entity.ReceptionEntity
import cc.alvador.lib.util.JsonUtils
import io.reactivex.functions.Function

internal object ResponseParser : Function<String, ReceptionEntity> {
    override fun apply(it: String): ReceptionEntity =
            JsonUtils.fromJson(it, ReceptionEntity::class.java)!!
}
