/*
 * Lists remote archives fetched by HttpSync.archiveList as ArchiveBean rows. Tapping a row opens a
 * dialog whose OK button calls ArchiveConfirmListener with DEFAULT_CODE, which starts downloading
 * that archive.
 */
package me.selvinix.solitude.feature.data

import android.app.AlertDialog
import app.ui.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.date.DateFormatter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import me.selvinix.solitude.R
import app.model.ArchiveBean
import app.net.HttpSync
import util.toDateString

class ArchiveActivity : BaseActivity() {

    private val adapter = ArchiveAdapter()

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_list

    override fun initViews() {

    }

    override fun initListener() {
        // Each confirm listener is bound to the row tapped at that moment, taken from adapter.data
        // by position.
        adapter.setOnItemClickListener { _, _, position ->
            val listener = ArchiveConfirmListener(this, adapter.data[position])
            AlertDialog.Builder(this)
                    .setPositiveButton(android.R.string.ok) { _, _ -> listener(DEFAULT_CODE) }
                    .show()
        }
    }

    override fun loadData() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The result is handed to the adapter.
        launch { adapter.setList(HttpSync.archiveList()?.map { ArchiveBean(it.date, it.fileSize.toInt(), it.dir) }) }
    }

    class ArchiveAdapter : BaseQuickAdapter<ArchiveBean, BaseViewHolder>(R.layout.item_archive) {
        override fun convert(helper: BaseViewHolder, item: ArchiveBean) {
            // Keeps the part after the first "/" at index 6 or later. For "aaaaaa/bb/c.xls" this
            // gives "bb/c.xls". With no such slash, indexOf returns -1, so the whole dir is shown.
            val name = item.dir.substring(item.dir.indexOf("/", startIndex = 6) + 1)
            // The date string, with its dots removed, must have at least 13 characters. Those
            // first 13 are parsed as epoch milliseconds, so "1234567890.123456" is read as
            // 1234567890123.
            helper.setText(R.id.tv_name, name)
                    .setText(R.id.tv_desc, "${item.size} · ${item.date.replace(".", "").substring(0, 13).toLong().toDateString(DateFormatter.INSTANCE.dateTime())}")
        }
    }
}
