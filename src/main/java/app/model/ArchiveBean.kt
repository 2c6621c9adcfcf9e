package app.model

/**
 * 存档数据包装
 */
data class ArchiveBean(val date: String, val size: Int, val dir: String)
