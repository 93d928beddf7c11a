/*
 * A single composable value that draws a checkmark filling its container, with the image chosen by
 * the theme check.
 */
package app.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dornerio.tbapp.test.R
import app.ui.buttons.ThemeDefaults

object CheckmarkComposables {

    val checkmark: @Composable (String) -> Unit = {
        Image(
            painter = if (ThemeDefaults.isDark()) {
                painterResource(R.drawable.ic_checkmark_blue40)
            } else {
                painterResource(R.drawable.ic_checkmark_blue60)
            },
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
        )
    }
}
