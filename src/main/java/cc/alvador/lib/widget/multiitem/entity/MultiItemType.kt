/*
 * Marker interface for multi-item list entries that adds nothing to MultiItemEntity.
 */
package cc.alvador.lib.widget.multiitem.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

interface MultiItemType : MultiItemEntity
