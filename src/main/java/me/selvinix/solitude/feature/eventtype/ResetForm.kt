package me.selvinix.solitude.feature.eventtype

import common.AppUtils
import app.util.DateUtils

/**
 * Clears the form for another entry with a fresh localId and createTime. The color, parent and
 * status are kept.
 */
class ResetForm(val activity: EventTypeEditActivity2): ()->Unit{
    override fun invoke() {
        val e = activity.eventType
        e.localId = AppUtils.newLocalId()
        e.createTime = DateUtils.now()
        e.remark = ""
        e.title = ""
        e.tagIds = ""
        activity.tags = mutableListOf()
        activity.tagAdapter.setNewData(activity.tags.toMutableList())
        activity.et_title.setText("")
        activity.et_remark.setText("")
        // Redraws with the cleared fields. This must run after the assignments above. refreshUi
        // picks a new color for a new type, so the kept one is put back.
        val keptColor = e.colorArgb
        activity.refreshUi()
        e.colorArgb = keptColor
        activity.refreshColorLabel()
    }
}
