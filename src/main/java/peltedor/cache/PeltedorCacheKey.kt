/*
 * Derives a stable local cache key from the init object's id: the MD5 hex digest of the id
 * followed by the id's first eight characters, or the whole id if it is shorter.
 */
package peltedor.cache

import android.content.Context
import com.fentavio.peltedor.PeltedorInit
import java.math.BigInteger
import java.security.MessageDigest

class PeltedorCacheKey(val context: Context, var peltedorInit: PeltedorInit) {
    var cacheKey: String? = null

    fun generateCacheKey(): String {
        val peltedorId: String = peltedorInit.peltedorId
        val digest: String =
            BigInteger(1, MessageDigest.getInstance("MD5").digest(peltedorId.toByteArray()))
                .toString(16)
        // BigInteger drops leading zeros, so a digest whose first byte is 0x0a prints as 31 hex
        // characters; padding restores the fixed 32.
        val filledDigest: String = digest.padStart(32, '0')
        // The same peltedorId always yields the same key, so the cache survives restarts.
        return "stryly-local-cache-$filledDigest-${peltedorInit.peltedorId.take(8)}"
    }
}
