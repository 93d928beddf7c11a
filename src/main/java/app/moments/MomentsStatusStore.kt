/*
 * Keeps two private preference files, opened lazily on first use, and builds status keys from a
 * user and a target; only the like file is exposed.
 */
package app.moments

import android.content.Context
import android.content.SharedPreferences
import stories.StatusTarget
import stories.StatusUser

class MomentsStatusStore(context: Context) {

    private val reportPrefs by lazy {
        context.getSharedPreferences("stryly-moments-report-status", Context.MODE_PRIVATE)
    }

    private val likePrefs by lazy {
        context.getSharedPreferences("stryly-moments-like-status", Context.MODE_PRIVATE)
    }

    fun getLikePrefs(): SharedPreferences = likePrefs

    /**
     * A null user or target gives the text null in the key, e.g. null-null.
     */
    fun buildStatusKey(statusUser: StatusUser?, statusTarget: StatusTarget?) =
        "${statusUser?.value}-${statusTarget?.value}"
}
