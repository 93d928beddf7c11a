package com.dornerio.tbapp.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import app.goalstate.AppPreferences
import java.util.Locale

class LocaleManager(context: Context) {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @SuppressLint("ApplySharedPref")
    private fun saveLanguage(language: String) {
        prefs.edit().putString(LANGUAGE_KEY, language).commit()
    }

    /**
     * Also changes the JVM default Locale, which affects formatting everywhere in the process, not
     * only the returned context.
     */
    private fun createLocalizedContext(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // The passed context is unchanged; only the returned one carries the new locale.
        return context.createConfigurationContext(configuration)
    }

    /**
     * Codes not listed here, including ones LanguageCodes can produce such as "brx", fall back to
     * "English".
     */
    fun getLanguageName(): String {
        return when (languageCode) {
            "bn" -> "Bengali"
            "gu" -> "Gujarati"
            "hi" -> "Hindi"
            "mr" -> "Marathi"
            "ml" -> "Malayalam"
            "or" -> "Oria"
            "as" -> "Assamese"
            "ur" -> "Urdu"
            "ta" -> "Tamil"
            "te" -> "Telugu"
            "kn" -> "Kannada"
            "pa" -> "Punjabi"
            else -> "English"
        }
    }

    val languageCode: String
        get() = prefs.getString(LANGUAGE_KEY, "en")!!

    val languageCodeOrDefault: String
        get() {
            return prefs.getString(LANGUAGE_KEY, "en") ?: "en"
        }

    val isLanguageSelectionOpened: Boolean
        get() {
            return prefs.getBoolean(IS_SELECT_LANGUAGE_ACTIVITY_OPENED, false)
        }

    fun wrapContext(c: Context): Context {
        return createLocalizedContext(c, languageCode)
    }

    fun setLanguage(c: Context, language: String) {
        saveLanguage(language)
        // The returned context is discarded, so only the saved preference and the default Locale
        // change here.
        createLocalizedContext(c, language)
    }

    /**
     * The language sent with requests and used to migrate a session: the chosen language code.
     */
    fun getLanguage(): String = languageCode

    fun getUserLanguage(): String = languageCode

    // The chosen language code under the other names the screens read it by.
    @get:JvmName("languageValue")
    val language: String
        get() = languageCode

    val languageId: String
        get() = languageCode

    @JvmName("languageCodeOf")
    fun getLanguageCode(): String = languageCode

    fun getSelectedLanguage(): String = languageCode

    fun getCurrentLanguage(): String = languageCode

    fun currentLanguage(): String = languageCode

    /** The language used when a screen has none of its own: the chosen one, English by default. */
    fun getDefaultLanguage(): String = languageCodeOrDefault

    fun getSelectedLocale(): Locale = Locale(languageCode)

    /** The exam the user chose last (AppPreferences' selected exam). */
    fun currentExam(): String = AppPreferences.getSelectedExam() ?: ""

    /** The chosen language code; BaseActivity builds its Locale from it. */
    fun getLocaleManager(): String = languageCode

    fun getSessionToken(): String = AppPreferences.getSessionToken()

    /**
     * True once [saveSession] has stored the session on this install.
     */
    fun isSessionSaved(): Boolean = prefs.getBoolean(IS_SESSION_SAVED, false)

    /**
     * Stores the session token and marks the session as saved, so it is not migrated again.
     */
    @SuppressLint("ApplySharedPref")
    fun saveSession(c: Context, sessionToken: String) {
        AppPreferences.setSessionToken(sessionToken)
        prefs.edit().putBoolean(IS_SESSION_SAVED, true).commit()
    }

    fun setLanguageSelectionOpened(b: Boolean?) {
        // Passing null throws.
        prefs.edit().putBoolean(IS_SELECT_LANGUAGE_ACTIVITY_OPENED, b!!).apply()
    }

    /** The language key the app's content is asked for and saved under: the chosen code. */
    fun getAppLanguageContentKey(): String = languageCode

    companion object {
        /** The app's locale manager, set up by the Application (BaseUiChannels.localeManager). */
        @JvmStatic
        fun getInstance(): LocaleManager = BaseUiChannels.localeManager

        private const val LANGUAGE_KEY = "language_key"
        private const val IS_SELECT_LANGUAGE_ACTIVITY_OPENED =
            "is_select_language_activity_opened"
        private const val IS_SESSION_SAVED = "is_session_saved"
    }
}
