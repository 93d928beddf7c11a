/*
 * Draws one placeholder card for a lazy list: a 150 by 230dp column with 14dp rounded corners
 * holds a full-width block above an 80dp surface-coloured panel with two bars, and a 16dp spacer
 * follows it. The Int index is never read, so every item looks the same.
 */
package app.tags2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.accordion.LoadingIndicator as PlaceholderBox

// Placeholder card for one list item, followed by a horizontal gap.
internal val ItemComposable: @Composable LazyItemScope.(Int) -> Unit = {

    Column(
        modifier = Modifier
            .width(150.dp)
            .height(230.dp)
            .clip(RoundedCornerShape(14.dp)),
        verticalArrangement = Arrangement.Bottom
    ) {
        // The 150dp block and the 80dp panel below it add up to the card's full 230dp, so
        // Arrangement.Bottom leaves no empty space.
        PlaceholderBox(
            Modifier
                .fillMaxWidth(1f)
                .height(150.dp),
            0.dp,
            TagComposables.slotI
        )
        Column(
            modifier = Modifier
                .height(80.dp)
                .background(MaterialTheme.colors.surface)
                .padding(12.dp)
        ) {
            // With 12dp of padding on each side, the panel keeps 80 - 24 = 56dp of height, which
            // fits two 14dp bars and the 8dp spacer (36dp).
            PlaceholderBox(
                Modifier
                    .fillMaxWidth(1f)
                    .height(14.dp),
                3.dp,
                TagComposables.slotJ
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The short bar spans 0.6 of the inner width. The card is 150dp wide and loses 12dp on
            // each side, giving 0.6 × 126 = 75.6dp.
            PlaceholderBox(
                Modifier
                    .fillMaxWidth(0.6f)
                    .height(14.dp),
                3.dp,
                TagComposables.slotK
            )
        }
    }

    Spacer(modifier = Modifier.width(16.dp))
}
