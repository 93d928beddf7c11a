/*
 * Keeps two maps in a private SharedPreferences file: a remind map saved as Gson JSON and read
 * back, and an invite map that this class only removes.
 */
package app.goalstate

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RemindPrefs(private val appContext: Context) {

    private val prefs: SharedPreferences =
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val remindMapKey: String = "remind_hash_map"
    private val inviteMapKey: String = "invite_hash_map"

    fun getRemindMap(): HashMap<String, Boolean>? {
        // A missing key reads as "{}", so a map never saved comes back empty rather than null.
        val json = prefs.getString(remindMapKey, "{}")
        return Gson().fromJson(
            json,
            RemindMapType().type
        ) as HashMap<String, Boolean>?
    }

    fun clearInviteMap() {
        // commit writes synchronously, so the removal is stored before the call returns.
        prefs.edit().remove(inviteMapKey).commit()
    }

    fun clearRemindMap() {
        prefs.edit().remove(remindMapKey).commit()
    }

    fun saveRemindMap(map: HashMap<String, Boolean>?) {
        // A null map is skipped, leaving the stored map as it was.
        if (map != null) {
            prefs.edit().putString(
                remindMapKey,
                Gson().toJson(map)
            ).commit()
        }
    }

    /**
     * Carries the generic HashMap<String, Boolean> type to Gson, which a plain class literal would
     * lose.
     */
    class RemindMapType : TypeToken<HashMap<String, Boolean>>()

    companion object {
        private const val PREFS_NAME = "remind_prefs"
    }
}
