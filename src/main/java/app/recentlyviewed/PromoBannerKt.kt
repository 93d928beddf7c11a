/*
 * Draws a single banner row with the text "Improve your score with" followed by a logo image. The
 * items are centred vertically, span the full width and have 16dp padding. The logo drawable is
 * chosen by isDark, so it switches with the dark or light theme.
 */
package app.recentlyviewed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.ui.buttons.isDark
import com.dornerio.tbapp.resource_module.R

@Composable
fun PromoBanner() {
    // fillMaxWidth with wrapContentHeight lets the row span its parent while taking only the
    // height of its tallest child, here the 30dp logo.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Improve your score with",
            modifier = Modifier.wrapContentWidth(),
            style = AppTypography.style3,
            color = MaterialTheme.colors.onSurface
        )

        // Keeps a fixed 6dp gap between the text and the logo.
        Spacer(modifier = Modifier.width(6.dp))

        // The dark and light logo drawables are swapped at each composition according to isDark;
        // the image is always sized to 100dp by 30dp.
        Image(
            painter = painterResource(
                id = if (isDark()) R.drawable.ic_super_logo_no_padding_dark
                else R.drawable.ic_super_logo_no_padding
            ),
            contentDescription = "logo",
            modifier = Modifier.size(width = 100.dp, height = 30.dp)
        )
    }

}
