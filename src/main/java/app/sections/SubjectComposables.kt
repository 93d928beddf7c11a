/*
 * Two text composables that serve as items in a lazy list: a subject-selection header and a line
 * under it about test pattern preference. Each picks a dark or light colour from the theme check
 * and uses its own typography style.
 */
package app.sections

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.AppColors
import app.ui.buttons.ThemeDefaults

object SubjectComposables {

    /**
     * Because the receiver is LazyItemScope, this can only be invoked as item content inside a
     * lazy list.
     */
    val subjectHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Select your subjects",
            modifier =
                Modifier
                    .padding(
                        top = 24.dp,
                    ),
            color = if (ThemeDefaults.isDark()) AppColors.color27() else AppColors.color17(),
            textAlign = TextAlign.Center,
            style = AppTypography.typography(),
        )
    }

    val patternPreference: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "As per your test pattern preference",
            color = if (ThemeDefaults.isDark()) AppColors.color25() else AppColors.color13(),
            textAlign = TextAlign.Center,
            style = AppTypography.style4(),
        )
    }
}
