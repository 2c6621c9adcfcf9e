package me.selvinix.solitude.feature.eventtype

/**
 * Shown when the trimmed title is empty.
 */
object TitleRequiredMessage:()->String{
    override fun invoke(): String {
        return "请输入标题"
    }

}
