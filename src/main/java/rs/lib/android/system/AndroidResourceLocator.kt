package rs.lib.android.system

import android.content.Context

/** A resource of the app, by its id. */
class AndroidResourceLocator(private val context: Context, private val resourceId: Int) : ResourceLocator {
    fun getContext(): Context = context

    fun getResourceId(): Int = resourceId
}
