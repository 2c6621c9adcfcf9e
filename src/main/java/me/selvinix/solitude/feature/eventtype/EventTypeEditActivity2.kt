/*
 * Edits one event category, either a new one or a clone of the entity passed as the entity extra,
 * and saves it through EventTypeDBHelper. handleIntent sets the lateinit eventType, so refreshUi
 * and every listener must run after it. refreshUi copies eventType into the views, and helper
 * callbacks such as ParentSelected, TagsUpdated and ResetForm change eventType, tags and
 * colorChanged directly through the public fields. saveEventType checks the chosen tab and the
 * title, copies the form text and the joined tag ids into eventType, saves it and then runs its
 * callback.
 */
package me.selvinix.solitude.feature.eventtype

import app.listener.DeleteClickListener
import android.os.Parcelable
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.ui.BaseActivity
import app.util2.ViewEventDispatcher
import app.eventtype.click.EventColorClickListener
import app.eventtype.click.EventTagClickListener
import app.eventtype.click.EventTypeEdit2ClickListener
import eventtag.EventTagAdapter
import app.event2.TaskUtilsKt
import hooks.ActivityHooks
import app.log.Logger2
import app.manager.DataManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventTypeDBHelper
import app.model.EventType
import app.model.EventTypeItem
import app.date.KeyboardUtils
import common.AppUtils
import me.selvinix.solitude.widget.TextViewTabView
import ui.ViewUtils
import app.util.DateUtils
import app.util.DeviceMetrics
import util.ColorUtils
import util.ColorUtils.postDelayed
import util.ColorUtils.showToast as showMessage
import util.ColorUtils.tint as tintDrawable

/**
 * 新增或修改分类
 */
class EventTypeEditActivity2 : BaseActivity(), ActivityHooks {


    /**
     * Working copy that every view and callback reads and writes; it is lateinit, so reading it
     * before handleIntent throws UninitializedPropertyAccessException.
     */
    lateinit var eventType: EventTypeItem
    /**
     * True only when no entity arrived; refreshUi then hides delete and archive and shows reset.
     */
    var isNew: Boolean = false
    /**
     * Set by onColorSelected; once it is true, ParentSelected stops copying the parent's color
     * onto this category.
     */
    var colorChanged: Boolean = false
    /**
     * Tags shown in rv_tags; saveEventType joins their localIds into eventType.tagIds, so this
     * list, not the adapter, is what gets saved.
     */
    var tags: List<EventType> = emptyList()

    val dataManager = DataManager.holder.getInstance()
    val tagAdapter = EventTagAdapter(null)

    val et_remark by lazy { findViewById<EditText>(R.id.et_remark) }
    val et_title by lazy { findViewById<EditText>(R.id.et_title) }
    val iv_archived by lazy { findViewById<ImageView>(R.id.iv_archived) }
    val ll_bottom by lazy { findViewById<LinearLayout>(R.id.ll_bottom) }
    val ll_color by lazy { findViewById<LinearLayout>(R.id.ll_color) }
    val ll_container by lazy { findViewById<LinearLayout>(R.id.ll_container) }
    val ll_parent by lazy { findViewById<LinearLayout>(R.id.ll_parent) }
    val ll_tags by lazy { findViewById<LinearLayout>(R.id.ll_tags) }
    val rv_tags by lazy { findViewById<RecyclerView>(R.id.rv_tags) }
    val tab_view by lazy { findViewById<TextViewTabView>(R.id.tab_view) }
    val tv_again by lazy { findViewById<TextView>(R.id.tv_again) }
    val tv_color by lazy { findViewById<TextView>(R.id.tv_color) }
    val tv_delete by lazy { findViewById<TextView>(R.id.tv_delete) }
    val tv_ok by lazy { findViewById<TextView>(R.id.tv_ok) }
    val tv_parent by lazy { findViewById<TextView>(R.id.tv_parent) }
    val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }


    override fun getLayoutId(): Int {
        return R.layout.activity_event_type_edit2
    }

    override fun initViews() {

        rv_tags.adapter = tagAdapter
        tab_view.setAnimation(false)
        tab_view.tabList = listOf("一级分类","次级分类")
        tab_view.textSize = 14f
        tab_view.buildTabs()
    }

    override fun handleIntent() {
        // The as? cast turns both a missing extra and one of another type into null, so either
        // case takes the new-category path.
        val data = intent.getParcelableExtra<Parcelable>("entity") as? EventTypeItem
        //没有获取到Entity，说明是新增
        if(data == null){
            isNew = true
            this.eventType = EventTypeItem().apply {
                localId = AppUtils.newLocalId()
                createTime = DateUtils.now()
            }
        }else{
            this.eventType = data.clone()
        }

        et_title.postDelayed({ KeyboardUtils.showSoftInput(et_title) },150)
    }

    override fun bindListeners() {
        //调整底部按钮位置
        DeviceMetrics.addKeyboardListener(this, { }) { insets->
            val arg = ll_bottom.layoutParams as ConstraintLayout.LayoutParams
            // Margin is keyboard height minus 20, e.g. 300 gives 280; with the keyboard closed,
            // insets 0 keeps the margin at 0.
            arg.bottomMargin = if(insets > 0) insets - 20 else insets
            ll_bottom.layoutParams = arg
        }

        tagAdapter.setOnItemClickListener(ViewEventDispatcher(14, this))

        //归档
        iv_archived.setOnClickListener(EventTypeEdit2ClickListener(this,0))

        //上级分类
        ll_parent.setOnClickListener(EventTagClickListener(this,0))

        //分类方式
        tab_view.tabSelectedListener = { index ->
            TransitionManager.beginDelayedTransition(ll_container,AutoTransition().apply { setDuration(100) })
            // The parent picker row is hidden for tab 0.
            ViewUtils.setGone(ll_parent, index == 0)
        }

        //颜色
        ll_color.setOnClickListener(EventColorClickListener(this,0))

        //删除
        tv_delete.setOnClickListener(DeleteClickListener(8, dataManager.finishedEvents.filter { it.typeId == this.eventType.localId}, this))

        //标签
        ll_tags.setOnClickListener(EventTagClickListener(this,1))

        //重置
        tv_again.setOnClickListener(EventColorClickListener(this,1))

        //确认
        tv_ok.setOnClickListener(EventTypeEdit2ClickListener(this,1))
    }

    override fun refreshUi() {
        // Delete appears only for saved categories, and reset only for new ones.
        ViewUtils.setGone(tv_delete, isNew)
        ViewUtils.setGone(tv_again, !isNew)
        //新增
        if (isNew == true) {
            // A random colorMap key, so refreshColorLabel finds its name; random() throws
            // NoSuchElementException if colorMap is empty.
            eventType.colorArgb = dataManager.colorMap.keys.random()
            refreshColorLabel()
            tv_title.text = "添加分类"
        }
        //修改
        else {
            // A parent id missing from eventTypeMap leaves the parent label as laid out.
            if (eventType.localParentId.isNullOrEmpty().not() ) {
                val parent = dataManager.eventTypeMap[eventType.localParentId]
                if (parent != null) {
                    val parentColor = ColorUtils.parseColor(parent.colorArgb)
                    tv_parent.background.setTint(parentColor)
                    tv_parent.setTextColor(TaskUtilsKt.getTextColorForBackground(parentColor))
                    tv_parent.text = parent.title
                }
            }

            tags = TaskUtilsKt.getTagList(eventType)

            Logger2.log("tagIds:${eventType.tagIds} -- ${tags.size}")
            tagAdapter.setNewData(tags.toMutableList())

            et_title.setText(eventType.title)
            et_remark.setText(eventType.remark)
            tv_title.text = "修改分类"

            refreshColorLabel()
        }

        // The parent row is visible only when a parent id exists, matching the tab picked below: 0
        // without a parent, 1 with one.
        ViewUtils.setGone(ll_parent, eventType.localParentId.isNullOrEmpty())

        postDelayed(100) {
            tab_view.selectTab(if (eventType.localParentId.isNullOrEmpty()) 0 else 1)
        }

        ViewUtils.setGone(iv_archived, isNew)
        refreshArchiveIcon()
    }

    override fun onDialogDismissed() {
    }

    //颜色变更回调
    override fun onColorSelected(id: Int,color: Int) {
        colorChanged = true
        // Stored as eight uppercase hex digits; e.g. color 0xFF2196F3, negative as an Int, formats
        // to FF2196F3.
        eventType.colorArgb = "%08X".format(color)
        refreshColorLabel()
    }

    fun refreshColorLabel(){
        // Shows the colorMap name for the hex key, or an empty label when that color has no entry
        // in the map.
        tv_color.text = dataManager.colorMap[eventType.colorArgb]?:""
        tv_color.background.setTint(ColorUtils.parseColor(eventType.colorArgb))
    }

    fun refreshArchiveIcon(){
        // Status 0 tints the icon gray; any other status uses the base color.
        val colorRes = if( eventType.status == 0 ) R.color.gray_c else R.color.base_color
        tintDrawable(ContextCompat.getColor(this, colorRes), iv_archived.drawable)
    }



    /**
     * Each failed check shows a message and returns without saving or running the callback.
     */
    fun saveEventType(callback:()->Unit){
        var title = et_title.text.toString().trim()
        val remark = et_remark.text.toString().trim()
        // Tab 0 clears the parent so the category saves as top-level; any index other than 0 or 1
        // skips both parent rules.
        if(tab_view.currentIndex == 0){
            eventType.localParentId = ""
        }else if(tab_view.currentIndex == 1){
            //分类方式:次级分类时，需要有上级分类
            if(eventType.localParentId.isNullOrEmpty()){
                showMessage(ParentRequiredMessage2)
                return
            }
        }

        //没有输入标题
        if(title.isEmpty()){
            showMessage(TitleRequiredMessage2)
            return
        }

        // E.g. tags with localIds a and b give a,b; an empty list gives an empty string, which
        // clears the stored tags.
        eventType.tagIds = tags.joinToString(",", transform = LocalIdSelector)

        Logger2.log("tagIds:${eventType.tagIds} -- ${tags.size}")

        eventType.title = title
        eventType.remark = remark
        EventTypeDBHelper.save(eventType)
        // The same message shows for new and edited categories alike.
        showMessage(AddedMessage)
        callback.invoke()
    }



    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
