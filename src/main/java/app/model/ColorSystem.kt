package app.model

/**
 * 颜色系统
 */
data class ColorSystem(
        var name: String = "",
        var desc: String = "",
        var colors: String = ""
)
