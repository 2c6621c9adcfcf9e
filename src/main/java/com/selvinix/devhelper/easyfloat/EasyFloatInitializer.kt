/*
 * Registers ActivityCallbacks on the application when the system creates this provider, so the
 * provider serves only as a startup hook; every query, insert, update, delete and type request
 * gets null or 0.
 */
package com.selvinix.devhelper.easyfloat

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import lifecycle.ActivityCallbacks

class EasyFloatInitializer : ContentProvider() {
    /**
     * Returning true reports the provider as loaded; the context is already set by the time
     * onCreate runs.
     */
    override fun onCreate(): Boolean {
        (context!!.applicationContext as Application).registerActivityLifecycleCallbacks(
                ActivityCallbacks()
        )
        return true
    }

    override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<out String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

}
