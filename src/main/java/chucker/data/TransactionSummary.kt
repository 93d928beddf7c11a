/*
 * Summarizes one HTTP transaction for display and derives readable values from its fields. Each
 * derived property recomputes on every read, so changing a var changes the next result. Status
 * comes from the error and response code. The total size adds both sizes before formatting. The
 * URL is re-parsed so that only its path and query are shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package chucker.data

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.support.FormatUtils
import com.chuckerteam.chucker.internal.support.FormattedUrl
import okhttp3.HttpUrl

/**
 *
 * Curtailed entity from HttpTransaction
 *
 */
class TransactionSummary(var id: Long,
                         var requestDate: Long?,
                         private var durationMs: Long?,
                         label: String?,
                         var method: String?,
                         var path: String?,
                         private var url: String?,
                         private var scheme: String?,
                         var responseCode: Int?,
                         private var requestSize: Long?,
                         private var responseSize: Long?,
                         private var error: String?) {

    private fun formatSize(size: Long): String? {
        return FormatUtils.formatByteCount(size, true)
    }

    val durationText: String?
        get() = if (durationMs != null) "$durationMs ms" else null

    fun getFormattedUrl(omitQuery: Boolean): String {
        if (url == null) return ""
        // The fixed scheme and host let HttpUrl parse a stored path. A parse failure returns an
        // empty string, just like a null url.
        val parsedUrl: HttpUrl = HttpUrl.parse("https://www.example.com$url") ?: return ""
        return FormattedUrl.fromHttpUrl(parsedUrl, omitQuery).pathWithQuery
    }

    val status: HttpTransaction.Status
        get() = if (error != null) {
            HttpTransaction.Status.Failed
        } else if (responseCode == null) {
            HttpTransaction.Status.Requested
        } else {
            HttpTransaction.Status.Complete
        }

    val totalSize: String?
        get() = formatSize((requestSize ?: 0L) + (responseSize ?: 0L))

    val isHttps: Boolean
        get() = scheme.equals("https", ignoreCase = true)
}
