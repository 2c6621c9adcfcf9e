/*
 * Supplies the success message shown after saving a category.
 */
package me.selvinix.solitude.feature.eventtype

object AddedMessage:()->String{
    override fun invoke(): String {
        return  "添加成功"
    }

}
