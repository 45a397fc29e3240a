/*
 * Open generic base for multi-type adapters whose items implement MultiItemType.
 */
package cc.alvador.chejinjia.common.widget.recyclerview

import cc.alvador.lib.widget.multiitem.entity.MultiItemType
import cc.alvador.lib.widget.recyclerview.adapter.BaseMultiItemAdapter

open class MyBaseMultiItemAdapter<T : MultiItemType> : BaseMultiItemAdapter<T>()
