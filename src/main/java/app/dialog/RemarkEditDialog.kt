package app.dialog

import action.ClickAction
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import dialog.DialogBuilder
import dialog.DialogHolder
import helpers.getConfig
import kotlin.jvm.internal.Ref
import app.manager.DataManager
import me.selvinix.solitude.R
import model.Event
import model.EventType
import eventtag.EventTagAdapter
import utils.resInteger
import views.setVisible

/**
 * Edits event.remark and its tags, with optional autocomplete from earlier remarks.
 */
class RemarkEditDialog(val event: Event,val context:BaseActivity) :
    (DialogHolder, DialogBuilder) -> Unit {
    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        // If the type id is not in eventTypeMap, the title shows "[null]".
        val title = StringBuilder("[")
            .append(DataManager.getInstance().let { it.eventTypeMap[event.getTypeId()] }?.getTitle())
            .append("] 的备注")
            .toString()
        holder.setText<TextView>(R.id.tv_title, title)

        val et_remark = holder.findView<AppCompatAutoCompleteTextView>(R.id.et_input)
        holder.focusView = et_remark
        val iv_save = holder.findView<ImageView>(R.id.iv_save)
        val tv_limit = holder.findView<TextView>(R.id.tv_limit)

        val rvTag = holder.findView<RecyclerView>(R.id.rv_tags)


        val iflomoBtn :View = holder.findView(R.id.ll_flomo_send)
        // The flomo send button is shown only while config_flomo_switch is off.
        iflomoBtn.setVisible(!(getConfig(defValue = false ,"config_flomo_switch") as Boolean))

        if (!(getConfig(defValue = true ,"config_remark_link") as Boolean)) {
            // A threshold of 1000 characters means suggestions are in effect never shown when
            // remark linking is turned off.
            et_remark.setThreshold(1000)
        } else {
            val sug = DataManager.getInstance().remarks.toTypedArray()
            val adapter = ArrayAdapter<String>(
                context,
                R.layout.item_auto_complete_text, sug
            )
            et_remark.setAdapter(adapter)


        }

        val tagDatas = EventTagAdapter(null)
        tagDatas.editMode = true
        rvTag.setAdapter(tagDatas)

        // The tag list is held in a ref so the remove and select handlers share one list, and a
        // replacement list is visible to both.
        val tmpTags = Ref.ObjectRef<MutableList<EventType?>>()
        val data = q9.e_2.y(event)
        tmpTags.element = data
        tagDatas.setList(tmpTags.element)

        et_remark.setText(event.remark)
        // This counter text with a fixed 5000 limit is replaced a few lines below by one that uses
        // max_length_summary_content.
        tv_limit.setText("${et_remark.text.toString().length}/5000")
        et_remark.setSelection(event.remark?.length ?: 0)
        tv_limit.setText(
            (event.remark?.length?.toString() ?: "0") +
                    "/" +
                    resInteger(R.integer.max_length_summary_content)
        )
        // The watcher is attached after setText, so loading the existing remark does not trigger
        // it.
        et_remark.addTextChangedListener(CounterTextWatcher(iv_save,tv_limit))
        tagDatas.onRemove = EventTagRemove(tagDatas,
            tmpTags,event,0
        )
        holder.onClick(intArrayOf(R.id.tv_tag_edit), EventTagSelectClick(context, tmpTags, tagDatas, event))

        iv_save.setOnClickListener(ClickAction(iv_save,et_remark,event,4))
        iflomoBtn.setOnClickListener(EventTypeClick(context, et_remark, 1))

        // Cancel goes through CancelConfirmClick instead of closing at once.
        holder.onClick(intArrayOf(R.id.tv_no), CancelConfirmClick(iv_save,context,dialog))
        holder.onClick(intArrayOf(R.id.tv_ok), SaveRemarkClick(dialog, et_remark, event))
    }
}
