package tracking

import android.content.Context
import com.dornerio.tbapp.models.misc.BlogPost

/**
 * Remembers the blog posts the student opened, most recent first (ids, at most MAX_POSTS), in the
 * app's preferences.
 */
class RecentBlogTracker(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun track(post: BlogPost) {
        val id = post.id ?: return
        val ids = recentIds().toMutableList()
        ids.remove(id)
        ids.add(0, id)
        prefs.edit().putString(KEY_IDS, ids.take(MAX_POSTS).joinToString(SEPARATOR)).apply()
    }

    private fun recentIds(): List<String> =
        prefs.getString(KEY_IDS, "").orEmpty().split(SEPARATOR).filter { it.isNotEmpty() }

    companion object {
        private const val PREFS_NAME = "recent_blogs"
        private const val KEY_IDS = "ids"
        private const val SEPARATOR = ","
        private const val MAX_POSTS = 20
    }
}
