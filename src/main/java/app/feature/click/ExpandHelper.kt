package app.feature.click

import com.drake.brv.item.ItemExpand

/** Expand / collapse support for ItemExpand rows shown in a flat adapter list. */
object ExpandHelper {
    /**
     * Flattens list in place: each ItemExpand is followed by its sublist when it is expanded. With
     * expand non-null and depth not 0, the expand state is also set on the items, down depth levels
     * (a negative depth means all levels).
     */
    @JvmStatic
    fun updateSublist(list: MutableList<Any?>, expand: Boolean?, depth: Int): MutableList<Any?> {
        // An empty list is returned as it is, and no expand state is changed.
        if (list.isEmpty()) return list
        // Iterate over a copy, because list is cleared and refilled in place.
        val items = ArrayList(list)
        list.clear()
        items.forEachIndexed { index, item ->
            list.add(item)
            if (item is ItemExpand) {
                item.setItemGroupPosition(index)
                var nextDepth = depth
                if (expand != null && depth != 0) {
                    item.itemExpand = expand
                    // Each level down gets one less depth. With depth 2 this item and its children
                    // are set, but not its grandchildren. A negative depth never reaches 0.
                    if (depth > 0) nextDepth -= 1
                }
                val sublist = item.itemSublist
                // The sublist of a collapsed item is still walked while a state is pushed down, so
                // nested items are updated without being shown.
                if (!sublist.isNullOrEmpty() && (item.itemExpand || (depth != 0 && expand != null))) {
                    val nested = ArrayList<Any?>(sublist)
                    updateSublist(nested, expand, nextDepth)
                    if (item.itemExpand) list.addAll(nested)
                }
            }
        }
        return list
    }
}
