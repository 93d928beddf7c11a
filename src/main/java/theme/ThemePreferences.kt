package theme

import android.app.Application
import app.goalstate.AppPreferences

/** The stored theme choice: 0 is light, 1 is dark (AppPreferences' "theme"). */
class ThemePreferences(private val application: Application) {

    fun setLightTheme() = AppPreferences.setTheme(0)

    fun setDarkTheme() = AppPreferences.setTheme(1)
}
