/*
 * Caches parsed vector entries by theme and resource id, holding them only through weak references
 * so the garbage collector can reclaim them. get returns null once an entry has been collected.
 * prune drops collected entries and entries that a configuration change has made stale.
 */
package ui.vector

import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.AnyRes
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

class ImageVectorCache {
    private val entries = hashMapOf<CacheKey, WeakReference<ImageVectorEntry>>()

    fun clear() = entries.clear()

    operator fun get(key: CacheKey) = entries[key]?.get()

    fun prune(changingConfigurations: Int) {
        val it = entries.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next().value.get()
            // configFlags records which configuration bits the vector depends on. The entry is
            // removed when the changed bits require new resources for those flags.
            if (entry == null || Configuration.needNewResources(changingConfigurations, entry.configFlags)) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                it.remove()
            }
        }
    }

    operator fun set(
        key: CacheKey,
        entry: ImageVectorEntry
    ) {
        entries[key] = WeakReference(entry)
    }

    data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int
    )

    class CacheKey constructor(
        private val theme: Resources.Theme,
        @AnyRes private val id: Int
    ) {

        override fun equals(other: Any?): Boolean {
            // Fast check
            if (this === other) return true
            if (other !is CacheKey) return false
            if (id != other.id) return false
            return theme == other.theme
        }

        /**
         * The hash uses the same two fields that equals compares, so equal keys always hash alike.
         */
        override fun hashCode(): Int {
            var result = theme.hashCode()
            result = 31 * result + id
            return result
        }

        override fun toString(): String {
            return "Key(theme=$theme, id=$id)"
        }
    }
}
