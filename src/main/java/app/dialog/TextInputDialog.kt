/*
 * Configures a single text field dialog. The title, input type, line count, max length, hint and
 * initial text all come from the constructor. OK passes the field, onSubmit and the dialog to
 * ContentSubmitClick, and cancel goes to CloseClickListener2. Remark autocomplete is attached only
 * when the remark link setting is on and suggestionsEnabled is true.
 */
package app.dialog

import android.app.Activity
import android.text.InputFilter
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.ui.BaseActivity
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import app.manager.DataManager
import me.selvinix.solitude.R
import common.AppUtils

class TextInputDialog(
    val inputType: Int,
    val lineCount: Int,
    val maxLength: Int,
    activity: BaseActivity,
    val maxLines: Int?,
    val title: String,
    val initialText: String?,
    val hint: String,
    val onSubmit: (String) -> Unit,
    val suggestionsEnabled: Boolean
) :
    (DialogHolder, DialogBuilder) -> Unit {
    val activity: Activity = activity

    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        holder.setText(R.id.tv_title, title)

        val inputText = holder.getView<AppCompatAutoCompleteTextView>(R.id.et_input)

        // A null maxLines leaves the view's own setting in place.
        maxLines?.let {
            inputText.maxLines = it
        }

        // With the setting off, a 1000-character threshold keeps suggestions from appearing. With
        // it on but suggestionsEnabled false, no adapter is set at all.
        if (!(AppUtils.get(true ,"config_remark_link") as Boolean)) {
            inputText.setThreshold(1000)
        } else if (suggestionsEnabled) {
            val sug = DataManager.holder.getInstance().remarks.toTypedArray()
            val adapter = ArrayAdapter<String>(
                activity,
                R.layout.item_auto_complete_text,
                sug
            )
            inputText.setAdapter(adapter)
        }
        holder.lastView = inputText
        inputText.setInputType(inputType)
        inputText.setLines(lineCount)
        inputText.setText(initialText ?: "")
        // The cursor goes after the initial text, or to 0 when there is none.
        inputText.setSelection(initialText?.length ?: 0)

        // setFilters replaces any filters already on the view, leaving only this length cap.
        inputText.setFilters(arrayOf(InputFilter.LengthFilter(maxLength)) as Array<InputFilter>)
        inputText.setHint(hint)

        // 取消编辑
        holder.setOnClick(intArrayOf(R.id.tv_no), CloseClickListener2(dialog))
        // 提交内容
        holder.setOnClick(intArrayOf(R.id.tv_ok), ContentSubmitClick(inputText,onSubmit,dialog))
    }
}
