package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.EventTypeItem
import app.dialog2.DialogBuilder
import app.dialog2.DialogBuilder.Companion.dismiss

/**
 * On confirm, passes the checked items of the list's EventTypeAdapter to the callback, then
 * dismisses the dialog.
 */
class EventListConfirmListener(
    private val onConfirm: (List<EventTypeItem>) -> Unit,
    private val list: RecyclerView,
    private val dialog: DialogBuilder
) : (View) -> Unit {

    override fun invoke(it: View) {
        val selectedType = (list.adapter as app.event3.EventTypeAdapter).checkedItems.toMutableList()
        onConfirm.invoke(selectedType)
        dismiss(dialog)
    }
}
