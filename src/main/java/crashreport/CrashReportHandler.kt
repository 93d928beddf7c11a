/*
 * Installs a process-wide uncaught-exception handler and uploads stored crash reports. When a
 * throwable is reportable by FacebookReportStore, it goes to ErrorReporter and into crash
 * instrument data, and the crash is always passed on to the handler that was installed before.
 * Each call to enable() first uploads stored reports when automatic app-event logging is on. Only
 * then does it install the handler, at most once. The upload callback calls a() on each report
 * after a successful response.
 */
package crashreport

import android.util.Log
import errorreporting.ErrorReporter
import app.errorreporting.FacebookReportStore
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray
import org.json.JSONException
import kotlin.math.min

class CrashReportHandler private constructor(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    /**
     * Forwards every crash to the previous default handler, reportable or not, so that handler's
     * normal crash behaviour still runs.
     */
    override fun uncaughtException(thread: Thread, e: Throwable) {
        if (FacebookReportStore.isReportable(e)) {
            ErrorReporter.report(e)
            // Builds CrashReport instrument data from the throwable through a_2.a and calls g() on
            // it.
            InstrumentData.a_2
                .a(e, InstrumentData.Type.CrashReport)
                .g()
        }
        defaultHandler?.uncaughtException(thread, e)
    }

    companion object {

        private val TAG: String = CrashReportHandler::class.java.canonicalName
        /**
         * Keeps the reports passed to it so that it can act on them once the response arrives.
         */
        private class CrashLogUploadCallback(private val logs: List<InstrumentData>) :
            GraphRequest.b_2 {
            override fun onCompleted(response: GraphResponse) {
                try {
                    // Acts only when b() is null and the JSON "success" value is true. A missing
                    // or non-boolean key throws JSONException, which is swallowed, leaving the
                    // reports untouched.
                    if (response.b() == null) {
                        val jsonResult = response.d()
                        if (jsonResult?.getBoolean("success") == true) {
                            for (log in logs) {
                                log.a()
                            }
                        }
                    }
                } catch (e: JSONException) {

                }
            }
        }

        private object CrashReportComparator : Comparator<InstrumentData> {
            override fun compare(d1: InstrumentData, d2: InstrumentData): Int {
                return d1.b(d2)
            }
        }

        private fun sendCrashReports() {
            // Returns before reading any report files when e_2.P() is true.
            if (com.facebook.internal.e_2.P()) {
                return
            }
            val fileNames = FacebookReportStore.listReportFiles()
            val instrumentData = ArrayList<InstrumentData>(fileNames.size)
            for (file in fileNames) {
                val report = InstrumentData.a_2.c(file)
                instrumentData.add(report)
            }
            val validReports = ArrayList<InstrumentData>()
            // Keeps only the reports whose f() returns true.
            instrumentData.forEach { data ->
                if (data.f()) {
                    validReports.add(data)
                }
            }
            val sorted = validReports.sortedWith(CrashReportComparator)
            // Upload at most five reports
            val limit = min(sorted.size, 5)
            // With eight valid reports, limit is 5 and sorted[0] through sorted[4] go into the
            // array. With two, both go. With none, an empty array is still sent.
            val reportsArray = JSONArray()
            (0 until limit).forEach {
                reportsArray.put(sorted[it])
            }
            FacebookReportStore.sendReports("crash_reports", reportsArray, CrashLogUploadCallback(sorted))
        }

        /**
         * Locks the companion object so that two threads cannot both see instance as null and
         * install two handlers.
         */
        @Synchronized
        fun enable() {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendCrashReports()
            }
            // A repeated call has already retried the upload above. It then only logs a warning,
            // so the handler never wraps itself and reports each crash once.
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }
            // Captured before replacement so uncaughtException can forward to it.
            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(currentHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        /**
         * Written only inside enable() and never cleared.
         */
        private var instance: CrashReportHandler? = null

    }

}
