/*
 * Callback receiving an untyped item, its list position and a Context.
 */
package app.analytics.events

import android.content.Context

interface ItemEventListener {

    fun onItemEvent(item: Any?, position: Int, context: Context)

}
