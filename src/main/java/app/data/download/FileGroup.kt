package app.data.download

import app.model.FileItem
import me.selvinix.solitude.R

/**
 * One group of the data centre list: type 1 is the inner archive dir, 2 the outer (external) dir,
 * 3 the cloud. Without an action (hasAction false) the row shows btnText instead of the file list.
 */
class FileGroup(
    @JvmField var type: Int,
    var icon: Int,
    var title: String,
    var desc: String,
    var files: ArrayList<FileItem>,
    @JvmField var expanded: Boolean = false,
    var feature: String = "",
    var hasAction: Boolean = true,
    var btnText: String = ""
) {
    /** The inner group (type 1): the app's own archive dir, usable without any permission. */
    constructor(desc: String, files: ArrayList<FileItem>) : this(1, R.mipmap.ic_data_phone, "本地(内部)", desc, files)
}
