/*
 * Edits an event's remark and shows its tags in a dialog. The title names the event's type. The
 * text field gets autocomplete from stored remarks only when the remark link setting is on. A
 * read-only tag adapter lists the event's tags with delete buttons. One tag reference is shared by
 * the delete handler and EventTagSelectClick. The save icon stores the remark without closing,
 * while cancel and OK go to CancelConfirmClick and SaveRemarkClick.
 */
package app.dialog

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import kotlin.jvm.internal.Ref
import app.manager.DataManager
import me.selvinix.solitude.R
import app.model.Event
import app.model.EventType
import eventtag.EventTagAdapter
import util.ColorUtils
import ui.ViewUtils
import collections.ArrayUtils
import me.selvinix.solitude.data.db.EventDBHelper
import common.AppUtils

class RemarkEditDialog(val event: Event,val context:BaseActivity) :
    (DialogHolder, DialogBuilder) -> Unit {
    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        // If the type id is not in eventTypeMap, the safe call yields null and StringBuilder
        // appends the text null between the brackets.
        val title = StringBuilder("[")
            .append(DataManager.holder.getInstance().let { it.eventTypeMap[event.getTypeId()] }?.getTitle())
            .append("] 的备注")
            .toString()
        holder.setText(R.id.tv_title, title)

        val et_remark = holder.getView<AppCompatAutoCompleteTextView>(R.id.et_input)
        holder.lastView = et_remark
        val iv_save = holder.getView<ImageView>(R.id.iv_save)
        val tv_limit = holder.getView<TextView>(R.id.tv_limit)

        val rvTag = holder.getView<RecyclerView>(R.id.rv_tags)


        val iflomoBtn :View = holder.getView(R.id.ll_flomo_send)
        ViewUtils.setVisible(iflomoBtn, !(AppUtils.get(false ,"config_flomo_switch") as Boolean))

        if (!(AppUtils.get(true ,"config_remark_link") as Boolean)) {
            // A threshold of 1000 means suggestions would only show after 1000 typed characters.
            et_remark.setThreshold(1000)
        } else {
            val sug = DataManager.holder.getInstance().remarks.toTypedArray()
            val adapter = ArrayAdapter<String>(
                context,
                R.layout.item_auto_complete_text, sug
            )
            et_remark.setAdapter(adapter)


        }

        val tagDatas = EventTagAdapter()
        tagDatas.readOnly = true
        rvTag.setAdapter(tagDatas)

        val tmpTags = Ref.ObjectRef<MutableList<EventType>>()
        val data = ArrayUtils.getTags(event)
        tmpTags.element = data
        tagDatas.setList(tmpTags.element)

        et_remark.setText(event.remark)
        tv_limit.setText("${et_remark.text.toString().length}/5000")
        // The cursor goes to the end of the loaded remark, or to 0 when the remark is null.
        et_remark.setSelection(event.remark?.length ?: 0)
        // The counter shows the remark length over the max_length_summary_content resource. A null
        // remark counts as 0.
        tv_limit.setText(
            (event.remark?.length?.toString() ?: "0") +
                    "/" +
                    ColorUtils.getInteger(R.integer.max_length_summary_content)
        )
        et_remark.addTextChangedListener(CounterTextWatcher(iv_save,tv_limit))
        // Removing a tag drops it from the shared list and from the event's tag ids.
        tagDatas.addChildClickViewIds(R.id.iv_delete)
        // position indexes tmpTags.element directly, which the adapter was last given. event.tags
        // becomes the comma-joined localIds of the tags left. For example, deleting b from a, b, c
        // leaves a,c.
        tagDatas.setOnItemChildClickListener { _, _, position ->
            tmpTags.element.removeAt(position)
            event.tags = tmpTags.element.joinToString(",") { it.localId }
            tagDatas.setList(tmpTags.element)
        }
        holder.setOnClick(intArrayOf(R.id.tv_tag_edit), EventTagSelectClick(context, tmpTags, tagDatas, event))

        iv_save.setOnClickListener {
            // Saves the remark without closing; the change marker hides until the next edit.
            event.remark = et_remark.text.toString()
            EventDBHelper.save(event)
            ViewUtils.setGone(iv_save)
        }
        iflomoBtn.setOnClickListener(ContextInputClickListener(context, et_remark, 1))

        holder.setOnClick(intArrayOf(R.id.tv_no), CancelConfirmClick(iv_save,context,dialog))
        holder.setOnClick(intArrayOf(R.id.tv_ok), SaveRemarkClick(dialog, et_remark, event))
    }
}
