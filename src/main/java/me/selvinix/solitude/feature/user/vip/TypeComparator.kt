/*
 * Orders products ascending by their type value, using compareValues.
 */
package me.selvinix.solitude.feature.user.vip

import app.model.Product

class TypeComparator : Comparator<Product> {
    override fun compare(o1: Product, o2: Product): Int {
        return compareValues(o1.type, o2.type)
    }
}
