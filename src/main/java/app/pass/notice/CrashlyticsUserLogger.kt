/*
 * Copies identifying fields of a Student into Firebase Crashlytics so that later crash reports
 * carry them, and separately records the API release version as a custom key. Each call fetches
 * the Crashlytics instance on demand, so this class keeps no state of its own.
 */
package app.pass.notice

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.models.misc.Student

class CrashlyticsUserLogger {
    fun logStudentDetails(student: Student?) {
        // A null student writes nothing. A null or empty field is also skipped, since
        // TextUtils.isEmpty covers both cases.
        if (student != null) {
            if (!TextUtils.isEmpty(student._id)) {
                FirebaseCrashlytics.getInstance().setUserId(student._id);
            }

            if (!TextUtils.isEmpty(student.mobile)) {
                FirebaseCrashlytics.getInstance().setCustomKey("mobile", student.mobile);
            }

            if (!TextUtils.isEmpty(student.mobileVerified)) {
                FirebaseCrashlytics.getInstance().setCustomKey("mobileVerified", student.mobileVerified);
            }
        }

    }

    companion object ReleaseVersionLogger {
        fun logReleaseVersion(apiReleaseVersion: String) {
            FirebaseCrashlytics.getInstance().setCustomKey("api-release-version", apiReleaseVersion);
        }
    }
}
