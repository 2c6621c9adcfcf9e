/*
 * Shows the update log as a fixed list of version headers, each followed by its change entries.
 * loadData builds the entries with UpdateLogListBuilder on the IO dispatcher and passes them to
 * LogAdapter on the main thread. The adapter picks a layout from each item's itemType, and binding
 * converts a header's compact date into Chinese form and tints an entry's dot by its change type.
 * The private extensions at the end wrap DateUtils and ColorUtils for that binding.
 */
package me.selvinix.solitude.feature.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selvinix.solitude.R
import app.date.DateFormatter
import app.util.DateUtils
import util.ColorUtils
import java.text.SimpleDateFormat

class UpdateLogActivity : BaseActivity() {

    private val logAdapter = LogAdapter()

    override fun getLayoutId() = R.layout.activity_list

    override fun initViews() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = logAdapter
    }

    override fun initView() {
        // Pull-to-refresh is switched off because the log is loaded once and never refreshed.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = false
    }

    override fun loadData() {
        launch {
            // Building the list runs off the main thread; only the adapter update below returns to
            // it.
            val data = withContext(Dispatchers.IO) {
                UpdateLogListBuilder.build().toMutableList()
            }


            logAdapter.setNewInstance(data)
        }

    }

    internal class LogAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
        init {
            // The header and item view types must match the itemType defaults of VersionHeader and
            // ChangeEntry, so the adapter picks the right layout.
            addItemType(VersionHeader.TYPE_HEADER, R.layout.item_update_log_header)
            addItemType(ChangeEntry.TYPE_ITEM, R.layout.item_update_log)
        }

        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            when (item.itemType) {
                VersionHeader.TYPE_HEADER -> {
                    val version = item as VersionHeader
                    // BaseViewHolder.setText returns the same holder, so this shadowing name is
                    // still the bound holder.
                    val holder = holder.setText(R.id.tv_version, version.version)
                    val date = version.date
                    // An empty date hides the date view; otherwise the compact-format string is
                    // parsed to milliseconds and reformatted in the Chinese date pattern.
                    holder.setGone(R.id.tv_date, date.isEmpty())
                    if (date.isNotEmpty()) {
                        holder.setText(
                            R.id.tv_date, date
                                .parseDate(DateFormatter.INSTANCE.compactDate())
                                .formatDate(DateFormatter.INSTANCE.chineseDate())
                        )
                    }
                }
                ChangeEntry.TYPE_ITEM -> {
                    val item = item as ChangeEntry
                    val point = holder.getView<View>(R.id.view_point)
                    holder.setText(R.id.tv_log, item.content)
                    // Type 0 tints the dot green, 1 orange and 2 red; any other value falls back
                    // to the base color.
                    when (item.type) {
                        0 -> {
                            // setTint needs a resolved color value, not a resource id, hence
                            // toColor.
                            point.background.setTint(R.color.green_45B97C.toColor())
                        }
                        1 -> {
                            point.background.setTint(R.color.orange_FEAD38.toColor())
                        }
                        2 -> {
                            point.background.setTint(R.color.red_fd5041.toColor())
                        }
                        else -> {
                            point.background.setTint(R.color.base_color.toColor())
                        }
                    }
                }

            }
        }

    }

    /**
     * One change line under a version; type selects the dot color and content is the displayed
     * text.
     */
    internal data class ChangeEntry(
        val type: Int,
        val content: String,
        val url: String? = null,
        override val itemType: Int = TYPE_ITEM
    ) : MultiItemEntity {
        companion object {
            /**
             * Must differ from TYPE_HEADER (0) so the adapter can tell entries from headers.
             */
            const val TYPE_ITEM = 1
        }
    }

    /**
     * A version row; date is either empty or a string in the compact date pattern.
     */
    internal data class VersionHeader(
        val version: String,
        val date: String,
        val url: String? = null,
        override val itemType: Int = TYPE_HEADER
    ) : MultiItemEntity {
        companion object {
            const val TYPE_HEADER = 0
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/**
 * Parses with the given pattern into epoch milliseconds via DateUtils.
 */
private fun String.parseDate(format: SimpleDateFormat): Long = DateUtils.parseDate(this, format)

private fun Long.formatDate(format: SimpleDateFormat): String = DateUtils.format(this, format)

/**
 * Resolves a color resource id to its color value through ColorUtils.
 */
private fun Int.toColor(): Int = ColorUtils.getColor(this)
