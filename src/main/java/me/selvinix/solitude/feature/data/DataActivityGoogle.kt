/*
 * Shows backup files in three groups (internal archive directory, an external directory named
 * after the current user's email, and a cloud archive list) inside one RecyclerView and routes
 * per-file actions to a menu dialog. loadData sets the directory fields and builds the groups in a
 * fixed order (0 internal, 1 external, 2 cloud), and the three loaders reach their group by that
 * index, so loadData must run first. Each loader runs as a coroutine on the activity, replaces its
 * group's files and calls notifyDataSetChanged on the shared adapter. Event-bus events reload the
 * lists or rebuild everything. onActivityResult resolves a picked URI to a File and hands it to
 * LegacyLeadImporter.
 */
package me.selvinix.solitude.feature.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.content.ContentUris
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.R
import app.ui.BaseActivity
import app.click.ClickDispatcher
import app.ui.ClickListener
import app.util2.ViewEventDispatcher
import app.data.download.FileComparator
import app.data.download.FileGroup
import app.data.download.FileTreeAdapter
import app.event3.ActionClickListener
import app.importer.LegacyLeadImporter
import app.manager.StoragePermissions
import app.manager.SyncManager
import app.manager.UserManager
import app.model.FileItem
import app.net.HttpSync
import common.AppUtils
import collections.ArrayUtils
import util.ColorUtils
import androidx.core.content.ContextCompat
import ui.ViewUtils
import util.visible
import vip.VipChecker
import app.event4.BusEvent
import java.io.File
import java.util.LinkedHashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

class DataActivityGoogle : BaseActivity() {
    @JvmField val adapter = DataTypeAdapter()
    /**
     * Filled only by loadData in the order internal, external, cloud; loadInnerFiles,
     * loadOuterFiles and loadRemoteFiles read indices 0, 1 and 2.
     */
    val groups = arrayListOf<FileGroup>()

    /**
     * These four are assigned in loadData; reading any of them before loadData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loggerDir: File
    lateinit var outerDir: File
    lateinit var cycleBackupDir: File
    lateinit var innerDir: File

    /**
     * Called only when storage access is granted; the mkdirs results are ignored, so a failed
     * creation just leaves the external group listing empty.
     */
    fun ensureBackupDirs() {
        if (!outerDir.exists()) outerDir.mkdirs()
        if (!cycleBackupDir.exists()) cycleBackupDir.mkdirs()
    }

    /**
     * A LinkedHashMap keeps insertion order, so dialogs list labels in this order and not by code:
     * for codes 6, 7, 8, 9 the delete label (6) comes last.
     */
    @JvmField val actionTypes: LinkedHashMap<String, Int> = linkedMapOf(
        "导入使用" to 1,
        "复制到本地(内部目录)" to 2,
        "复制到本地(外部目录)" to 3,
        "上传到云端" to 4,
        "重命名" to 5,
        "下载到本地(内部目录)" to 7,
        "下载到本地(外部目录)" to 8,
        "下载并使用" to 9,
        "删除" to 6,
    )

    override fun getLayoutId() = R.layout.activity_data

    override fun allowsBack(): Boolean {
        return true
    }

    override fun loadData() {
        loggerDir = File(Environment.getExternalStorageDirectory().absolutePath + "/TimeLogger")
        outerDir = File(Environment.getExternalStorageDirectory().absolutePath + "/TimeLogger/" + UserManager.chartManager.getInstance().currentUser?.getEmail())
        cycleBackupDir = File(outerDir.absolutePath + "/循环备份")
        innerDir = File(SyncManager.getArchiveDir().absolutePath)

        // Clearing first lets loadData run again on event 7 without duplicating groups.
        groups.clear()
        groups += FileGroup(
            innerDir.absolutePath,
            arrayListOf()
        )
        // hasAction follows the storage permission at build time; it is rechecked only when
        // loadData runs again.
        groups += FileGroup(
            type = 2,
            icon = R.mipmap.ic_data_phone,
            title = "本地(外部)",
            desc = outerDir.absolutePath,
            files = arrayListOf(),
            expanded = false,
            feature = "卸载不丢失",
            hasAction = StoragePermissions.hasStorageAccess(this),
            btnText = "授权"
        )
        // hasAction follows the VIP status; loadRemoteFiles checks the same two flags before
        // fetching anything.
        groups += FileGroup(
            type = 3,
            icon = R.mipmap.ic_data_server,
            title = "云端",
            desc = "",
            files = arrayListOf(),
            expanded = false,
            feature = "多端共享",
            hasAction = VipChecker.isVip() || VipChecker.isLifetimeVip(),
            btnText = "开通会员"
        )

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.adapter = adapter
        // The groups are handed to the adapter before the loaders start, so the loaders only need
        // to change each group's files and notify.
        adapter.setNewInstance(groups)
        if (StoragePermissions.hasStorageAccess(this)) {
            ensureBackupDirs()
        }

        // Each loader launches its own coroutine, so they may finish in any order; each writes
        // only its own group.
        loadInnerFiles()
        loadOuterFiles()
        loadRemoteFiles()

        findViewById<LinearLayout>(R.id.ll_hint).visible = true
    }

    override fun bindListeners() {
        findViewById<LinearLayout>(R.id.ll_hint).setOnClickListener(
            ClickListener(
                14,
                this
            )
        )
        findViewById<ImageView>(R.id.iv_more).setOnClickListener(
            ClickDispatcher(
                9,
                this
            )
        )
        // Taps on these two child views go to ViewEventDispatcher with code 12; taps on single
        // files come through onItemAction instead.
        adapter.addChildClickViewIds(R.id.iv_jump, R.id.tv_btn)
        adapter.setOnItemChildClickListener(ViewEventDispatcher(12, this))
        // FileTreeAdapter calls this with the owning group and the tapped file; a null group or an
        // unknown type gives an empty list and so a dialog with no entries.
        adapter.onItemAction = { group, bean ->
            // 按分组类型决定可用的文件操作
            val actionKindList: List<Int> = when (group?.type) {
                // Example: type 1 keeps codes 1, 3, 4, 5, 6, and the labels appear in the map's
                // order, with delete last.
                1 -> listOf(1, 3, 4, 5, 6)
                2 -> listOf(1, 2, 4, 5, 6)
                3 -> listOf(6, 7, 8, 9)
                else -> emptyList()
            }
            val filteredActionTypes = actionTypes.filter { it.value in actionKindList }
            AppUtils.showListDialog(this, filteredActionTypes.keys.toTypedArray(), FileMenuActionGoogle(this, filteredActionTypes.keys.toTypedArray(), bean))
        }
    }

    override fun setupViews() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled =
            false
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(
            ColorUtils.getColor(R.color.base_color))
        ColorUtils.tint(ContextCompat.getColor(this, R.color.gray_F7F9FC), findViewById<ConstraintLayout>(R.id.root).background)
        val emptyView =
            LayoutInflater.from(ViewUtils.appContext()).inflate(R.layout.item_space_100dp, null, false)
        adapter.addFooterView(emptyView)
    }

    /**
     * Only request code 1 with RESULT_OK is handled; other results are ignored.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val fileUri = data?.data
            var file: File? = null

            if (fileUri != null) {
                try {
                    // Path resolution tries three ways in turn: the DATA column of the URI, then
                    // document-provider parsing, then ArrayUtils.getFilePath. Any step that throws
                    // falls through to the next.
                    val cursor = contentResolver.query(
                        fileUri,
                        arrayOf(MediaStore.Images.Media.DATA),
                        null, null, null
                    )
                    // A null cursor gives a null path, which moves on to getDocumentPath.
                    val path = cursor?.let {
                        val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                        it.moveToNext()
                        it.getString(columnIndex)
                    }
                    // If getDocumentPath throws, walkDocumentTree runs and realPath becomes null,
                    // so ArrayUtils.getFilePath is tried next.
                    val realPath =
                        path ?: try {
                            getDocumentPath(App.DaoProvider.getAppContext(), fileUri)
                        } catch (e: Exception) {
                            walkDocumentTree(App.DaoProvider.getAppContext(), fileUri)
                            null
                        }
                    file = realPath?.let { File(it) }
                } catch (e: Exception) {
                    file = null
                }

                // Reached when both earlier lookups gave null or threw; a failure here leaves file
                // null and nothing is imported.
                if (file == null) {
                    try {
                        val filePath =
                            ArrayUtils.getFilePath(
                                this,
                                fileUri
                            )
                        file = File(filePath)
                    } catch (e: Exception) {
                        file = null
                    }
                }
            }

            // The import runs in a coroutine on the activity; this method returns without waiting
            // for it.
            if (file != null) {
                this.launch {
                    LegacyLeadImporter(file).importLegacy()
                }
            }
        }
    }

    /**
     * Builds a file path for three document-provider authorities and returns null for any other.
     * Example: document id "primary:Download/a.db" splits into "primary" and "Download/a.db",
     * giving the external storage root plus "/Download/a.db". Other volumes return null.
     */
    fun getDocumentPath(context: Context, uri: Uri): String? {
        var path: String? = null

        if ("com.android.externalstorage.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":")
            val type = split[0]
            if ("primary".equals(type, ignoreCase = true)) {
                path = "${Environment.getExternalStorageDirectory()}/${split[1]}"
            }
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            val id = DocumentsContract.getDocumentId(uri)
            // A non-numeric id makes Long.valueOf throw NumberFormatException, which the caller
            // catches.
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                java.lang.Long.valueOf(id)
            )
            path = queryDataPath(context, contentUri, null, null)
        } else if ("com.android.providers.media.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":")
            var contentUri: Uri? = null
            // Only the "document" type sets a content URI; for other types it stays null, and
            // queryDataPath's uri!! throws, which the caller catches.
            when (split[0]) {
                "document" -> contentUri = MediaStore.Files.getContentUri("external")
            }
            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])
            path = queryDataPath(context, contentUri, selection, selectionArgs)
        }
        return path
    }

    /**
     * Returns the DATA column of the first matching row, or null when the cursor is null or empty.
     * The finally block closes the cursor on the early return too. getColumnIndexOrThrow throws if
     * the provider lacks the column.
     */
    fun queryDataPath(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val columnName = MediaStore.Images.Media.DATA
        val columns = arrayOf(columnName)

        try {
            cursor = context.contentResolver.query(uri!!, columns, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(columnName)

                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Queries the direct children of the tree URI and reads each row's id, name and MIME type. It
     * returns nothing and changes no field of the activity.
     */
    fun walkDocumentTree(context: Context, rootUri: Uri) {
        val contentResolver = context.contentResolver
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            rootUri,
            DocumentsContract.getDocumentId(rootUri)
        )

        val projection = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_SIZE
        )

        val cursor = contentResolver.query(childrenUri, projection, null, null, null)

        cursor?.use {
            while (it.moveToNext()) {
                val documentId = it.getString(0)
                DocumentsContract.buildDocumentUriUsingTree(rootUri, documentId)
                val name = it.getString(1)
                val mimeType = it.getString(2)

                val isDirectory = mimeType == DocumentsContract.Document.MIME_TYPE_DIR
                val ext = name.substringAfterLast(".")
            }
        }
    }

    /**
     * Runs on the main thread, so the loaders are launched from there. Event 64 refreshes the
     * three lists in place, and event 7 rebuilds directories and groups through loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        when (event.type) {
            64 -> {
                loadInnerFiles()
                loadOuterFiles()
                loadRemoteFiles()
            }

            7 -> loadData()
        }
    }

    /**
     * The directory walk runs on Dispatchers.IO; the group update and notify run back in the
     * launching context.
     */
    fun loadInnerFiles() {
        this.launch {
            val innerGroup = groups[0]
            val files = withContext(Dispatchers.IO) {
                listFilesRecursive(innerDir, 0).sortFiles()
            }
            innerGroup.files = files
            adapter.notifyDataSetChanged()
        }
    }

    fun loadOuterFiles() {
        this.launch {
            val outerGroup = groups[1]
            val files = withContext(Dispatchers.IO) {
                listFilesRecursive(outerDir, 0).sortFiles()
            }
            outerGroup.files = files
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns early without VIP, so the cloud group keeps its previous files. The refresh spinner
     * is cleared whether or not the list came back.
     */
    fun loadRemoteFiles() {
        if (!(VipChecker.isVip() || VipChecker.isLifetimeVip())) return
        this.launch {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
            val remote = HttpSync.archiveList()

            if (remote != null) {
                val remoteGroup = groups[2]
                // Cloud items get level 1, like top-level local entries, and pathType 2, while
                // local items get pathType 1.
                remoteGroup.files = remote.map {
                    it.level = 1
                    it.pathType = 2
                    it
                }.sortFiles()
                adapter.notifyDataSetChanged()
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
    }

    /**
     * listFiles returns null for a plain file or an unreadable folder, which yields an empty list
     * and stops the recursion. Top entries get level 1 and their children level 2. fileSize adds a
     * folder's own length() to its children's totals, so a folder holding files of 100 and 50
     * bytes reports its own length plus 150. Each child list is sorted.
     */
    fun listFilesRecursive(folder: File, level: Int): ArrayList<FileItem> {
        return folder.listFiles()?.map {
            var tree = FileItem()
            tree.level = level + 1
            tree.childList = listFilesRecursive(it, tree.level).sortFiles()
            tree.pathType = 1
            tree.file = it
            tree.isFold = true
            tree.fileSize = it.length() + tree.childList.sumOf { it.fileSize }
            tree
        }?.toCollection(ArrayList()) ?: ArrayList()
    }

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * sortedWith returns a new sorted list, so the receiver keeps its order; the result is
         * copied into an ArrayList to match the FileItem list fields.
         */
        @JvmStatic
        fun List<FileItem>.sortFiles(): ArrayList<FileItem> = ArrayList(sortedWith(FileComparator()))
    }

    /**
     * Renders one row per group; each row holds a nested list of that group's files.
     */
    class DataTypeAdapter : BaseQuickAdapter<FileGroup, BaseViewHolder>(R.layout.item_data_type) {
        var onItemAction: ((FileGroup?, FileItem) -> Unit)? = null
        override fun convert(holder: BaseViewHolder, item: FileGroup) {
            val level = item.type
            // Type 2 rows are collapsed to zero height rather than hidden; the others are shown at
            // their own height, also when a recycled holder was collapsed.
            if (level == 2) {
                holder.getView<View>(R.id.ll_root).layoutParams.height = 0
            } else {
                holder.getView<View>(R.id.ll_root).visible = true
                holder.getView<View>(R.id.ll_root).layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                // The count is of top-level entries only; nested children are not counted.
                val tvTitle = holder.setText(R.id.tv_title, "${item.title} | ${item.files.size}项")

                val description = item.desc
                tvTitle.setGone(R.id.tv_desc, description.isEmpty())
                    .setText(R.id.tv_desc, description)
                    .setGone(R.id.iv_fold, !item.hasAction)
                    .setGone(R.id.tv_btn, item.hasAction)
                    .setGone(R.id.iv_jump, level != 2)
                    .setText(R.id.tv_feature, item.feature)
                    .setText(R.id.tv_btn, item.btnText)
                    .setImageResource(R.id.iv_icon, item.icon)

                val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                // A new FileTreeAdapter is made on every bind, so the nested list always shows the
                // group's current files.
                val dataGroupItemsAdapter = FileTreeAdapter()
                dataGroupItemsAdapter.setNewInstance(item.files)
                recyclerView.adapter = dataGroupItemsAdapter

                val ivFold = holder.getView<ImageView>(R.id.iv_fold)

                dataGroupItemsAdapter.host = item
                dataGroupItemsAdapter.onItemAction = onItemAction
                // Example: with files present and hasAction true, the fold icon is hidden and the
                // list shown. With no files, the list follows expanded, and the icon turns 90
                // degrees when expanded.
                val invisible: Boolean = item.files.isEmpty() || !item.hasAction
                ivFold.visible = invisible
                recyclerView.visible = !ivFold.visible
                if (item.files.isEmpty()) {
                    recyclerView.visible = item.expanded
                    ivFold.rotation = if (item.expanded) 90f else 0f
                }
                // The listener gets the group, the icon and the list, so it can toggle them; 3 is
                // passed as its code.
                ivFold.setOnClickListener(ActionClickListener(item, ivFold, recyclerView, 3))

            }
        }
    }
}
