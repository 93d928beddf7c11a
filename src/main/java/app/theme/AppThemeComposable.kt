package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's Material theme for composable screens: its light or dark palette (following the
 * configuration's night mode, which the app sets from the user's choice) and its typography.
 */
@Composable
// onBackClick: callers that host a back arrow pass its action; the theme draws no bar of its own.
fun AppTheme(onBackClick: () -> Unit = {}, content: @Composable () -> Unit) {
    val colors = if (isSystemInDarkTheme()) {
        darkColors(
            primary = Color(DarkSurface.toULong()),
            primaryVariant = Color(Blue600.toULong()),
            secondary = Color(Blue400.toULong()),
            secondaryVariant = Color(Blue300.toULong()),
            background = Color(DarkBackground.toULong()),
            surface = Color(DarkSurface.toULong()),
            error = Color(ErrorRed.toULong()),
            onPrimary = Color(White.toULong()),
            onSecondary = Color(White.toULong()),
            onBackground = Color(Grey300.toULong()),
            onSurface = Color(White.toULong()),
            onError = Color(White.toULong())
        )
    } else {
        lightColors(
            primary = Color(Grey900.toULong()),
            primaryVariant = Color(Blue600.toULong()),
            secondary = Color(Blue500.toULong()),
            secondaryVariant = Color(Blue500.toULong()),
            background = Color(Grey100.toULong()),
            surface = Color(White.toULong()),
            error = Color(ErrorRed.toULong()),
            onPrimary = Color(White.toULong()),
            onSecondary = Color(White.toULong()),
            onBackground = Color(Grey700.toULong()),
            onSurface = Color(Grey900.toULong()),
            onError = Color(White.toULong())
        )
    }
    MaterialTheme(colors = colors, typography = typography, content = content)
}
