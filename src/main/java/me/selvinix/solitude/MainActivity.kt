/*
 * Builds the app's main screen: a row of bottom tabs, ordered by a stored setting, each switching
 * among pages stacked in one frame container, plus a timer tab with no page. setupNavBars creates
 * the pages and keeps them in navBars, and every findXxxView method and the EventBus handler
 * onEvent reach the live pages only through that list. loadData sends a logged-out user to the
 * login screen; otherwise it fetches user data and announcements off the main thread and shows an
 * upgrade log when the announcement list has changed. onActivityResult turns a picked content URI
 * into a File through a chain of fallbacks built on resolveFilePath, queryFilePath and
 * listTreeDocuments.
 */
package me.selvinix.solitude

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.manager.SyncManager
import app.manager.TimingManager
import app.manager.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.haibin.calendarview.CalendarView
import app.dialog.DefaultDialogConfig
import app.dialog.UpdateLogDialogBuilder
import app.log.Logger2
import app.ui.BaseActivity
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selvinix.solitude.data.db.TaskDBHelper
import me.selvinix.solitude.feature.event.BlockView2
import me.selvinix.solitude.feature.event.EventBlockView
import me.selvinix.solitude.feature.event.EventListView2
import me.selvinix.solitude.feature.event.EventWeekView
import me.selvinix.solitude.feature.plan.PlanView
import me.selvinix.solitude.feature.task.TaskView
import me.selvinix.solitude.feature.timing.TimingActivity
import me.selvinix.solitude.feature.timing.TimingFlipActivity
import me.selvinix.solitude.feature.tools.widget.DialogActivity
import me.selvinix.solitude.feature.user.PageMine
import me.selvinix.solitude.feature.user.sign.LoginActivity
import me.selvinix.solitude.widget.MainNavBar
import me.selvinix.solitude.widget.MainNavBarAdd
import app.net.HttpSystem
import app.net.HttpUser
import app.util.DateUtils
import util.ColorUtils
import app.date.DateFormatter
import collections.ArrayUtils
import app.chart.StatsPageView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Calendar
import java.util.Locale
import app.dialog2.DialogBuilder
import ui.NavItemClickListener
import app.click2.ClickDispatcher
import app.longpress.LongClickHandler
import app.longpress.ResetRunnable
import ui.ViewUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import permission.PermissionUtils
import app.event4.BusEvent
import app.callbacks.SwitchRunnable
import startup.StartupHelper

/**
 * Pages live only as long as navBars holds them: an event of type 20 rebuilds every page, so a
 * reference returned by a find method should not be kept past such an event.
 */
class MainActivity : BaseActivity() {

    private val textAdapter = TextAdapter()

    /**
     * loadData checks this before doing anything else, to decide between the main screen and the
     * login screen.
     */
    private val loginManager = UserManager.chartManager.getInstance()

    /**
     * A view id that resolves to null is never really cached, because getOrPut treats a stored
     * null as missing and calls findViewById again on the next lookup.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initListener() {
    }

    object Launcher {
        /**
         * NEW_TASK lets a non-activity context start this screen, and together with MULTIPLE_TASK
         * each launch opens a fresh task instead of bringing an existing one forward.
         */
        fun createIntent(context: Context) = android.content.Intent(context, MainActivity::class.java)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }
    }

    override fun initStatusBar() {
        // With this setting on, every task of the app is hidden from the recents list;
        // onBackPressed reads the same key.
        if (AppUtils.get(false, "config_activity_exclude_from_recents")) {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val recentTaskList = am.appTasks
            for (task in recentTaskList) {
                task.setExcludeFromRecents(true)
            }
        }
        // Night mode gets light status bar mode and day mode gets dark mode; an undefined night
        // mode matches neither branch and leaves the status bar unchanged.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                val model = Build.MODEL
                // Matching is case-insensitive because the model name is lowercased first; a null
                // model counts as no match.
                val isZteC2016 = model != null && model.lowercase(Locale.getDefault()).contains("zte c2016")
                if (!isZteC2016) {
                    QMUIStatusBarHelper.setStatusBarLightMode(this)
                }
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
            }
        }
    }

    override fun initView() {
        // The delay is 100 * 1000 ms, so ResetRunnable runs about 100 seconds after the view is
        // set up.
        Handler().postDelayed(
            ResetRunnable(),
            100 * 1000L
        )
        setupNavBars()
    }


    private val navTabs = listOf("TIMELINE", "TODO", "TIMING", "CHART", "MINE")

    val navBars = mutableListOf<MainNavBar>()

    fun setupNavBars() {
        // Both containers are emptied first so that a rebuild from event type 20 replaces the tabs
        // and pages instead of adding a second set.
        navBars.clear()
        (findCachedView(R.id.ll_nav2) as LinearLayout).removeAllViews()
        (findCachedView(R.id.fl_container) as FrameLayout).removeAllViews()

        navBars.add(
            MainNavBar(this).apply {
                view = EventListView2(this@MainActivity)
                bindItem(R.drawable.ic_timeline_selected, R.drawable.ic_timeline_unselected, "\u65f6\u95f4\u7ebf")
            }
        )

        navBars.add(
            MainNavBar(this).apply {
                view = TaskView(this@MainActivity)
                bindItem(R.drawable.ic_task_selected, R.drawable.ic_task_unselected, "\u5f85\u529e\u9879")
            }
        )

        // The timer tab has no page and is never put in navBars, so the find methods and the page
        // loop below skip it.
        val navBarTimer = MainNavBarAdd(this)

        navBars.add(
            MainNavBar(this).apply {
                view = StatsPageView(this@MainActivity)
                bindItem(R.drawable.ic_chart_selected, R.drawable.ic_chart_unselected, "\u7edf\u8ba1")
            }
        )

        navBars.add(
            MainNavBar(this).apply {
                view = PageMine(this@MainActivity)
                bindItem(R.drawable.ic_mine_selected, R.drawable.ic_mine_unselected, "\u6211\u7684")
            }
        )

        // Every page is added to the frame container, even one whose tab the stored order leaves
        // out; such a page simply gets no tab to show it.
        for (navBar in navBars) {
            (findCachedView(R.id.fl_container) as FrameLayout).addView(navBar.view)
            navBar.setOnClickListener(NavItemClickListener(3, navBar, this))
            navBar.setOnLongClickListener(LongClickHandler(0, navBar, this))
        }

        // Names in the stored order that match none of the five cases are ignored, and each name
        // should appear only once, since a view can be added to the tab row only once.
        val cfgx = AppUtils.get(navTabs.joinToString(","), "config_nav_bar")
        var first = true
        for (cfg in cfgx.split(",")) {
            val view = when (cfg) {
                "TIMELINE" -> navBars[0]
                "TODO" -> navBars[1]
                "TIMING" -> navBarTimer
                "CHART" -> navBars[2]
                "MINE" -> navBars[3]
                else -> null
            }
            if (view != null) {
                (findCachedView(R.id.ll_nav2) as LinearLayout).addView(view)
                val lp = view.layoutParams
                lp as LinearLayout.LayoutParams
                // Width 0 with weight 1 splits the row evenly, so with all five tabs present each
                // one gets a fifth of the width.
                lp.width = 0
                lp.weight = 1f

                // Select the first configured tab that has a page
                if (first && view is MainNavBar) {
                    view.performClick()
                    first = false
                }
            }
        }

        // The timer tab gets its click handler only here, after the loop, since it was never part
        // of navBars.
        val clickListener = ClickDispatcher(4, this)
        navBarTimer.setOnClickListener(clickListener)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger2.log("action:${intent.action}")
        // Any other action, null included, is only logged and has no further effect.
        when (intent.action) {
            "action_restore_float" -> {
                PermissionUtils.setFloatEnabled(true)
                moveTaskToBack(true)
            }
            "solitude_timing" -> {
                // The task goes to the background first, then DialogActivity opens with type 4 in
                // its own task that is hidden from recents.
                moveTaskToBack(true)
                Intent(this, DialogActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    putExtra("type", 4)
                }.run {
                    startActivity(this)
                }
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // With fast timing on, the timing screen opens right after the main screen is created; a
        // lock_style of 0 picks TimingActivity and any other value picks TimingFlipActivity.
        if (AppUtils.get(false, "config_timing_fast")) {
            when (AppUtils.get(0, "lock_style")) {
                0 -> startActivity(Intent(this, TimingActivity::class.java))
                else -> startActivity(Intent(this, TimingFlipActivity::class.java))
            }
            // A transition of 0, 0 turns off the animation between the two screens.
            overridePendingTransition(0, 0)
        }
        // These flags change only the Intent object stored as this activity's intent, so later
        // reads of intent see them.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1 that carries a data URI is handled;
        // everything else is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> data?.data?.let {
                    val file = try {
                        val projection = arrayOf(MediaStore.Images.Media.DATA)
                        // The first try reads the media DATA column; a missing column gives index
                        // -1 and an empty cursor makes moveToNext fail, and either makes getString
                        // throw into the outer catch.
                        val cursor = contentResolver.query(it, projection, null, null, null)
                        val data = cursor?.run {
                            val index = getColumnIndex(MediaStore.Images.Media.DATA)
                            moveToNext()
                            getString(index)
                        }
                        (if (null == data) {
                            try {
                                resolveFilePath(this, it)
                            } catch (e: Exception) {
                                listTreeDocuments(this, it)
                                null
                            }
                        } else {
                            data
                        })?.let {
                            File(it)
                        } ?: try {
                            File(ArrayUtils.getFilePath(this, it))
                        } catch (e: Exception) {
                            null
                        }
                    } catch (e: Exception) {
                        try {
                            File(ArrayUtils.getFilePath(this, it))
                        } catch (e: Exception) {
                            null
                        }
                    }
                    if (null != file) {
                        Logger2.logLazy { "file:${file.absolutePath}" }
                        launch { }
                    }
                }
            }
        }
    }

    /**
     * Lists the direct children of a tree URI by building the child-documents URI from the
     * document id found in that URI.
     */
    fun listTreeDocuments(context: Context, uri: Uri) {
        val documentUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri))
        val projection = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_SIZE
        )
        // A null cursor fails at the !! and throws; when called from onActivityResult that
        // exception is caught by its outer catch.
        context.contentResolver.query(documentUri, projection, null, null, null)!!.run {
            while (moveToNext()) {
                val docId = getString(0)
                val uriChild = DocumentsContract.buildDocumentUriUsingTree(uri, docId)
                val displayName = getString(1)
                val mimeType = getString(2)
                val isDirectory = DocumentsContract.Document.MIME_TYPE_DIR == mimeType
                // Names starting with a dot count as hidden, and a row counts as a directory when
                // its MIME type equals the directory type of DocumentsContract.
                val isHidden = displayName.startsWith(".")
            }
            close()
        }
    }

    /**
     * Maps a document URI to a file system path for three providers, choosing by authority, and
     * returns null for any other authority.
     */
    fun resolveFilePath(context: Context, uri: Uri): String? {
        if ("com.android.externalstorage.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":").toTypedArray()
            val type = split[0]
            // The document id has the form type:path, so "primary:Download/a.jpg" becomes the
            // external storage directory plus "/Download/a.jpg"; any type other than primary falls
            // through to null.
            if ("primary".equals(type, ignoreCase = true)) {
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }

        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            // The document id is parsed as a number and appended to the public downloads URI; a
            // non-numeric id throws NumberFormatException to the caller.
            val id = DocumentsContract.getDocumentId(uri)
            val contentUri =
                ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )
            return queryFilePath(context, contentUri, null, null)

        } else if ("com.android.providers.media.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":").toTypedArray()
            val type = split[0]

            var contentUri: Uri? = null
            // Only the "document" type gets a content URI; for any other type it stays null and
            // the !! below throws to the caller.
            if ("document" == type) {
                contentUri = MediaStore.Files.getContentUri("external")
            }

            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])

            // "document:42" queries the external files table with _id=42 and returns that row's
            // DATA column.
            return queryFilePath(context, contentUri!!, selection, selectionArgs)

        }
        return null
    }

    /**
     * Returns the DATA column of the first matching row, or null when the cursor is null or has no
     * rows.
     */
    fun queryFilePath(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val columns = arrayOf(MediaStore.Files.FileColumns.DATA)
        try {
            cursor = context.contentResolver.query(uri, columns, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // DATA column, and that exception reaches the caller.
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                return cursor.getString(columnIndex)
            }
        } finally {
            // The cursor is closed on every path, including after a return from inside the try or
            // after a thrown exception.
            cursor?.close()
        }
        return null
    }

    override fun loadData() {
        // A logged-out user gets the login screen, and the early return keeps the fetches and the
        // dialog below from running on a finishing activity.
        if (!loginManager.isLoggedIn()) {
            startActivity(Intent(this@MainActivity, LoginActivity::class.java))
            finish()
            return
        }
        ViewUtils.setVisible(findCachedView(R.id.recycler_view) as RecyclerView, true)
        Logger2.log("TaskDBHelper.queryByUser().isEmpty():${TaskDBHelper.queryByUser().isEmpty()}")
        StartupHelper.init()

        launch {
            // Both requests run on the IO dispatcher one after the other; the block's value, and
            // so list, is the announcement list, while getUser is called only for its own effects.
            val list = withContext(Dispatchers.IO) {
                HttpUser.getUser()
                HttpSystem.getAnnouncementList()
            }
            // The auto backup (which runs at most every 12 hours) waits 10 seconds so it does not
            // compete with the startup work.
            ColorUtils.postDelayed(10000L) {
                SyncManager.autoBackup()
            }

            // Only announcements of type 1 are kept, newest versionCode first, so the dialog lists
            // releases from newest to oldest.
            list.filter {
                it.type == 1
            }.sortedByDescending {
                it.versionCode
            }.let {
                if (it.isNotEmpty()) {
                    val listJson = Gson().toJson(it)
                    // Only show the upgrade log when it differs from the one already shown
                    if (listJson != AppUtils.get("", "update_list_json")) {
                        AppUtils.put(listJson, "update_list_json")
                        DialogBuilder(this@MainActivity).run {
                            config(DefaultDialogConfig.INSTANCE)
                            covert(R.layout.dialog_upgrade, UpdateLogDialogBuilder(this@MainActivity, it))
                            show()
                        }.run {
                            findMineView()
                        }
                    }
                } else {
                    // Clearing the stored JSON when no upgrade entries exist means that the next
                    // non-empty list differs from it and is shown again.
                    AppUtils.put("", "update_list_json")
                }
            }
        }

        // The runnable is posted to the content view, so it runs on the main thread after the work
        // queued before it.
        findViewById<View>(android.R.id.content)?.post(SwitchRunnable(9, this))
    }

    /**
     * Returns the page of the first tab whose page is a PageMine, or null when no such tab exists,
     * for example before setupNavBars has run.
     */
    fun findMineView(): PageMine? {
        return navBars.find { it.view is PageMine }?.let { it.view as PageMine }
    }

    fun findTaskView(): TaskView? {
        return navBars.find { it.view is TaskView }?.let { it.view as TaskView }
    }

    fun findChartView(): StatsPageView? {
        return navBars.find { it.view is StatsPageView }?.let { it.view as StatsPageView }
    }

    fun findEventListView(): EventListView2? {
        return navBars.find { it.view is EventListView2 }?.let { it.view as EventListView2 }
    }

    override fun onResume() {
        super.onResume()
        // The calendar is told the current date on each resume, so after midnight it moves to the
        // new day.
        findEventListView()?.let { view ->
            view.findViewById<CalendarView>(R.id.calendar_view).updateCurrentDate()
        }
        TimingManager.getInstance().refresh()
        // Logs the DST offset, zone offset and raw offset for debugging time-zone handling;
        // nothing here changes state.
        Calendar.getInstance().run {
            Logger2.log("DST_OFFSET:${DateUtils.formatOffset(this.get(Calendar.DST_OFFSET))}")
            Logger2.log("ZONE_OFFSET:${DateUtils.formatOffset(this.get(Calendar.ZONE_OFFSET))}")
            get(Calendar.ZONE_OFFSET).run {
                Logger2.log("\u662f\u590f\u4ee4\u65f6\u56fd\u5bb6\uff1a${DateUtils.isDaylightCountry}")
                Logger2.log("offset:${DateUtils.formatOffset(this)}\t\t${DateUtils.formatOffset(DateUtils.rawOffset)}\t\t")
            }
        }
    }

    /**
     * EventBus delivers these events on the main thread, so the page calls below may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        when (event.type) {
            1 -> {
                recreate()
            }
            // Type 0 carries flags naming what data changed, and each if below refreshes only the
            // pages tied to those flags.
            0 -> {
                Logger2.log("MainActivity:TYPE_DISPATCH_DATA:${event.flags}")
                // The to-do and plan branches test their bit; the others check one flag value
                // against a set, so a combined value such as 3 matches none of them.
                if (event.flags in intArrayOf(1, 256, 2, 2048)) {
                    findChartView()?.run {
                        refreshContent()
                    }
                    findChartView()?.run {
                        adapterAnalysis?.notifyDataSetChanged()
                    }
                    findMineView()?.refreshUserInfo()
                }
                if (event.flags in intArrayOf(2)) {
                    findChartView()
                }
                if (ArrayUtils.containsFlags(intArrayOf(32), event.flags)) {
                    findTaskView()?.loadData()
                    findMineView()?.refreshUserInfo()
                }
                // With flags 32, this check and the one above both match: the to-do list reloads
                // at once and the month calendar reloads 200 ms later.
                if (event.flags in intArrayOf(1, 2, 32, 512, 1024)) {
                    ColorUtils.postDelayed(200L) {
                        findEventListView()?.let { EventListView2.loadMonthCalendars(it) }
                    }
                }
                if (ArrayUtils.containsFlags(intArrayOf(512), event.flags) || ArrayUtils.containsFlags(intArrayOf(1024), event.flags)) {
                    navBars.find { it.view is PlanView }?.let {
                        (it.view as? PlanView)?.refreshList()
                    }
                }
                // The timeline page reloads for every type 0 event, whatever its flags.
                findEventListView()?.loadData(2)
            }
            2 -> {
                findEventListView()?.loadData(4)
                findTaskView()?.loadData()
            }

            3 -> {
                // Type 3 finishes this screen only when the event's data is exactly the
                // MainActivity class.
                if (event.data == MainActivity::class.java) {
                    finish()
                }
            }

            // Rebuilds all tabs and pages, for example after the tab order setting has changed.
            20 -> {
                setupNavBars()
            }

            8 -> findEventListView()?.run {
                bindTimingView()
            }

            // Type 9 does what type 8 does, then also reloads the timeline page with 3.
            9 -> {
                findEventListView()?.run {
                    bindTimingView()
                    loadData(3)
                }
            }

            21 -> {
                val view = findEventListView()
                view?.run {
                    // The stored block color string is used, or the given default string when none
                    // is stored; both block views get the color and are redrawn.
                    val blockUnSelectedColor = ColorUtils.parseColor(
                        AppUtils.get("443c97ff", "block_background_color")
                    )
                    (findViewById<EventBlockView>(R.id.event_block_view)
                        .findViewCached(R.id.block_view) as BlockView2).setBlockUnSelectColor(blockUnSelectedColor)
                    (findViewById<EventBlockView>(R.id.event_block_view)
                        .findViewCached(R.id.block_view) as BlockView2).postInvalidate()
                    findViewById<CalendarView>(R.id.calendar_view).run {
                        // The selected date is parsed in the compact date format and turned into a
                        // week stamp for the week view.
                        val calendarDateString = this.selectedCalendar.toString()
                        // The week stamp computed from the calendar's selected date decides which
                        // week the week view loads.
                        val decimal = DateUtils.weekIndex(
                            DateUtils.parseCalendar(calendarDateString, DateFormatter.INSTANCE.compactDate()).timeInMillis
                        )
                        view.findViewById<EventWeekView>(R.id.week_block).loadData(decimal)
                    }
                }
            }

            5 -> {
                findMineView()?.loadAvatar()
            }

            6, 7 -> {
                findMineView()?.refreshUserInfo()
            }
        }
    }

    /**
     * With exclude-from-recents on, Back only moves the task to the background, so this activity
     * is not finished and keeps its state.
     */
    override fun onBackPressed() {
        if (AppUtils.get(false, "config_activity_exclude_from_recents")) {
            moveTaskToBack(true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shows each string in a one-line list row by putting it into the row's text1 view.
     */
    class TextAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        android.R.layout.simple_list_item_1
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }
}
