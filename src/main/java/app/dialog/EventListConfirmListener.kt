package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.selvinix.solitude.data.model.EventType

/**
 * On confirm, passes every item in the list adapter's data to the callback as EventType, then
 * dismisses the dialog. A non-EventType item fails the cast.
 */
class EventListConfirmListener(
    private val onConfirm: (List<EventType>) -> Unit,
    private val list: RecyclerView,
    private val dialog: DialogBuilder
) : (View) -> Unit {

    override fun invoke(it: View) {
        val selectedType = list.quickAdapter.data.map { item -> item as EventType }.toMutableList()
        onConfirm.invoke(selectedType)
        dismiss(dialog)
    }
}
