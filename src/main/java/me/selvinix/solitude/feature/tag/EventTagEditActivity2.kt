/*
 * Runs a screen that creates a new event tag or edits an existing one, with an optional parent
 * tag. handleIntent fills eventTag first, either with what clone() returns for the "entity" extra
 * or with a fresh tag. bindListeners, refreshUi, saveTag and the nested handler classes then all
 * read and change that same object. Views are reached through findViewCached, which keeps every
 * view it finds. The nested classes are callbacks that hold the activity, and they pick parents,
 * delete, save again or finish.
 */
package me.selvinix.solitude.feature.tag

import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.ui.BaseActivity
import app.ui.ClickListener
import app.date.KeyboardUtils
import util.ColorUtils
import app.util.DateUtils
import app.util.DeviceMetrics
import me.selvinix.solitude.feature.eventtype.LocalIdSelector
import app.event2.TaskUtilsKt.getTextColorForBackground
import hooks.ActivityHooks
import app.listener.DeleteClickListener
import app.manager.DataManager
import app.model.Event
import app.model.EventType
import common.AppUtils
import ui.ViewUtils
import eventtag.EventTagEdit2ClickListener
import eventtag.EventTagEdit2ColorClickListener
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventTagDBHelper
import me.selvinix.solitude.widget.TextViewTabView

/**
 * The screen state is isNewTag, colorPicked and eventTag, and the colour callbacks from
 * ActivityHooks write into eventTag.
 */
class EventTagEditActivity2 : BaseActivity(), ActivityHooks {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * colorMap maps colour strings to display names, its keys feed the random colour and the name
     * label, and folderMap maps a parent local id to its tag.
     */
    private val dataManager: DataManager = DataManager.holder.getInstance()
    /**
     * onColorSelected is the only place that sets this, and nothing here clears it, so one
     * explicit pick stops ParentPickHandler from copying parent colours for the rest of the
     * screen's life.
     */
    private var colorPicked = false
    /**
     * This is true only when the intent carried no EventType, and it picks the branch in refreshUi
     * and hides the delete and archive controls.
     */
    private var isNewTag = false

    // Views already looked up by findViewCached, keyed by id
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * The working tag that every save, delete and view update reads.
     */
    lateinit var eventTag: EventType

    override fun getLayoutId(): Int {
        return R.layout.activity_event_tag_edit2
    }

    override fun bindListeners() {
        // This lifts the bottom bar above the keyboard: a height of 800 gives a bottom margin of
        // 780, and 0 resets it to 0. The params are assigned back so the change takes effect.
        DeviceMetrics.addKeyboardListener(this, { this.javaClass }) { keyboardHeight ->
            val constraintLayout = findViewCached(R.id.ll_bottom) as LinearLayout
            val params = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = if (keyboardHeight > 0) keyboardHeight - 20 else keyboardHeight
            (findViewCached(R.id.ll_bottom) as LinearLayout).layoutParams = params
        }

        (findViewCached(R.id.iv_archived) as ImageView).setOnClickListener(ClickListener(20, this))

        (findViewCached(R.id.ll_parent) as LinearLayout).setOnClickListener(EventTagEdit2ClickListener(this, 0))

        val tabView = findViewCached(R.id.tab_view) as TextViewTabView
        // Tab 0 hides the parent row, and the change is animated over 100 ms across ll_container.
        tabView.tabSelectedListener = { index ->
            val container = findViewCached(R.id.ll_container) as LinearLayout
            val transition: Transition = AutoTransition()
            transition.setDuration(100L)
            TransitionManager.beginDelayedTransition(container, transition)
            val parent = findViewCached(R.id.ll_parent) as LinearLayout
            ViewUtils.setGone(parent, index == 0)
        }

        (findViewCached(R.id.ll_color) as LinearLayout).setOnClickListener(EventTagEdit2ColorClickListener(this, 0))

        // This reads eventTag, so handleIntent must already have assigned it, or the lateinit
        // access throws.
        val events = dataManager.finishedEvents
        val attached = ArrayList<Event>()
        for (event in events) {
            // The check splits on commas and compares whole elements, so tags "3,12" do not match
            // local id "1".
            val tagString = event.tags ?: ""
            // Any finished event whose tag list holds this tag's local id lands in the list passed
            // to the delete listener. A null tags value counts as empty and never matches.
            if (tagString.split(",").contains(eventTag.localId)) {
                attached.add(event)
            }
        }

        (findViewCached(R.id.tv_delete) as TextView).setOnClickListener(
            DeleteClickListener(10, attached, this)
        )
        (findViewCached(R.id.tv_again) as TextView).setOnClickListener(EventTagEdit2ClickListener(this, 1))

        (findViewCached(R.id.tv_ok) as TextView).setOnClickListener(EventTagEdit2ColorClickListener(this, 1))
    }

    /**
     * This can run more than once, because ResetFormAction calls it again, so each call recomputes
     * every visible state from eventTag and isNewTag.
     */
    override fun refreshUi() {
        val againTextView = findViewCached(R.id.tv_again) as TextView
        // The "again" action is offered only while creating.
        ViewUtils.setGone(againTextView, !isNewTag)

        val manager = dataManager
        if (isNewTag) {
            // A new tag gets a random colour key, and Kotlin's random() throws if colorMap is
            // empty.
            eventTag.setColorArgb(manager.colorMap.keys.random())
            updateColorView()

            val deleteTextView = findViewCached(R.id.tv_delete) as TextView
            ViewUtils.setGone(deleteTextView, true)

            val titleTextView = findViewCached(R.id.tv_title) as TextView
            titleTextView.text = "添加标签"
        } else {
            // A null or empty parent id means no parent. An id missing from folderMap also gives
            // null, and then the chip is left untouched.
            val parentTag: EventType? = if (eventTag.getLocalParentId().isNullOrEmpty()) {
                null
            } else {
                eventTag.getLocalParentId().let { parentId ->
                    manager.folderMap[parentId]
                }
            }
            if (parentTag != null) {
                // The chip background takes the parent colour, and the text colour is chosen to
                // contrast with it.
                val color = ColorUtils.parseColor(parentTag.getColorArgb())
                val tvParentView = findViewCached(R.id.tv_parent) as TextView
                tvParentView.background.setTint(color)

                val parentLabelView = findViewCached(R.id.tv_parent) as TextView
                val textColor = getTextColorForBackground(color)
                parentLabelView.setTextColor(textColor)

                val parentLabelTextView = findViewCached(R.id.tv_parent) as TextView
                parentLabelTextView.text = "#" + parentTag.getName()
            }

            val etTitleView = findViewCached(R.id.et_title) as EditText
            etTitleView.setText(eventTag.getName())

            val etRemarkView = findViewCached(R.id.et_remark) as EditText
            etRemarkView.setText(eventTag.getRemark())

            val titleTextView = findViewCached(R.id.tv_title) as TextView
            titleTextView.text = "修改标签"

            updateColorView()
        }

        val parentContainerLayout = findViewCached(R.id.ll_parent) as LinearLayout
        // The parent row is hidden whenever the tag has no parent id.
        ViewUtils.setGone(parentContainerLayout, eventTag.getLocalParentId().isNullOrEmpty())

        // The tab is selected 100 ms later through ColorUtils.postDelayed: index 0 for top-level
        // tags and 1 when a parent id is set.
        ColorUtils.postDelayed(100L) {
            (findViewCached(R.id.tab_view) as TextViewTabView).selectTab(
                if (eventTag.getLocalParentId().isNullOrEmpty()) 0 else 1
            )
        }

        val archiveImageView = findViewCached(R.id.iv_archived) as ImageView
        // Archiving applies only to saved tags.
        ViewUtils.setGone(archiveImageView, isNewTag)
        updateArchiveIcon()
    }

    /**
     * The label is empty when the current colour string is not a key in colorMap, for example
     * after a free pick.
     */
    fun updateColorView() {
        val titleView = findViewCached(R.id.tv_color) as TextView
        val colorName = dataManager.colorMap[eventTag.getColorArgb()]
        titleView.text = colorName ?: ""

        val colorView = findViewCached(R.id.tv_color) as TextView
        colorView.background.setTint(ColorUtils.parseColor(eventTag.getColorArgb()))
    }

    /**
     * Status 0 draws the icon in gray_c, and any other status draws it in base_color.
     */
    fun updateArchiveIcon() {
        val archiveImageView = findViewCached(R.id.iv_archived) as ImageView
        ColorUtils.tint(
            ContextCompat.getColor(
                this,
                if (eventTag.getStatus() == 0) R.color.gray_c else R.color.base_color
            ),
            archiveImageView.drawable
        )
    }

    /**
     * The tab properties are set before buildTabs so the tabs are built with them. The keyboard
     * opens 150 ms after the title field is posted.
     */
    override fun initViews() {
        val tabView = findViewCached(R.id.tab_view) as TextViewTabView
        tabView.setAnimation(false)

        val tabView2 = findViewCached(R.id.tab_view) as TextViewTabView
        tabView2.tabList = listOf("一级标签", "次级标签")

        val tabView3 = findViewCached(R.id.tab_view) as TextViewTabView
        tabView3.textSize = 14f

        val tabView4 = findViewCached(R.id.tab_view) as TextViewTabView
        tabView4.buildTabs()

        val editText = findViewCached(R.id.et_title) as EditText
        editText.postDelayed({ KeyboardUtils.showSoftInput(editText) }, 150L)
    }

    /**
     * This must run before bindListeners and refreshUi, since both dereference the lateinit
     * eventTag. A new tag gets a fresh local id and the current time.
     */
    override fun handleIntent() {
        val data = intent.getParcelableExtra<Parcelable>("entity") as? EventType
        if (data == null) {
            isNewTag = true

            val newTag = EventType()
            newTag.setLocalId(AppUtils.newLocalId())
            newTag.setCreateTime(DateUtils.now())
            eventTag = newTag
        } else {
            eventTag = data.clone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDialogDismissed() {}

    /**
     * %08X writes the Int as unsigned hex, so 0xFF336699 (stored as a negative Int) becomes
     * "FF336699".
     */
    override fun onColorSelected(pickerId: Int, color: Int) {
        colorPicked = true

        val eventType = eventTag
        eventType.setColorArgb(String.format("%08X", color))
        updateColorView()
    }

    /**
     * Only non-null results are cached, so a miss is looked up again next time. Callers cast the
     * result with as to a non-null type, so an id absent from the layout ends in an exception at
     * the cast.
     */
    fun findViewCached(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    /**
     * The checks run in order: tab 0 clears the parent id, tab 1 without a parent shows a toast
     * and returns, and a title that is empty after trimming (such as "  ") returns. The callback
     * runs only after EventTagDBHelper.save.
     */
    fun saveTag(callback: () -> Unit) {
        val title = (findViewCached(R.id.et_title) as EditText).text.toString().trim()
        val remark = (findViewCached(R.id.et_remark) as EditText).text.toString().trim()

        if ((findViewCached(R.id.tab_view) as TextViewTabView).currentIndex == 0) {
            eventTag.setLocalParentId("")
        }
        if ((findViewCached(R.id.tab_view) as TextViewTabView).currentIndex == 1 &&
            eventTag.getLocalParentId().isNullOrEmpty()
        ) {
            ColorUtils.showToast(RequireParentMessage)
            return
        }
        if (title.isEmpty()) {
            ColorUtils.showToast(RequireTitleMessage)
            return
        }

        eventTag.setName(title)
        eventTag.setRemark(remark)

        EventTagDBHelper.save(eventTag)
        ColorUtils.showToast(AddSuccessMessage)
        callback()
    }

    /**
     * The current tag goes into a list, AppUtils.collectAncestors is given that list, and the
     * local ids are joined with commas. A pick is refused when its local id appears in that joined
     * string. Otherwise it sets the parent id, may inherit the colour and redraws the parent chip.
     */
    class ParentPickHandler(private val activity: EventTagEditActivity2) : (EventType) -> Unit {
        override fun invoke(selectedTag: EventType) {
            val currentTag = activity.eventTag
            val ancestorChain = ArrayList<EventType>()
            ancestorChain.add(currentTag)
            AppUtils.collectAncestors(ancestorChain, currentTag)
            val chainIds = ancestorChain.joinToString(",", transform = LocalIdSelector)

            if (chainIds.contains(selectedTag.getLocalId())) {
                ColorUtils.showToast(ParentTagHintText.INSTANCE)
                return
            }

            // A parent's colour is copied only while the user has not chosen a colour through
            // onColorSelected. An explicit pick always wins.
            if (!activity.colorPicked) {
                activity.eventTag.setColorArgb(selectedTag.getColorArgb())
                activity.updateColorView()
            }

            // The parent id is set only after the cycle check has passed.
            activity.eventTag.setLocalParentId(selectedTag.getLocalId())

            val parentColor = ColorUtils.parseColor(selectedTag.getColorArgb())
            val parentChip = activity.findViewCached(R.id.tv_parent) as TextView
            parentChip.background.setTint(parentColor)

            val parentText = activity.findViewCached(R.id.tv_parent) as TextView
            parentText.setTextColor(getTextColorForBackground(parentColor))

            val parentLabel = activity.findViewCached(R.id.tv_parent) as TextView
            parentLabel.text = "#" + selectedTag.getName()
        }
    }

    /**
     * Action 1 deletes the tag and closes the screen. Action 0 opens the tag picker with a
     * TagReplaceAction that carries the attached events. Any other value does nothing.
     */
    class DeleteConfirmHandler(
        private val attachedEvents: List<Event>,
        private val activity: EventTagEditActivity2
    ) : (Int) -> Unit {
        override fun invoke(action: Int) {
            if (action != 0) {
                if (action == 1) {
                    EventTagDBHelper.delete(activity.eventTag)
                    activity.finish()
                }
            } else {
                AppUtils.showTagPicker(activity, activity.eventTag, TagReplaceAction(attachedEvents, activity))
            }
        }
    }

    /**
     * This deletes without asking and then closes the screen.
     */
    class DeleteAction(private val activity: EventTagEditActivity2) : () -> Unit {
        override fun invoke() {
            EventTagDBHelper.delete(activity.eventTag)
            activity.finish()
        }
    }

    class FinishAction(private val activity: EventTagEditActivity2) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * A new local id and creation time make the next save a separate record. The parent id is
     * kept.
     */
    class ResetFormAction(private val activity: EventTagEditActivity2) : () -> Unit {
        override fun invoke() {
            activity.eventTag.setLocalId(AppUtils.newLocalId())
            activity.eventTag.setCreateTime(DateUtils.now())
            activity.eventTag.setRemark("")
            activity.eventTag.setName("")
            (activity.findViewCached(R.id.et_title) as EditText).setText("")
            (activity.findViewCached(R.id.et_remark) as EditText).setText("")
            // refreshUi rolls a new random colour for new tags, so the current colour is saved
            // here and restored afterwards.
            val keptColor = activity.eventTag.getColorArgb()
            activity.refreshUi()
            activity.eventTag.setColorArgb(keptColor)
            activity.updateColorView()
        }
    }

    /**
     * This uses the same status rule as updateArchiveIcon: 0 maps to the first text, and any other
     * value maps to the second.
     */
    class ArchiveStatusText(private val activity: EventTagEditActivity2) : () -> String {
        override fun invoke(): String {
            return if (activity.eventTag.getStatus() == 0) "已取消归档" else "已归档"
        }
    }

    /**
     * These message objects are passed to ColorUtils.showToast as text suppliers.
     */
    private object RequireParentMessage : () -> String {
        override fun invoke(): String = "请选择上级分类"
    }

    private object RequireTitleMessage : () -> String {
        override fun invoke(): String = "请输入标题"
    }

    private object AddSuccessMessage : () -> String {
        override fun invoke(): String = "添加成功"
    }
}
