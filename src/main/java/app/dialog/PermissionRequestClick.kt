/*
 * On a click, opens a list dialog whose entries are the strings in re, and passes it a
 * TypeChangeAction cast to an (Int) -> Unit callback and built from the captured views, adapter,
 * layout manager and option lists.
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.RepeatRule
import app.task.listeners.RepeatDateAdapter
import kotlin.jvm.internal.Ref
import common.AppUtils

class PermissionRequestClick(
    private val activity: Activity,
    private val re: List<String>,
    private val tv_tag_title: TextView,
    private val event: Ref.ObjectRef<RepeatRule>,
    private val typeChangeAdapter: RepeatDateAdapter,
    private val rv: RecyclerView,
    private val layoutManager: GridLayoutManager,
    private val types: List<String>,
    private val positions: List<String>,
    private val quantifiers: List<String>,
    private val quantifierUnits: TextView
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The rule is held in a shared Ref, so a rule the action stores there is seen by every
        // other holder of the same Ref.
        AppUtils.showListDialog(
            activity,
            re.toTypedArray(),
            TypeChangeAction(
                re,
                tv_tag_title,
                event,
                typeChangeAdapter,
                rv,
                layoutManager,
                types,
                positions,
                quantifiers,
                quantifierUnits
            ) as (Int) -> Unit
        )
    }
}
