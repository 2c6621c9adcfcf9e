/*
 * Runs as a click callback on a BindingAdapter row and acts only when the holder's item is an
 * ItemExpand. It flips itemExpand, edits adapter.items in place with the header count subtracted,
 * and then sends range notifications or a full refresh depending on rangeNotify.
 */
package app.event2

import app.feature.click.ExpandHelper
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.item.ItemExpand

/**
 * Toggles an ItemExpand: expanding inserts its sublist rows right after it, collapsing removes
 * the same number of rows from there.
 */
object ItemExpandClickListener : (BindingViewHolder, Int) -> Unit {
    override fun invoke(h: BindingViewHolder, position: Int) {
        (h.item as? ItemExpand)?.let { item ->
            val adapter = h.adapter
            if (item.itemExpand) {
                (h.item as? ItemExpand)?.let {
                    if (it.itemExpand) {
                        // A position of -1 (no adapter position during a pending update) falls
                        // back to layoutPosition. Example: headerCount 1 and a row at adapter
                        // position 3 with 2 sublist items clears items indices 3 and 4, which are
                        // adapter positions 4 and 5.
                        val newPosition = if (h.bindingAdapterPosition == -1) h.layoutPosition else h.bindingAdapterPosition
                        val sublist = it.itemSublist
                        it.itemExpand = false
                        // Without a sublist, only the row itself is rebound.
                        if (sublist.isNullOrEmpty()) {
                            adapter.notifyItemChanged(newPosition, it)
                        } else {
                            val list = ArrayList(sublist)
                            ExpandHelper.updateSublist(list, false, 0)
                            val items = adapter.items as MutableList<Any?>
                            // The length of the removed range is the sublist's current size, so it
                            // must match the number of rows inserted when the item was expanded.
                            items.subList(newPosition + 1 - adapter.headerCount(), list.size + newPosition + 1 - adapter.headerCount()).clear()
                            if (adapter.rangeNotify) {
                                adapter.notifyItemChanged(newPosition, it)
                                adapter.notifyItemRangeRemoved(newPosition + 1, list.size)
                            } else {
                                // Without rangeNotify, the whole list rebinds, with no per-item
                                // change animations.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }

                }
            } else {
                (h.item as? ItemExpand)?.let {
                    if (!it.itemExpand) {
                        val newPosition = if (h.bindingAdapterPosition == -1) h.layoutPosition else h.bindingAdapterPosition
                        val sublist = it.itemSublist
                        it.itemExpand = true
                        if (sublist.isNullOrEmpty()) {
                            adapter.notifyItemChanged(newPosition)
                        } else {
                            val list = ArrayList(sublist)
                            ExpandHelper.updateSublist(list, true, 0)
                            val items = adapter.items as MutableList<Any?>
                            // Sublist rows go right after the parent, at items index newPosition +
                            // 1 - headerCount, which is adapter position newPosition + 1.
                            items.addAll(
                                newPosition + 1 - adapter.headerCount(),
                                list
                            )
                            if (adapter.rangeNotify) {
                                adapter.notifyItemChanged(newPosition)
                                adapter.notifyItemRangeInserted(newPosition + 1, list.size)
                            } else {
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
