/*
 * Builds a settings screen whose state lives entirely in the key-value store reached through
 * AppUtils.get (default plus key) and AppUtils.put (value plus key). loadData reads each stored
 * value into a switch or label, and bindListeners attaches listener objects to the rows and
 * switches. The nested function classes and the update methods write new values, then re-read them
 * to refresh the matching label, and some also post a BusEvent on the default EventBus. Picking a
 * custom sound goes through onActivityResult, which turns the returned Uri into a file path by
 * several fallbacks, copies the file into app storage and records it as sound type 4. Key strings
 * and defaults must match between the writers and loadData, or a label shows the default instead
 * of the saved value.
 */
package me.selvinix.solitude.feature.setting

import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import app.dialog.ConfigSwitchListener
import app.chart.CheckChangeListener
import app.log.FileUtils
import app.log.ImageLoader as ImageEngine
import com.bumptech.glide.Glide
import app.manager.DataManager
import app.manager.StoragePermissions
import app.settings.SettingsActionClickListener
import app.settings.SettingsCheckListener
import app.settings.SettingsClickListener
import app.settings.SettingsDialogClickListener
import settings.SettingsToggleListener
import org.greenrobot.eventbus.EventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import androidx.appcompat.app.AppCompatDelegate
import permission.PermissionUtils
import com.luck.picture.lib.entity.LocalMedia
import app.ui.BaseActivity
import com.luck.picture.lib.listener.OnResultCallbackListener
import hooks.ActivityHooks
import common.AppUtils
import me.selvinix.solitude.App
import me.selvinix.solitude.R
import util.ColorUtils
import app.util.DateUtils
import app.event4.BusEvent
import collections.ArrayUtils
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import selector.EstimateRemindListener
import com.luck.picture.lib.PictureSelectionModel
import java.io.File

class ConfigActivity : BaseActivity(), ActivityHooks {

    /**
     * Built lazily on first read and then cached: 301 whole numbers from 0 through 300, produced
     * by SecondsOptionsProvider.
     */
    val secondsOptions: List<Int> by lazy(SecondsOptionsProvider)

    /**
     * Indexed by stored sound_type values 0 to 3; value 4 is handled by updateSoundType as a
     * custom file and never indexes this array.
     */
    val soundTypeNames = arrayOf("无", "语音播报","音效1","音效2")

    override fun getLayoutId(): Int {
        return R.layout.activity_config
    }

    override fun initData() {

    }

    /**
     * Several rows share one listener class and differ only by the number passed with it, so that
     * number must stay in step with whatever the listener class does with it.
     */
    override fun bindListeners() {

        findViewById<LinearLayout>(R.id.ll_custom_nav_bar).setOnClickListener(SettingsClickListener(this, 0))
        findViewById<LinearLayout>(R.id.ll_tts).setOnClickListener(SettingsActionClickListener(this, 0))
        findViewById<LinearLayout>(R.id.ll_custom_dur_format).setOnClickListener(SettingsClickListener(this, 3))
        findViewById<LinearLayout>(R.id.ll_skin).setOnClickListener(SettingsDialogClickListener(this, 1))
        findViewById<LinearLayout>(R.id.ll_wallpaper).setOnClickListener(SettingsActionClickListener(this, 2))
        findViewById<LinearLayout>(R.id.ll_filter_seconds).setOnClickListener(SettingsClickListener(this, 4))
        findViewById<LinearLayout>(R.id.ll_block_bg_color).setOnClickListener(SettingsDialogClickListener(this, 2))
        findViewById<LinearLayout>(R.id.ll_type_text_color).setOnClickListener(SettingsActionClickListener(this, 3))

        findViewById<Switch>(R.id.switch_estimate_remind).setOnCheckedChangeListener(
            EstimateRemindListener(4, this))
        findViewById<Switch>(R.id.switch_auto_start).setOnCheckedChangeListener(SettingsCheckListener(5))
        findViewById<Switch>(R.id.switch_timing_end_show_remark).setOnCheckedChangeListener(SettingsCheckListener(0))
        findViewById<Switch>(R.id.switch_haptic).setOnCheckedChangeListener(ConfigSwitchListener(2))
        findViewById<Switch>(R.id.switch_hide_action).setOnCheckedChangeListener(SettingsToggleListener(0))
        findViewById<Switch>(R.id.switch_fast).setOnCheckedChangeListener(SettingsCheckListener(1))
        findViewById<Switch>(R.id.switch_remark_link).setOnCheckedChangeListener(ConfigSwitchListener(3))
        findViewById<Switch>(R.id.switch_event_timing).setOnCheckedChangeListener(SettingsToggleListener(1))
        findViewById<Switch>(R.id.switch_move_to_back).setOnCheckedChangeListener(
            CheckChangeListener(4, this))
        findViewById<Switch>(R.id.switch_hide_over_task).setOnCheckedChangeListener(ConfigSwitchListener(4))

        findViewById<LinearLayout>(R.id.ll_sound_type).setOnClickListener(SettingsClickListener(this, 1))
        findViewById<Switch>(R.id.switch_remind_by_speak).setOnCheckedChangeListener(SettingsCheckListener(2))

        findViewById<Switch>(R.id.switch_notification).setOnCheckedChangeListener(SettingsToggleListener(2))

        findViewById<Switch>(R.id.switch_system_text_size).setOnCheckedChangeListener(SettingsCheckListener(3))
        findViewById<Switch>(R.id.switch_auto_push).setOnCheckedChangeListener(ConfigSwitchListener(5))

        findViewById<Switch>(R.id.switch_hide_vip).setOnCheckedChangeListener(SettingsToggleListener(3))

        findViewById<Switch>(R.id.switch_flomo).setOnCheckedChangeListener(SettingsCheckListener(4))
        findViewById<Switch>(R.id.switch_flomo).setOnCheckedChangeListener(ConfigSwitchListener(6))

        findViewById<LinearLayout>(R.id.ll_remind_by_speak).setOnClickListener(SettingsClickListener(this, 2))

        findViewById<TextView>(R.id.tv_flomo_help).setOnClickListener(SettingsDialogClickListener(this, 0))


        findViewById<TextView>(R.id.tv_flomo_url).setOnClickListener(SettingsActionClickListener(this, 1))

    }

    /**
     * Ignores its argument and only re-reads the stored sound type into the label.
     */
    class SoundTypeRefresher(private val activity: ConfigActivity) : (Int) -> Unit {
        override fun invoke(it: Int) {
            activity.updateSoundType()
        }
    }

    /**
     * Declared as a singleton so the lazy delegate on secondsOptions can use it as its
     * initializer.
     */
    object SecondsOptionsProvider : () -> List<Int> {
        override fun invoke(): List<Int> = (0..300).toList()
    }

    /**
     * Stores the given text under "config_flomo_url" as is, with no check, and empty text is
     * stored too.
     */
    object FlomoUrlSaver : (String) -> Unit {
        override fun invoke(value: String) {
            AppUtils.put(value, "config_flomo_url")
        }
    }

    /**
     * Refreshes the format label first, then has DataManager post its refresh event so other views
     * can redraw with the new format.
     */
    class CustomFormatRefresher(private val activity: ConfigActivity) : () -> Unit {
        override fun invoke() {
            activity.findViewById<TextView>(R.id.tv_custom_format_value).text = DateUtils.getCustomFormat()
            DataManager.holder.getInstance()
            DataManager.postRefreshEvent()
        }
    }

    class NightModeSelector(private val activity: ConfigActivity) : (Int) -> Unit {
        override fun invoke(index: Int) {
            // Dialog item: 0 night, 1 day, 2 follow system, other auto by time
            val mode = when (index) {
                0 -> 2
                1 -> 1
                2 -> -1
                else -> 0
            }
            // The values are AppCompatDelegate's night-mode constants (2 yes, 1 no, -1 follow
            // system, 0 auto by time), and loadData maps them back to labels, so both mappings
            // must change together.
            AppCompatDelegate.setDefaultNightMode(mode)

            // AppCompat does not persist setDefaultNightMode, so the choice is saved here under
            // "night_mode".
            AppUtils.put(mode, "night_mode")

            // Recreating rebuilds this screen under the new mode, and loadData then shows the
            // matching label.
            activity.recreate()

            val busEvent = BusEvent(0x01)
            EventBus.getDefault().post(busEvent)
        }

    }

    /**
     * Choice 0 stores an empty path, which updateWallpaper treats as the bundled image; choice 1
     * opens the picker; any other value stores nothing but still refreshes.
     */
    class WallpaperChoiceHandler(private val activity: ConfigActivity) : (Int) -> Unit {
        override fun invoke(choice: Int) {

            when (choice) {
                0 -> {
                    AppUtils.put("", "config_wallpaper_path")
                }

                1 -> {
                    activity.pickWallpaper()
                }
            }

            // Runs at once; for choice 1 the picker has not returned yet, so pickWallpaper's
            // callback refreshes the image again.
            activity.updateWallpaper()
        }

    }

    /**
     * Stores the picked seconds, then re-renders both filter labels from the stored value.
     */
    class FilterSecondsSaver(private val activity: ConfigActivity) : (Int) -> Unit {
        override fun invoke(value: Int) {
            AppUtils.put(value, "event_filter_seconds")
            activity.updateFilterSeconds()
        }

    }

    /**
     * Sets fixed gravity and margin on whatever dialog it receives; it holds no state, so one
     * object serves every call.
     */
    object DialogStyleConfigurer : (DialogBuilder) -> Unit {
        override fun invoke(dialog: DialogBuilder) {
            dialog.gravity = 17
            dialog.margin = 18f

        }
    }

    /**
     * The preview swatch is tinted with the saved block color, read with the same key and default
     * as updateBlockColor, and each of the three option rows gets its own listener holding both
     * the activity and the dialog.
     */
    class ColorChoiceBinder(private val activity: ConfigActivity) : (DialogHolder, DialogBuilder) -> Unit {
        override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {

            val colorInt = ColorUtils.parseColor(
                AppUtils.get("443c97ff", "block_background_color") as String
            )

            ColorUtils.tint(colorInt, holder.getView<View>(R.id.view_color).background)

            holder.setOnClick(intArrayOf(R.id.ll_blue), BaseColorClickListener(activity, dialog))
            holder.setOnClick(intArrayOf(R.id.ll_gray), GrayColorClickListener(activity, dialog))
            holder.setOnClick(intArrayOf(R.id.ll_custom), ColorPickerClickListener(activity, dialog))
        }

    }

    override fun loadData() {

        // Reverse of NightModeSelector's mapping; 0 and any unknown value both show the
        // auto-by-time label.
        findViewById<TextView>(R.id.tv_skin_value).text = when (AppCompatDelegate.getDefaultNightMode()) {
            -1 -> "跟随系统"
            1 -> "白天模式"
            2 -> "夜间模式"
            else -> "根据时间自动切换"
        }

        findViewById<Switch>(R.id.switch_hide_over_task).isChecked =
            AppUtils.get(false, "config_hide_over_task") as Boolean

        findViewById<Switch>(R.id.switch_move_to_back).isChecked =
            AppUtils.get(false, "config_activity_exclude_from_recents") as Boolean
        // On only when the saved flag is true and the CALENDAR_PERMISSIONS are still granted, so
        // after a revoke the switch shows off while the saved flag stays true.
        findViewById<Switch>(R.id.switch_estimate_remind).isChecked =
            (AppUtils.get(false, "config_estimate_remind") as Boolean) && PermissionUtils.hasPermissions(
                this,
                StoragePermissions.CALENDAR_PERMISSIONS
            )

        findViewById<Switch>(R.id.switch_haptic).isChecked =
            AppUtils.get(true, "config_pressed_haptic") as Boolean

        findViewById<Switch>(R.id.switch_remind_by_speak).isChecked =
            AppUtils.get(false, "estimate_remind_by_speak") as Boolean

        findViewById<Switch>(R.id.switch_fast).isChecked =
            AppUtils.get(false, "config_timing_fast") as Boolean

        findViewById<Switch>(R.id.switch_notification).isChecked =
            AppUtils.get(false, "config_show_notification") as Boolean

        findViewById<Switch>(R.id.switch_auto_push).isChecked =
            AppUtils.get(true, "config_auto_push") as Boolean

        findViewById<Switch>(R.id.switch_system_text_size).isChecked =
            AppUtils.get(false, "config_system_font_size") as Boolean

        findViewById<Switch>(R.id.switch_auto_start).isChecked =
            AppUtils.get(false, "config_timing_auto_start") as Boolean


        findViewById<Switch>(R.id.switch_hide_action).isChecked =
            AppUtils.get(false, "config_hide_action") as Boolean
        findViewById<Switch>(R.id.switch_hide_vip).isChecked =
            AppUtils.get(false, "config_hide_vip") as Boolean


        findViewById<Switch>(R.id.switch_timing_end_show_remark).isChecked =
            AppUtils.get(false, "config_end_timing_show_remark") as Boolean

        findViewById<Switch>(R.id.switch_remark_link).isChecked =
            AppUtils.get(true, "config_remark_link") as Boolean

        findViewById<Switch>(R.id.switch_event_timing).isChecked =
            AppUtils.get(true, "config_event_timing") as Boolean

        findViewById<Switch>(R.id.switch_flomo).isChecked =
            AppUtils.get(false, "config_flomo_switch") as Boolean

        updateWallpaper()

        updateFilterSeconds()

        findViewById<TextView>(R.id.tv_custom_format_value).text = DateUtils.getCustomFormat()

        updateSoundType()

        updateBlockColor()

        updateTypeTextColor()
    }


    /**
     * An empty stored path loads the bundled ic_wallpaper resource; any other value is handed to
     * Glide as a path string, such as a picker result.
     */
    fun updateWallpaper() {

        val wallpaperUrl = AppUtils.get("", "config_wallpaper_path") as String

        val imageView = findViewById<ImageView>(R.id.iv_wallpaper)

        val drawableRequest = if (wallpaperUrl.isEmpty()) {
            Glide.with(this).asDrawable()
                .load(R.mipmap.ic_wallpaper)
        } else {
            Glide.with(this).asDrawable()
                .load(wallpaperUrl)
        }

        drawableRequest.into(imageView)
    }

    /**
     * Reads the stored threshold, 0 if unset, into two labels; for 30 the value label reads "30秒"
     * and the description names the same 30.
     */
    fun updateFilterSeconds() {

        val filter = AppUtils.get(0, "event_filter_seconds") as Int

        findViewById<TextView>(R.id.tv_filter_value).text = "${filter}秒"

        findViewById<TextView>(R.id.tv_filter_desc).text = "完成时不保存小于等于${filter}秒的事件"
    }

    /**
     * If "sound_type" was never stored, its default depends on "estimate_remind_by_speak": true
     * gives 1, false gives 0. Value 4 shows the custom file's name, e.g. a stored path ending in
     * bell.mp3 shows "自定义(bell.mp3)".
     */
    fun updateSoundType() {

        val sit =
            AppUtils.get(if (AppUtils.get(false, "estimate_remind_by_speak") as Boolean) 1 else 0,"sound_type") as Int

        if (sit == 4) {

            val soundPath = AppUtils.get("", "sound_path") as String

            findViewById<TextView>(R.id.tv_sound_type).text = "自定义(${File(soundPath).name})"
        } else {

            findViewById<TextView>(R.id.tv_sound_type).text = soundTypeNames[sit]
        }
    }


    /**
     * Re-renders the text color label, then posts a BusEvent for other listeners on the bus.
     */
    class TextColorResetter(private val activity: ConfigActivity) : () -> Unit {
        override fun invoke() {

            activity.updateTypeTextColor()

            val busEvent = BusEvent(0x00)
            EventBus.getDefault().post(busEvent)
        }
    }

    /**
     * Setting isChecked fires the switch's OnCheckedChangeListener when the state actually
     * changes, so the listener from bindListeners runs after the flag is stored.
     */
    class EstimateRemindEnabler(private val activity: ConfigActivity) : () -> Unit {
        override fun invoke() {
            AppUtils.put(true, "config_estimate_remind")
            activity.findViewById<Switch>(R.id.switch_estimate_remind).isChecked = true
        }

    }

    /**
     * The stored string goes through ColorUtils.parseColor and tints the swatch's existing
     * background drawable rather than replacing it.
     */
    fun updateBlockColor() {
        val blockBgStr = AppUtils.get("443c97ff", "block_background_color") as String
        val colorInt = ColorUtils.parseColor(blockBgStr)

        val colorDrawable = findViewById<View>(R.id.view_block_color).background

        ColorUtils.tint(colorInt, colorDrawable)
    }

    /**
     * 0 and 1 map to fixed labels; any other stored value shows the adaptive label.
     */
    fun updateTypeTextColor() {
        findViewById<TextView>(R.id.tv_type_text_color).text =
            when (AppUtils.get(0, "config_type_text_color") as Int) {
                0 -> "白字"
                1 -> "黑字"
                else -> "自适应颜色"
            }
    }

    /**
     * Opens the image selector with the settings set below; the chosen path arrives later through
     * the callback, not as a return value.
     */
    fun pickWallpaper() {

        val pictureSelectionBuilder = PictureSelectionModel(PictureSelector.create(this), PictureMimeType.ofImage())

        pictureSelectionBuilder.imageEngine(ImageEngine.getInstance())

        PictureSelectionConfig.getInstance().apply {
            selectionMode = 1
            isCamera = true
            enablePreview = false
        }

        pictureSelectionBuilder.forResult(object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // A null result does nothing; each returned item overwrites the stored path, so
                // with several items the last one is kept, and the image reloads each time.
                result?.forEach { media ->

                    AppUtils.put(media.path, "config_wallpaper_path")

                    updateWallpaper()
                }
            }

            // Cancelling leaves the stored path and the shown image unchanged.
            override fun onCancel() {}

        })
    }

    /**
     * The int is written as eight uppercase hex digits, negative values in two's complement, e.g.
     * 0xFF3C97FF becomes "FF3C97FF", which updateBlockColor and ColorChoiceBinder parse back.
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
        val colorStr = String.format("%08X", color)

        AppUtils.put(colorStr, "block_background_color")

        updateBlockColor()

        val busEvent = BusEvent(0x15)
        EventBus.getDefault().post(busEvent)



    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 100 with RESULT_OK and a non-null Uri is handled; anything else is left to
        // super.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.data != null) {
            val uri: Uri? = data.data

            var oldFile :File? = null
            if (uri != null) {
                try {
                    // First attempt: read the MediaStore DATA column straight from the returned
                    // Uri.
                    val cursor = contentResolver.query(uri, arrayOf<String>(MediaStore.Images.Media.DATA),null,null,null)

                    val realFilePath = if (cursor != null) {
                        val columnIndex: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        // moveToNext puts the cursor on its first row. On an empty cursor
                        // getString throws, and the outer catch falls back to
                        // ArrayUtils.getFilePath.
                        cursor.moveToNext()
                        cursor.getString(columnIndex)
                    } else {
                        null
                    }

                    // Second attempt, when the query gave no path: map known document-provider
                    // Uris to a path. If that throws, the tree scan runs and the path stays null.
                    val realFilePath2 = realFilePath ?:
                    try {

                        getPathFromUri(App.appContext, uri)
                    }catch (e : Exception){
                        scanDocumentTree(App.appContext, uri)
                        null
                    }

                    // Last attempt: ArrayUtils.getFilePath, which is also the fallback when
                    // anything above throws; if it fails too, oldFile stays null and nothing is
                    // saved.
                    oldFile = if (realFilePath2 != null){
                        File(realFilePath2)
                    }else{
                        try {
                            File(ArrayUtils.getFilePath(this, uri))
                        } catch (e: Exception) {
                            null
                        }
                    }

                }catch (e : Exception){
                    oldFile = try {
                        File(ArrayUtils.getFilePath(this, uri))
                    } catch (e2: Exception) {
                        null
                    }
                }
            }


            if (oldFile != null) {
                // The copy keeps the source file's name inside the app's files directory, so the
                // stored path stays readable without access to the original location.
                val newFile = File(App.appContext.filesDir.absolutePath, oldFile.name)

                FileUtils.copyFile(oldFile, newFile)

                AppUtils.put(newFile.absolutePath, "sound_path")

                // Type 4 is written after the path, so updateSoundType finds a path whenever it
                // sees 4.
                AppUtils.put(4, "sound_type")

                updateSoundType()
            }
        }
    }

    /**
     * Handles three document providers and returns null for any other authority. Example: external
     * storage id "primary:Music/a.mp3" splits into "primary" and "Music/a.mp3" and becomes the
     * external storage directory plus "/Music/a.mp3"; ids on other volumes fall through to null.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if ("com.android.externalstorage.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split: Array<String> = docId.split(*arrayOf(":")).toTypedArray()
            if ("primary".equals(split[0], ignoreCase = true)) {
                return "${Environment.getExternalStorageDirectory()}/${split[1]}"
            }
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            // The download document id is parsed as a number and appended to the public downloads
            // Uri; a non-numeric id throws NumberFormatException, which the caller catches.
            val contentUri: Uri =
                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
            return queryFilePath(context, contentUri)
        } else if ("com.android.providers.media.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split: Array<String> = docId.split(*arrayOf(":")).toTypedArray()
            // For an id such as "document:42" this queries the external files table with _id = 42.
            return queryFilePath(
                context,
                if ("document" == split[0]) MediaStore.Files.getContentUri("external") else null,
                "_id=?",
                arrayOf(split[1])
            )
        }
        return null
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null or empty; the
     * finally block closes the cursor on both the return and the exception paths.
     */
    fun queryFilePath(context: Context, uri: Uri?, selection: String? = null, selectionArgs: Array<String>? = null): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }


    /**
     * Lists the direct children of the given document tree through its child-documents Uri and
     * returns at once when the query gives no cursor.
     */
    fun scanDocumentTree(context: Context, treeUri: Uri) {

        val childDocUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            treeUri,
            DocumentsContract.getDocumentId(treeUri)
        )

        val projection = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_SIZE,
        )

        val cursor = context.contentResolver.query(childDocUri, projection, null, null, null) ?: return

        while (cursor.moveToNext()) {
            val documentId = cursor.getString(0)
            val displayName = cursor.getString(1)
            val mimeType = cursor.getString(2)

            val isDirectory = mimeType == DocumentsContract.Document.MIME_TYPE_DIR
            val fileUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId)

            val name = displayName.trimEnd('.')
        }

        cursor.close()
    }

}
