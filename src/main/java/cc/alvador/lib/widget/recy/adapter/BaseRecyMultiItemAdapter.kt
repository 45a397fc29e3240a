/*
 * Adapter base that limits the item type to non-null types.
 */
package cc.alvador.lib.widget.recy.adapter

abstract class BaseRecyMultiItemAdapter<T : Any> : BaseRecyAdapter<T>() {
    private val viewType = -255
}
