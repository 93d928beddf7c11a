/*
 * Stores one flag in this app's private shared preferences that says whether the app may still ask
 * for location. It reads as true until something is saved, and saves are applied asynchronously.
 */
package app.location

import android.content.Context

class LocationPermissionStore(private val context: Context) {

    private val prefsName = "location_shared_prefs"
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private val permissionKey = "allowed_to_ask_location"

    fun getShouldAskLocation(): Boolean =
            prefs.getBoolean(permissionKey, true)

    fun setShouldAskLocation(newValue: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(permissionKey, newValue)
        editor.apply()
    }
}
