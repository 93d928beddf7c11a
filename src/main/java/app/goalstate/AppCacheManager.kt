package app.goalstate

import android.content.Context
import com.dornerio.tbapp.prefs.SavedTestStore

class AppCacheManager {

    companion object {
        /**
         * Sets up the stores that the clear calls below use (as AppInitializer does at start), so
         * a screen opened without the usual start can read and clear them.
         */
        fun init(context: Context) {
            val appContext = context.applicationContext
            SavedTestStore.initialize(appContext)
            AppPreferences.init(appContext)
        }

        fun clearSessionData(context: Context) {
            BookmarkStore(context).clear()
        }

        fun clearRemindPrefs(context: Context) {
            val remindPrefs = RemindPrefs(context)
            remindPrefs.clearRemindMap()
            remindPrefs.clearInviteMap()
        }

        private fun clearPrefs() {
            SavedTestStore.clearSavedTests()
        }

        private fun clearGoalState() {
            AppPreferences.clearAllUserData()
        }

        fun clearCaches() {
            AppPreferences.resetSessionCount()
        }

        fun clearPendingState() {
            AppPreferences.clearSessionToken()
        }

        /**
         * Wipes reminder prefs, session values, saved tests, bookmarks, user data and all three
         * in-memory goal caches in one call.
         */
        fun clearAll(context: Context) {
            clearRemindPrefs(context)
            clearPendingState()
            clearCaches()
            clearPrefs()
            // Reset explicitly so a later user does not inherit the verification requirement.
            AppPreferences.setMobileVerificationRequired(false)
            clearSessionData(context)
            // Clears all stored user data through AppPreferences after the narrower resets above.
            clearGoalState()
            CouponCache.clear()
            PromotionStateCache.clear()
            PurchaseStateCache.clear()
        }

        /** Clears everything kept for the signed-in user on logout (see clearAll). */
        fun clearCache(context: Context) {
            clearAll(context)
        }

        /** Clears everything kept for the signed-in user (used when the session has expired). */
        fun clearUserData(context: Context) {
            clearAll(context)
        }
    }
}
