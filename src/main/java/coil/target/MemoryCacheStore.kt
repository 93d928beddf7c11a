package coil.target

import android.graphics.Bitmap
import cache.CachedValue
import coil.memory.MemoryCache

/**
 * Lookup is by key but removal is by bitmap, so all values holding one bitmap go together.
 */
interface MemoryCacheStore {

    /**
     * Return the cached value for [key] or null if no value exists.
     */
    fun getValue(key: MemoryCache.Key): CachedValue?

    /**
     * Cache [bitmap] for [key].
     */
    fun putValue(key: MemoryCache.Key, bitmap: Bitmap, flag: Boolean, size: Int)

    /**
     * Remove the values holding [bitmap].
     */
    fun removeValue(bitmap: Bitmap): Boolean

    fun trimMemory(level: Int)
}
