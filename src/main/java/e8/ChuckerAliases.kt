// Minified names of Chucker's internals (com.chuckerteam.chucker.internal.support) joined to the real
// library. The library keeps these classes internal; this file reaches them as the app's copy of
// Chucker's code did.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e8

import com.chuckerteam.chucker.internal.support.FormatUtils

/** FormatUtils */
object j {
    /** INSTANCE */
    @JvmStatic val a: j get() = this

    /** formatByteCount(bytes, si) */
    fun a(bytes: Long, si: Boolean): String = FormatUtils.formatByteCount(bytes, si)

    /** formatThrowable(throwable) */
    fun d(throwable: Throwable): String = FormatUtils.formatThrowable(throwable)
}
