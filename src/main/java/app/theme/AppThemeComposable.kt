package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The app's Material theme for composable screens: its light or dark palette (following the
 * configuration's night mode, which the app sets from the user's choice) and its typography.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colors = if (isSystemInDarkTheme()) {
        darkColors(
            primary = DarkSurface,
            primaryVariant = Blue600,
            secondary = Blue400,
            secondaryVariant = Blue300,
            background = DarkBackground,
            surface = DarkSurface,
            error = ErrorRed,
            onPrimary = White,
            onSecondary = White,
            onBackground = Grey300,
            onSurface = White,
            onError = White
        )
    } else {
        lightColors(
            primary = Grey900,
            primaryVariant = Blue600,
            secondary = Blue500,
            secondaryVariant = Blue500,
            background = Grey100,
            surface = White,
            error = ErrorRed,
            onPrimary = White,
            onSecondary = White,
            onBackground = Grey700,
            onSurface = Grey900,
            onError = White
        )
    }
    MaterialTheme(colors = colors, typography = typography, content = content)
}
