/*
 * Holds a single composable lambda in an object, so every reader gets the same instance; it fills
 * the available space and centers a full-width ProgressLoader with 16 dp of top padding.
 */
package app.profile.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ProgressLoader

object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ProgressLoader(Modifier.fillMaxWidth().padding(top = 16.dp))
        }
    }
}
