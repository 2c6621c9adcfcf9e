/*
 * Shows backup archives in three groups, an app archive directory, a per-user folder on external
 * storage and a cloud list, and runs per-file and menu actions on them. initData resolves the
 * directories, rebuilds the group list in fixed order and starts the three loaders. Each loader
 * replaces one group's files off the main thread and then refreshes the outer adapter. Event-bus
 * messages re-run either the whole setup or only the loaders. A file picked for import is resolved
 * to a path through several fallbacks and handed to LegacyLeadImporter.
 */
package me.selvinix.solitude.feature.data

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.selvinix.solitude.App
import me.selvinix.solitude.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ui.BaseActivity
import app.ui.ClickListener
import app.callbacks.CompositeListener
import app.click.ClickDispatcher
import util.ColorUtils
import androidx.core.content.ContextCompat
import app.event4.BusEvent
import app.data.download.DownloadCallback
import app.data.download.FileGroup
import app.data.download.FileTreeAdapter
import app.importer.LegacyLeadImporter
import app.manager.StoragePermissions
import app.manager.SyncManager
import app.manager.UserManager
import app.model.FileItem
import app.net.HttpSync
import common.AppUtils
import collections.ArrayUtils
import app.feature.click.FeatureClickListener
import ui.ViewUtils
import util.toArrayList
import util.visible
import vip.VipChecker

/**
 * Turns a menu index into an action: 0 runs a VIP check, 1 requests storage access, 2 opens the
 * import picker and 3 starts a backup. Any other index does nothing.
 */
class MenuActionHandler(private val activity: DataActivity2) : (Int) -> Unit {
    override fun invoke(action: Int) {
        when (action) {
            0 -> VipChecker.check(activity, true, 6, VipGrantedCallback(activity))
            1 -> StoragePermissions.requestStorageAccess(activity, DownloadCallback(activity, 11))
            2 -> activity.pickImportFile()
            3 -> {
                val manager = SyncManager.syncState
                // Example: 3 finished events and 4 projects leave both flags true, so the confirm
                // dialog is shown. With 12 finished events, autoBackup(true) runs without asking.
                val noEvents = manager.finishedEvents.size < 10
                val remindEvents = manager.projects.size < 10

                // Warn before overwriting the server only when both local lists are small
                if (!noEvents || !remindEvents) {
                    SyncManager.autoBackup(true)
                } else {
                    AppUtils.showConfirmDialog(activity,
                        0, "提示",
                        "检测到你本地数据量过少，此操作会覆盖服务器数据，请谨慎操作",
                        null, null, null, SetFlagTrueAction.INSTANCE
                    )
                }
            }
        }
    }
}

class DataActivity2 : BaseActivity() {

    companion object {
        const val RESULT_NONE = 0
    }

    /**
     * These are assigned in initData. Reading any of them earlier throws
     * UninitializedPropertyAccessException, so the loaders and ensureBackupDirs must not run
     * first.
     */
    private lateinit var rootDir: File
    private lateinit var outerDir: File
    lateinit var innerDir: File
    private lateinit var cycleBackupDir: File

    @JvmField val adapter = DataTypeAdapter()
    /**
     * The loaders index this list directly: 0 is the inner archive group, 1 the external group and
     * 2 the cloud group. initData must keep this order.
     */
    private val items = ArrayList<FileGroup>()

    // Menu entry titles mapped to their action codes
    val menuActions = linkedMapOf(
        "导入使用" to 1,
        "复制到本地(内部目录)" to 2,
        "复制到本地(外部目录)" to 3,
        "上传到云端" to 4,
        "重命名" to 5,
        "下载到本地(内部目录)" to 7,
        "下载到本地(外部目录)" to 8,
        "下载并使用" to 9,
        "删除" to 6
    )

    override fun initData() {
        rootDir = File(Environment.getExternalStorageDirectory().absolutePath + "/TimeLogger")
        outerDir = File(Environment.getExternalStorageDirectory().absolutePath + "/TimeLogger/" + UserManager.chartManager.getInstance().currentUser?.email)
        cycleBackupDir = File(getOuterDir().absolutePath + "/循环备份")
        innerDir = File(SyncManager.getArchiveDir().absolutePath)

        // initData runs again on event 7. Clearing first stops the groups from being added twice
        // to the list the adapter already holds.
        items.clear()
        items.add(FileGroup(innerDir.absolutePath, ArrayList()))
        items.add(FileGroup(2, R.mipmap.ic_data_phone, "本地(外部)", getOuterDir().absolutePath, ArrayList(), expanded = false, feature = "卸载不丢失", hasAction = StoragePermissions.hasStorageAccess(this), btnText = "授权"))
        items.add(FileGroup(3, R.mipmap.ic_data_server, "云端", "", ArrayList(), expanded = false, feature = "多端共享", hasAction = VipChecker.isVip() || VipChecker.isLifetimeVip(), btnText = "开通会员"))

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@DataActivity2.adapter
        }
        adapter.setNewData(items)

        // The external folders are created only once storage access is granted, because mkdirs
        // needs that access.
        if (StoragePermissions.hasStorageAccess(this)) {
            ensureBackupDirs()
        }
        loadInnerFiles()
        loadOuterFiles()
        loadRemoteFiles()

        findViewById<LinearLayout>(R.id.ll_hint).visible = StoragePermissions.hasStorageAccess(this)
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.iv_question).setOnClickListener(ClickListener(13, this))
        findViewById<LinearLayout>(R.id.ll_hint).setOnClickListener(ClickDispatcher(8, this))
        findViewById<ImageView>(R.id.iv_more).setOnClickListener(app.click2.ClickDispatcher(13, this))
        // Only these two child ids reach CompositeListener. A tap elsewhere inside a group row
        // goes to the nested file adapter instead.
        adapter.addChildClickViewIds(R.id.iv_jump, R.id.tv_btn)
        adapter.setOnItemChildClickListener(CompositeListener(11, this))
        adapter.fileActionListener = { group, fileBean ->
            val actions = when (group?.type) {
                1 -> listOf(1, 3, 4, 5, 6)
                2 -> listOf(1, 2, 4, 5, 6)
                3 -> listOf(6, 7, 8, 9)
                else -> emptyList()
            }
            val names = menuActions.filterValues { actions.contains(it) }.keys.toTypedArray()
            AppUtils.showListDialog(this@DataActivity2, names, FileMenuAction(this, names, fileBean))
        }
    }

    override fun initViews() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            // The pull gesture is off. The widget serves only as the spinner that loadRemoteFiles
            // turns on and off.
            isEnabled = false
            setColorSchemeColors(ColorUtils.getColor(R.color.base_color))
        }
        ColorUtils.tint(ContextCompat.getColor(this, R.color.gray_F7F9FC), findViewById<ConstraintLayout>(R.id.root).background)
        // The inflated spacer is added as the adapter's header, so the first group starts below
        // it.
        LayoutInflater.from(ViewUtils.appContext()).inflate(R.layout.item_space_100dp, null, false)
            .also { adapter.addHeaderView(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_data

    override fun allowsBack() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled. The path is tried from the DATA column first, then from
        // the document URI, then from ArrayUtils.getFilePath.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val uri = data?.data
            var folder: File? = null
            if (uri != null) {
                try {
                    val cursor =
                            contentResolver.query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)
                    val path: String? = cursor?.run {
                        val index = getColumnIndex(MediaStore.Video.Media.DATA)
                        // If the cursor is empty, getString throws. The outer catch takes that,
                        // and the finally block then tries ArrayUtils.getFilePath.
                        moveToNext()
                        getString(index)
                    }
                    if (path == null) {
                        try {
                            getPathFromUri(App.DaoProvider.getAppContext(), uri)
                        } catch (e: Exception) {
                            scanDocumentTree(App.DaoProvider.getAppContext(), uri)
                            null
                        }
                    } else {
                        path
                    }?.let {
                        File(it)
                    }?.let {
                        folder = it
                    }
                } catch (e: Exception) {
                } finally {
                    if (folder == null) {
                        try {
                            File(ArrayUtils.getFilePath(this, uri))
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        folder
                    }?.let {
                        folder = it
                    }
                }

                folder?.let {
                    // The import runs in a coroutine, so onActivityResult returns before the
                    // import finishes.
                    launch { LegacyLeadImporter(it).importLegacy() }
                }
            }
        }
    }

    /**
     * MAIN delivery lets both branches touch views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        when (event.type) {
            7 -> initData()
            64 -> {
                loadInnerFiles()
                loadOuterFiles()
                loadRemoteFiles()
            }
        }
    }

    /**
     * Example: an external-storage document id "primary:Backups/a.zip" splits on ":" into the
     * volume and the relative path. The result is the external storage root plus "/Backups/a.zip".
     * Any volume other than primary gives null.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (uri.authority == "com.android.externalstorage.documents") {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":").toTypedArray()
            val type = split[0]
            return if ("primary".equals(type, ignoreCase = true)) {
                Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else {
                null
            }
        } else if (isDownloadsDocument(uri)) {
            // The downloads id is parsed as a Long. A non-numeric id throws NumberFormatException,
            // and onActivityResult handles that in its catch branch.
            val id = DocumentsContract.getDocumentId(uri)
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)
            )
            return queryDataPath(context, contentUri, null, null)
        } else if (isMediaDocument(uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":").toTypedArray()
            val newUri = if (split[0] == "document") {
                MediaStore.Files.getContentUri("external")
            } else null
            return queryDataPath(context, newUri, "_id=?", arrayOf(split[1]))
        }
        return null
    }

    // Walks the direct children of a document tree; the values read are not used further
    fun scanDocumentTree(context: Context, uri: Uri) {
        val documentUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            uri,
            DocumentsContract.getDocumentId(uri)
        )
        val cursor = context.contentResolver.query(
            documentUri,
            arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_LAST_MODIFIED, DocumentsContract.Document.COLUMN_SIZE),
            null,
            null,
            null
        )

        if (cursor != null) {
            while (cursor.moveToNext()) {
                val documentId = cursor.getString(0)
                DocumentsContract.buildDocumentUriUsingTree(uri, documentId)
                val name = cursor.getString(1)
                val isDirectory = cursor.getString(2) == DocumentsContract.Document.MIME_TYPE_DIR
                val isHidden = name.startsWith(".")
            }
            cursor.close()
        }
    }

    /**
     * Builds the tree depth-first. A top-level call with level 0 gives children level 1 and
     * grandchildren level 2. A plain file, or a directory that cannot be listed, gets an empty
     * child list from the null listFiles result. Each size is the entry's own length plus the
     * summed sizes of its children.
     */
    fun listFilesRecursive(dir: File, level: Int): ArrayList<FileItem> {
        return dir.listFiles()?.map { file ->
            FileItem().apply {
                this.level = level + 1
                childList = listFilesRecursive(file, this.level).toArrayList()
                pathType = 1
                this.file = file
                isFold = true
                fileSize = file.length() + childList.map { it.fileSize }.sum()
            }
        }?.let { ArrayList(it) } ?: ArrayList()
    }

    private fun isDownloadsDocument(uri: Uri) =
        uri.authority == "com.android.providers.downloads.documents"

    private fun isMediaDocument(uri: Uri) =
        uri.authority == "com.android.providers.media.documents"

    //非正常值返回null
    fun queryDataPath(
            context: Context,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
    ): String? {
        var path: String? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        try {
            // The cursor is closed in finally even if the query or the column lookup throws. An
            // empty cursor leaves path null.
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                path = cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return path
    }

    fun getOuterDir(): File {
        return outerDir
    }

    fun loadOuterFiles() {
        launch {
            // Only the group's files reference is swapped, on the main thread after the IO work.
            // The adapter keeps the same group objects and just redraws them.
            items[1].files = withContext(Dispatchers.IO) {
                listFilesRecursive(getOuterDir(), 0).toArrayList()
            }
            adapter.notifyDataSetChanged()
        }
    }

    fun loadInnerFiles() {
        launch {
            items[0].files = withContext(Dispatchers.IO) {
                listFilesRecursive(innerDir, 0).toArrayList()
            }
            adapter.notifyDataSetChanged()
        }
    }

    fun loadRemoteFiles() {
        // Cloud files load only for VIP users, matching the hasAction flag of group 2.
        if (!(VipChecker.isVip() || VipChecker.isLifetimeVip())) return
        launch {
            // The spinner stays on while the list is fetched. A null result leaves the cloud group
            // unchanged, but the spinner is still switched off.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
            HttpSync.archiveList()?.let {
                items[2].apply {
                    // Cloud entries get level 1 and pathType 2. Local entries get pathType 1, so
                    // the file menus can tell the two apart.
                    files = it.map { it.apply { level = 1; pathType = 2 } }.toArrayList()
                }
                adapter.notifyDataSetChanged()
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
    }

    /**
     * mkdirs also creates missing parents. Because cycleBackupDir sits inside the outer directory,
     * either call alone would also create the outer folder.
     */
    fun ensureBackupDirs() {
        if (!getOuterDir().exists()) {
            getOuterDir().mkdirs()
        }
        if (!cycleBackupDir.exists()) {
            cycleBackupDir.mkdirs()
        }
    }

    /**
     * Renders one row per group, with a nested list of that group's files built by
     * FileTreeAdapter.
     */
    class DataTypeAdapter : BaseQuickAdapter<FileGroup, BaseViewHolder>(R.layout.item_data_type) {

        /**
         * The activity sets this in bindListeners. Each bind copies it into the nested adapter,
         * which calls it with this group as host for a file action.
         */
        var fileActionListener: ((FileGroup?, FileItem) -> Unit)? = null

        override fun convert(holder: BaseViewHolder, item: FileGroup) {
            item.apply {
                // A group of type 2 gets zero height, so its row takes no space while it stays in
                // the list.
                if (type == 2) {
                    holder.itemView.layoutParams.height = 0
                } else {
                    holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                holder
                    .setText(R.id.tv_title, "$title | ${files.size}项")
                    .setGone(R.id.tv_desc, desc.isEmpty())
                    .setText(R.id.tv_desc, desc.replace("/storage/emulated/0", "文件管理APP根目录"))
                    .setGone(R.id.iv_fold, !hasAction)
                    .setGone(R.id.tv_btn, hasAction)
                    .setGone(R.id.iv_jump, type != 2)
                    .setText(R.id.tv_feature, feature)
                    .setText(R.id.tv_btn, btnText)
                    .setImageResource(R.id.iv_icon, icon)

                val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                // A new nested adapter is built on every bind. Each rebind therefore shows the
                // current files list.
                val fileAdapter = FileTreeAdapter()
                fileAdapter.setNewData(item.files)
                recyclerView.apply {
                    adapter = fileAdapter
                }
                val ivFold = holder.getView<ImageView>(R.id.iv_fold)
                fileAdapter.apply {
                    host = item
                    onItemAction = fileActionListener
                }
                // Example: hasAction true with three files hides the fold icon and shows the list.
                // With no files, the list follows expanded and the icon turns 90 degrees when
                // expanded.
                ivFold.visible = item.files.isEmpty() || !hasAction
                recyclerView.visible = !ivFold.visible
                if (item.files.isEmpty()) {
                    recyclerView.visible = expanded
                    ivFold.apply { rotation = if (expanded) 90f else 0f }
                }
                ivFold.setOnClickListener(FeatureClickListener(item, ivFold, recyclerView, 3))
            }
        }
    }

}
