/*
 * Supplies the message shown when a secondary category has no parent.
 */
package me.selvinix.solitude.feature.eventtype

object ParentRequiredMessage2:()->String{
    override fun invoke(): String {
        return "请选择上级分类"
    }

}
