// Minified names of Chucker's internals (com.chuckerteam.chucker.internal.support) joined to the real
// library. The library keeps these classes internal; this file reaches them as the app's copy of
// Chucker's code did.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e8

import com.chuckerteam.chucker.internal.support.FormatUtils
import com.chuckerteam.chucker.internal.support.FormattedUrl

/** FormatUtils */
object j {
    /** INSTANCE */
    @JvmStatic val a: j get() = this

    /** formatByteCount(bytes, si) */
    fun a(bytes: Long, si: Boolean): String = FormatUtils.formatByteCount(bytes, si)

    /** formatThrowable(throwable) */
    fun d(throwable: Throwable): String = FormatUtils.formatThrowable(throwable)
}

/** FormattedUrl, as the code reaches it: k.f (the Companion) .c(httpUrl, encoded) .b() */
object k {
    /** Companion */
    @JvmStatic val f: k get() = this

    /** fromHttpUrl(httpUrl, encoded) */
    internal fun c(httpUrl: okhttp3.HttpUrl, encoded: Boolean): FormattedUrl =
        FormattedUrl.fromHttpUrl(httpUrl, encoded)
}

/**
 * FormattedUrl.pathWithQuery (a guess: the summary row shows the path of a url that was joined to a
 * placeholder host, as Chucker's own transaction list does)
 */
internal fun FormattedUrl.b(): String = pathWithQuery
