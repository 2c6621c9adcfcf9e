/*
 * Deletes the given punch through PlanPunchDBHelper, then dismisses the dialog, when invoked as a
 * no-argument function.
 */
package app.dialog

import me.selvinix.solitude.data.db.PlanPunchDBHelper
import app.model.Punch
import app.dialog2.DialogBuilder
import app.dialog2.DialogBuilder.Companion.dismiss

class DeleteEventAction(
    private val item: Punch,
    private val dialog: DialogBuilder
) : () -> Unit {

    override fun invoke() {
        PlanPunchDBHelper.delete(item)
        dismiss(dialog)
    }
}
