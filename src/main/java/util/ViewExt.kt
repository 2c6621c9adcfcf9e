/*
 * Kotlin shortcuts over ViewUtils and DateUtils: visibility as a property, a list copy, and
 * timestamp formatting.
 */
package util

import android.view.View
import app.util.DateUtils
import java.text.SimpleDateFormat
import ui.ViewUtils

/** VISIBLE when true, GONE when false. */
var View.visible: Boolean
    get() = ViewUtils.isVisible(this)
    set(value) = ViewUtils.setVisible(this, value)

fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)

fun Long.toDateString(format: SimpleDateFormat): String = DateUtils.format(this, format)
