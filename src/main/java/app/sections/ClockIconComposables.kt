/*
 * A single composable value that draws the clock drawable as a full-size icon tinted from the
 * MaterialTheme colours.
 */
package app.sections

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dornerio.tbapp.test.R

object ClockIconComposables {

    /**
     * The tint comes from MaterialTheme.colors.secondaryVariant, so it follows whatever colours
     * the enclosing theme provides.
     */
    val clockIcon: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_clock_new_black),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            tint = MaterialTheme.colors.secondaryVariant,
        )
    }
}
