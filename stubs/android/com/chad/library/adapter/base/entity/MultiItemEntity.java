// Stand-in for BRVAH 2.9.x (BaseRecyclerViewAdapterHelper) entity.MultiItemEntity: an item that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
