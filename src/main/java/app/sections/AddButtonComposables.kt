/*
 * Two composable values used as slot content: a tinted icon that fills its container, and a
 * full-width "Add" label drawn as a rounded button. Both read theme state when they compose, so
 * their colours follow the current theme.
 */
package app.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.test.R
import app.theme.AppTypography
import app.theme.AppColors
import app.ui.buttons.ThemeDefaults

object AddButtonComposables {

    /**
     * The tint is picked from the dark or light icon colour each time this composes; the String
     * argument is not read.
     */
    val addIcon: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_clock_new_black),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            colorFilter = ColorFilter.tint(
                if (ThemeDefaults.isDark()) AppColors.iconTintDark() else AppColors.iconTintLight()
            ),
        )
    }

    /**
     * Modifier order sets the layout: the outer 16/12 dp padding comes before background, so the
     * rounded fill is inset from the row, and the inner 8 dp vertical padding sits inside the fill
     * around the text.
     */
    val addButton: @Composable () -> Unit = {
        Text(
            text = "Add",
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .background(MaterialTheme.colors.secondary, RoundedCornerShape(8.dp))
                .padding(vertical = 8.dp),
            color = MaterialTheme.colors.onSecondary,
            textAlign = TextAlign.Center,
            style = AppTypography.style9(),
        )
    }
}
