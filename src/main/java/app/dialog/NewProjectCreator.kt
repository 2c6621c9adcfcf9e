/*
 * Builds an event type titled with the text field's content and a random color, saves it, passes
 * it to the completion callback, then dismisses the dialog.
 */
package app.dialog

import android.widget.EditText
import app.manager.DataManager
import app.model.EventTypeItem
import me.selvinix.solitude.data.db.EventTypeDBHelper
import app.dialog2.DialogBuilder
import common.AppUtils

class NewProjectCreator(
    private val complete: (EventTypeItem)->Unit,
    private val dialog: DialogBuilder,
    private val names: EditText,
    private val dataManager: DataManager
) : () -> Unit {
    override fun invoke() {
        val item = EventTypeItem()
        item.localId = AppUtils.newLocalId()
        item.title = names.text.toString()
        // random() throws if colorMap is empty.
        item.colorArgb = dataManager.colorMap.keys.random()
        EventTypeDBHelper.save(item)
        complete(item)
        DialogBuilder.dismiss(dialog)
    }
}
