/*
 * Checks that a language set through one LocaleManager is read back by a fresh instance on the
 * same application context, gets its display name, and is carried by contexts it wraps; a code
 * with no listed name reads as English.
 */
package com.dornerio.tbapp.base

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app language that the language screen saves and every screen's context then carries. */
@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * Captured per test so restoreLocale puts the JVM default back after each test, in case
     * setLanguage moved it.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun aChosenLanguageIsKeptAndWrapsLaterContexts() {
        assertEquals("English", LocaleManager(app).getLanguageName())

        LocaleManager(app).setLanguage(app, "hi")

        // A new instance, so the code and name must come from stored state rather than from the
        // instance that set them.
        val later = LocaleManager(app)
        assertEquals("hi", later.languageCode)
        assertEquals("Hindi", later.getLanguageName())
        assertEquals("hi", later.wrapContext(app).resources.configuration.locales[0].language)
    }

    @Test
    fun anUnlistedCodeIsNamedEnglish() {
        LocaleManager(app).setLanguage(app, "brx")
        assertEquals("English", LocaleManager(app).getLanguageName())
    }
}
