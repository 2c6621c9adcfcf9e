/*
 * Supplies the message shown when saving with an empty title.
 */
package me.selvinix.solitude.feature.eventtype

object TitleRequiredMessage2:()->String{
    override fun invoke(): String {
        return "请输入标题"
    }

}
