/*
 * Uploads pending error report files. sendPendingReports reads each file in the report directory
 * whose name matches error_log_ followed by digits and .json, then keeps the valid ones and sorts
 * them. It posts at most 1000 of them under error_reports and deletes the files only after the
 * server reports success. sendErrorReport builds and sends one report from feedback text and
 * ignores any failure.
 */
package app.errorreport

import app.errorreporting.FacebookReportStore
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.e_2
import java.io.File
import java.io.FilenameFilter
import org.json.JSONArray
import org.json.JSONException

object ErrorReportSender {

    @JvmStatic
    fun sendPendingReportsIfEnabled() {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            sendPendingReports()
        }
    }

    @JvmStatic
    fun listReportFiles(): Array<File> {
        // With no report directory there is nothing to list, so an empty array is returned.
        val reportDir = FacebookReportStore.getReportDir() ?: return arrayOf()
        return reportDir.listFiles(ErrorLogFilenameFilter)
    }

    @JvmStatic
    fun sendErrorReport(feedback: String) {
        try {
            val errorReport = ErrorReport(feedback)
            errorReport.send()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun sendPendingReports() {
        if (e_2.P()) {
            return
        }

        val reportFiles = listReportFiles()
        val validReports = mutableListOf<ErrorReport>()
        for (file in reportFiles) {
            val report = ErrorReport(file)
            if (report.isValid()) {
                validReports.add(report)
            }
        }

        validReports.sortWith(ErrorReportComparator)
        val newReports = JSONArray()
        // At most 1000 sorted reports go into one request. With 1500 valid files, indexes 0 to 999
        // are sent.
        for (i in 0 until minOf(validReports.size, 1000)) {
            newReports.put(validReports[i])
        }

        FacebookReportStore.postReports("error_reports", newReports, GraphRequest.Callback { response ->
            try {
                // A response error leaves every file in place for a later call, and a JSON parse
                // failure below is likewise swallowed.
                if (response.b() != null) return@Callback

                // Reports are removed only once the server confirms receipt
                if (response.d()?.getBoolean("success") == true) {
                    for (report in validReports) {
                        report.delete()
                    }
                }
            } catch (e: JSONException) {
            }
        })
    }

    private object ErrorLogFilenameFilter : FilenameFilter {
        override fun accept(dir: File?, name: String): Boolean {
            // At least one digit is required, so error_log_.json does not match.
            return Regex(String.format("^%s[0-9]+.json\$", "error_log_")).matches(name)
        }
    }

    private object ErrorReportComparator : Comparator<ErrorReport> {
        override fun compare(r1: ErrorReport, r2: ErrorReport): Int {
            return r1.compareWith(r2)
        }
    }
}
