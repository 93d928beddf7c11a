package theme

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.goalstate.AppPreferences

/**
 * Switches the app between the light (mode 0) and dark (mode 1) theme: setThemeMode picks the
 * mode, applyTheme puts it in force for every screen through the app's night mode. screenName is
 * the screen the switch was made on.
 */
class ThemeController(private val context: Context, val screenName: String) {

    private var themeMode = AppPreferences.getTheme()

    fun setThemeMode(mode: Int) {
        themeMode = mode
    }

    /**
     * Applies the chosen mode after delayMillis (0 applies it at once, on the main thread).
     * userChosen marks the theme as picked by the user rather than followed from the system.
     */
    fun applyTheme(userChosen: Boolean, delayMillis: Int) {
        AppPreferences.setManuallyThemeChanged(userChosen)
        val nightMode = if (themeMode == 1) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        Handler(Looper.getMainLooper()).postDelayed({ AppCompatDelegate.setDefaultNightMode(nightMode) }, delayMillis.toLong())
    }
}
