/*
 * Holds the chosen language and an onboarding flag in companion fields, so they last only for the
 * process and are shared by every caller. selectLanguage stores a non-null choice and marks
 * onboarding done before opening SelectLangActivity. openUrlInActivity clears the flag and starts
 * the given activity with a view intent. Both launchers finish the caller, so the Context passed
 * in must be an Activity or the cast throws.
 */
package app.pass.notice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity

class SessionPrefs {
    companion object SessionPrefsHelper {
        private var selectedLanguage = ""
        private var onboardingDone: Boolean = false
        fun getSelectedLanguage(): String {
            return SessionPrefsHelper.selectedLanguage
        }

        fun isOnboardingDone(): Boolean {
            return onboardingDone
        }

        fun setSelectedLanguage(value: String) {
            selectedLanguage = value
        }

        fun setOnboardingDone(value: Boolean) {
            onboardingDone = value
        }

        fun selectLanguage(s: String?, context: Context) {
            saveLanguage(s, context)
            context.startActivity(Intent(context, SelectLangActivity::class.java))
            (context as Activity).finish()
        }

        fun saveLanguage(s: String?, context: Context) {
            // A null choice leaves both the language and the onboarding flag unchanged.
            if (s != null) {
                setSelectedLanguage(s)
                setOnboardingDone(true)
            }
        }

        fun openUrlInActivity(context: Context, activity: Class<*>) {
            setOnboardingDone(false)
            val oIntent = Intent(context, activity)
            oIntent.action = Intent.ACTION_VIEW
            // The intent's data URI is parsed from the stored language string.
            oIntent.data = Uri.parse(getSelectedLanguage())
            context.startActivity(oIntent)
            (context as Activity).finish()
        }
    }
}
