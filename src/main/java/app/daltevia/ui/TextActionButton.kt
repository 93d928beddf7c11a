/*
 * Wraps a ShapedIconLabelButton in a full-width Surface and passes the caller's label and click
 * handler straight through.
 */
package app.daltevia.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.buttons.ShapedIconLabelButton

/**
 * Keeps 16 dp around the button and pads the label 16 dp horizontally and 10 dp vertically.
 */
@Composable
fun TextActionButton(
    text: String,
    onActionClick: () -> Unit,
) = Surface(
    modifier = Modifier.fillMaxWidth().wrapContentSize(),
    content = {
        ShapedIconLabelButton(
            modifier = Modifier.fillMaxWidth().padding(Dp(16f)),
            textModifier = Modifier.fillMaxWidth().padding(
                start = Dp(16f),
                top = Dp(10f),
                bottom = Dp(10f),
                end = Dp(16f)),
            text = text,
            onClick = onActionClick,
        )
    }
)
