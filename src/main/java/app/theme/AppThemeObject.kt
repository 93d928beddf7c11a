package app.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/** The app theme with the content in a plain box, as the composable screens host it. */
object AppTheme {

    @Composable
    fun AppScaffold(content: @Composable () -> Unit) {
        AppTheme(content = {
            Box { content() }
        })
    }
}
