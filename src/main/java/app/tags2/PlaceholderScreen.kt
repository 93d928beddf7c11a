/*
 * Builds static skeleton layouts for two loading states. The list layout has a header bar, a
 * horizontal row of three pill chips and three card rows. The detail layout has a tall banner
 * followed by the same three card rows. Every block is a LoadingIndicator given a modifier, a dp
 * value and an empty trailing lambda, so neither layout holds state or takes input. The card-row
 * block appears verbatim in both functions, so any change to its look must be made in both places.
 */
package app.tags2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.accordion.LoadingIndicator

/**
 * Places the placeholder blocks in a column padded 16dp on every side; no data is bound, so only
 * the blocks' sizes and order matter.
 */
@Composable
fun ArticleListPlaceholder() {

    // Dp value passed to the thin text-line indicators; the square image blocks and the banner get
    // 14dp instead.
    val nudge = 6.dp
    // Corner shape that clips each card row, so that its background fill is rounded.
    val shape = RoundedCornerShape(14.dp)

    Column(Modifier.padding(16.dp)) {

        // Header bar at half the column's available width: for example, 328dp of content width on
        // a 360dp screen gives a 164dp bar.
        LoadingIndicator(
            Modifier
                .fillMaxWidth(0.5f)
                .height(16.dp),
            nudge
        ) { }

        Spacer(Modifier.height(16.dp))

        Column {

            // Three fixed chips; at about 132dp each they can exceed the screen width, and the
            // LazyRow then scrolls them horizontally.
            LazyRow(Modifier.fillMaxWidth()) {
                items(3) {
                    val cmpSize = 10.dp
                    Card(
                        shape = CircleShape,
                        elevation = 2.dp,
                        modifier = Modifier.padding(4.dp)
                    ) {
                        // The chip's height comes from its taller child: 12dp plus 6dp top and 8dp
                        // bottom padding gives 26dp, against the 10dp dot. Its width is 10 + 6 +
                        // 100 + 8 = 124dp, before the card's 4dp outer padding on each side.
                        Row(Modifier.fillMaxWidth()) {
                            LoadingIndicator(Modifier.size(cmpSize), 10.dp) { }
                            LoadingIndicator(
                                Modifier
                                    .padding(start = 6.dp, end = 8.dp, top = 6.dp, bottom = 8.dp)
                                    .width(100.dp)
                                    .height(12.dp),
                                nudge
                            ) { }
                        }
                    }
                }
            }

            // Together with the 16dp spacer that starts each card row, this puts the first card
            // 64dp below the chips.
            Spacer(modifier = Modifier.height(48.dp))

            // The spacer comes first in each pass, so every card row, the first included, gets
            // 16dp above it.
            repeat(3) {

                Spacer(Modifier.height(16.dp))
                // Modifier order matters here. Clip before background makes the fill rounded, and
                // padding after background keeps the 16dp inset inside the coloured area. A 100dp
                // image plus 16dp on each side makes each card 132dp tall.
                Row(
                    Modifier
                        .wrapContentSize()
                        .clip(shape)
                        .background(MaterialTheme.colors.onSurface)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LoadingIndicator(
                        Modifier
                            .width(100.dp)
                            .height(100.dp),
                        14.dp
                    ) { }
                    // The two text lines at 90% and 80% width leave a ragged right edge. Their 16
                    // + 20 + 16dp stack plus 32dp of padding comes to 84dp, which the Row centres
                    // vertically in the 132dp card.
                    Column(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentSize()
                    ) {
                        LoadingIndicator(
                            Modifier
                                .fillMaxWidth(0.9f)
                                .height(16.dp),
                            nudge) { }
                        Spacer(Modifier.height(20.dp))
                        LoadingIndicator(
                            Modifier
                                .fillMaxWidth(0.8f)
                                .height(16.dp),
                            nudge) { }
                    }
                }
            }
        }
    }

}

/**
 * Same skeleton as the list version, except that a full-width 200dp banner replaces the header bar
 * and the chip row.
 */
@Composable
fun ArticleDetailPlaceholder() {

    val nudge = 6.dp
    val shape = RoundedCornerShape(14.dp)

    Column(Modifier.padding(16.dp)) {

        Column {

            // The Row fixes the banner's height at 200dp, while the indicator inside fills the
            // full width.
            Row(Modifier.height(200.dp)) {
                LoadingIndicator(Modifier.fillMaxWidth(), 14.dp) { }
            }

            Spacer(Modifier.height(8.dp))

            // The 8dp spacer above plus the 16dp spacer at the start of each pass leaves 24dp
            // between the banner and the first card.
            repeat(3) {

                Spacer(Modifier.height(16.dp))
                Row(
                    Modifier
                        .wrapContentSize()
                        .clip(shape)
                        .background(MaterialTheme.colors.onSurface)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LoadingIndicator(
                        Modifier
                            .width(100.dp)
                            .height(100.dp),
                        14.dp
                    ) { }
                    Column(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentSize()
                    ) {
                        LoadingIndicator(
                            Modifier
                                .fillMaxWidth(0.9f)
                                .height(16.dp),
                            nudge) { }
                        Spacer(Modifier.height(20.dp))
                        LoadingIndicator(
                            Modifier
                                .fillMaxWidth(0.8f)
                                .height(16.dp),
                            nudge) { }
                    }
                }
            }
        }
    }

}
