/*
 * Prepares the app's stores from the Application at start. It calls SavedTestStore.initialize and
 * AppPreferences.init, and builds BookmarkStore, RemindPrefs and AppBootstrap once without keeping
 * the instances.
 */
package app.goalstate

import android.app.Application
import com.dornerio.tbapp.prefs.SavedTestStore

object AppInitializer {
    fun initialize(application: Application) {
        setApplication(application)
        SavedTestStore.initialize(application)
        BookmarkStore(application)
        RemindPrefs(application)
        AppBootstrap(application)
        AppPreferences.init(application)
    }

    fun setApplication(application: Application) {
        // The application reference is not kept here.
    }
}
