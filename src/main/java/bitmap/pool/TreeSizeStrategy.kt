/*
 * Pools bitmaps keyed by allocation size and keeps a TreeMap counting the pooled bitmaps of each
 * size, so get can find the smallest pooled size at least as large as the request. put adds a
 * bitmap and raises its count, while get and pop lower it.
 */
package bitmap.pool

import android.graphics.Bitmap
import util.BitmapKeys
import util.BitmapSizes
import collection.LruPool
import java.util.TreeMap

/**
 * Pools bitmaps by their allocation size and tracks how many pooled bitmaps exist for each size,
 * so a request can reuse a bitmap up to four times larger than needed.
 */
class TreeSizeStrategy : SizeStrategy {
    private val pool = LruPool<Int, Bitmap>()
    private val sizes = TreeMap<Int, Int>()

    override fun put(bitmap: Bitmap) {
        val size = BitmapSizes.getSize(bitmap)
        pool[size] = bitmap

        val current = sizes[size]
        sizes[size] = if (current == null) 1 else current + 1
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        val size = BitmapKeys.getKey(width, height, config)
        // The smallest counted size at or above the request is used only if it is at most four
        // times the request. For a request of 100, 350 is accepted but 450 is not, and the lookup
        // then falls back to size 100 itself.
        var result: Int? = sizes.ceilingKey(size)
        result = if (result == null || result > size * 4) null else result

        val bitmap = pool[result ?: size]
        if (bitmap != null) {
            decrementSize(result ?: size)
            // The reused bitmap is reshaped to the requested dimensions and config before being
            // returned.
            bitmap.reconfigure(width, height, config)
        }
        return bitmap
    }

    override fun pop(): Bitmap? {
        val removed = pool.removeLast()

        if (removed != null) {
            decrementSize(removed.allocationByteCount)
        }

        return removed
    }

    /**
     * getValue throws if the size has no count, so this may only be called for a size that put
     * recorded; a count of one removes the key instead of leaving a zero.
     */
    private fun decrementSize(size: Int) {
        val current = sizes.getValue(size)
        if (current == 1) {
            sizes.remove(size)
        } else {
            sizes[size] = current - 1
        }
    }

    override fun getKey(width: Int, height: Int, config: Bitmap.Config): String {
        return ("[" + BitmapKeys.getKey(width, height, config)) + "]"
    }

    override fun getBitmapKey(bitmap: Bitmap): String {
        val size = BitmapSizes.getSize(bitmap)
        return "[$size]"
    }

    override fun toString(): String {
        return "SizeStrategy: entries=$pool, sizes=$sizes"
    }
}
