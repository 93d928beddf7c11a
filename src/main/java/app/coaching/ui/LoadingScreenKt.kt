/*
 * Shows a loading placeholder: a full-width LoadingIndicator 200dp tall with shimmer content on
 * top, and below it a block in the theme's secondary colour.
 */
package app.coaching.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.accordion.LoadingIndicator

@Composable
fun LoadingScreen() {
    Column {
        LoadingIndicator(modifier = Modifier.fillMaxWidth().height(200.dp),
            content = @Composable {
                ShimmerComposables.shimmerLambda(currentComposer, 0)
            })
        // As the only weighted child of the Column, this box takes all the height left after the
        // 200dp indicator, so the factor 2f alone changes nothing.
        Box(
            modifier = Modifier
                .weight(2f)
                .background(
                    MaterialTheme.colors.secondary
                )
        ) {
            // Coloured placeholder area only, no content
        }
    }
}
