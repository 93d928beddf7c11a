// Minified name of ExoPlayer 2's Util (com.google.android.exoplayer2.util) joined to the real class.
package fc

import com.google.android.exoplayer2.util.Util

object s0_2 {
    /** getUtf8Bytes */
    @JvmStatic fun p0(value: String): ByteArray = Util.getUtf8Bytes(value)

    /** fromUtf8Bytes */
    @JvmStatic fun D(bytes: ByteArray): String = Util.fromUtf8Bytes(bytes)
}

/** Assertions */
object a_2 {
    /** checkNotNull */
    @JvmStatic fun <T> e(reference: T?): T = com.google.android.exoplayer2.util.Assertions.checkNotNull(reference)
}
