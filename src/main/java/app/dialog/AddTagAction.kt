/*
 * Creates a tag from the typed name with a color picked at random from the color map's keys. It
 * saves the tag, puts it first in both the list and the adapter, marks it selected and clears the
 * input.
 */
package app.dialog

import android.widget.EditText
import app.manager.DataManager
import me.selvinix.solitude.data.db.EventTagDBHelper
import app.model.EventType
import eventtag.EventTagEditAdapter
import common.AppUtils

class AddTagAction(
    val tags: MutableList<EventType?>,
    val tagAdapter: EventTagEditAdapter,
    val nameInput: EditText,
    val dataManager: DataManager,
):()->Unit {
    override fun invoke() {
        val tag = EventType()
        tag.localId = AppUtils.newLocalId()
        tag.name = nameInput.text.toString()
        tag.setColorArgb(dataManager.colorMap.keys.random())
        EventTagDBHelper.save(tag)
        // Both the list and the adapter insert at index 0, so their positions stay in step.
        tags.add(0, tag)
        tagAdapter.addData(0, tag)
        tagAdapter.selectedItems.add(tag)
        nameInput.setText("")
    }
}
