// Stand-in for BRV (com.drake.brv.item.ItemExpand): a model that can show or hide its sub-items.
package com.drake.brv.item;

import java.util.List;

public interface ItemExpand {
    boolean getItemExpand();

    void setItemExpand(boolean expand);

    List<Object> getItemSublist();

    void setItemGroupPosition(int groupPosition);
}
