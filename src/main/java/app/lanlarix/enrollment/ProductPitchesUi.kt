/*
 * Jetpack Compose UI that shows product pitch entries, each as an icon followed by a bold count
 * and a heading. PitchList lays out up to four clickable PitchCard tiles in a centered FlowRow.
 * Tapping a tile opens the pitch's deeplink through openDeeplink, then reports the pitch heading
 * to the caller. PitchNumbersRow shows up to four PitchNumberItem entries that cannot be tapped,
 * spaced evenly. Item widths come from the screen width divided by 2.2, which leaves room for
 * about two items per line before the FlowRow wraps.
 */
package app.lanlarix.enrollment

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.params.SuperPitchDeeplinkParams
import com.dornerio.tbapp.payment.PaymentModule
import app.image.resolveImageUrl
import app.modifier.coloredShadow
import app.theme.cardBackground
import app.theme.cardShadow
import app.theme.secondaryText
import we0.isDarkTheme

@Composable
fun PitchCard(
    pitch: ProductPitchesNumber,
    isSelected: Boolean,
    onClick: (String) -> Unit
) {
    // Tile width example: a 360dp screen gives 360 / 2.2 ≈ 163.6dp, and after subtracting 4dp the
    // tile is about 159.6dp wide with a fixed height of 56dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val itemWidth =
        (screenWidth / 2.2f)
    val reducedItemWidth = itemWidth - 4.dp

    val context = LocalContext.current
    // shadow strength depends on the theme
    val shadowModifier = if (isDarkTheme()) {
        // The shadow modifier comes before clip, so the rounded clip only applies to the drawing
        // that follows it.
        Modifier.coloredShadow(MaterialTheme.colors.cardShadow, 0.4f, 8.dp, 6.dp, 4.dp, 0.dp)
    } else {
        Modifier.coloredShadow(MaterialTheme.colors.cardShadow, 0.1f, 8.dp, 7.dp, 4.dp, 0.dp)
    }
    Box(
        modifier = shadowModifier
            .width(reducedItemWidth)
            .height(56.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.cardBackground)
    ) {
        PitchLabel(
            pitch,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable(enabled = !isSelected) {
                    // A null deeplink skips the launch, but onClick still runs. The caller
                    // receives the heading, not the deeplink.
                    pitch.deeplink?.let { openDeeplink(it, context) }
                    onClick(pitch.heading)
                }
                .padding(10.dp)
        )
    }
}

@SuppressLint("CheckResult")
@Composable
fun PitchLabel(pitch: ProductPitchesNumber, modifier: Modifier = Modifier) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rememberImagePainter(resolveImageUrl(pitch.icon)),
            contentDescription = "Pitch Icon",
            modifier = Modifier.size(24.dp),
            alignment = Alignment.Center
        )
        Spacer(modifier = Modifier.size(12.dp))
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append("${pitch.count} ")  // count in Bold
                }

                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(pitch.heading)  // heading in Normal
                }
            },
            textAlign = TextAlign.Start
        )
    }
}

/**
 * The single isSelected flag applies to every card in the list, so either all cards are clickable
 * or none are.
 */
@Composable
fun PitchList(
    pitches: List<ProductPitchesNumber>,
    isSelected: Boolean = false,
    onClick: (String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Even with an empty list, the 12dp vertical padding still leaves about 24dp of empty
        // height.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            mainAxisSpacing = 12.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 12.dp,
            mainAxisAlignment = MainAxisAlignment.Center,
        ) {
            // Only the first four pitches are shown, and any extra entries are silently dropped.
            pitches.take(4).forEach { number ->
                PitchCard(
                    pitch = number,
                    isSelected = isSelected,
                    onClick = onClick,
                )
            }
        }
    }
}

/**
 * This is a display-only version of the pitch label. It has no click handling, is shorter, and
 * shows the heading in the secondary text colour.
 */
@Composable
fun PitchNumberItem(pitchesNumber: ProductPitchesNumber) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val shrinkOuter = 8.dp
    // Minimum width example: a 320dp screen gives 320 / 2.2 ≈ 145.4dp, and after subtracting 8dp
    // the minimum is about 137.4dp, just under the 140dp maximum.
    val itemWidth = (screenWidth / 2.2f) - shrinkOuter
    val itemHeight = 36.dp
    Row(
        modifier = Modifier
            .widthIn(min = itemWidth, max = 140.dp)
            .height(itemHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rememberImagePainter(resolveImageUrl(pitchesNumber.icon)),
            contentDescription = "Pitch Number icon",
            modifier = Modifier.size(24.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(10.dp))
        Column(
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("${pitchesNumber.count} ")  // count in Bold
                    }

                    // Unlike PitchLabel, the heading here is dimmed with secondaryText while the
                    // count stays in onSurface.
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.secondaryText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(pitchesNumber.heading)  // heading in Normal
                    }
                },
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
fun PitchNumbersRow(
    pitchesNumbers: List<ProductPitchesNumber>
) {
    // SpaceEvenly spreads the leftover width on each wrapped line around the items, instead of
    // centering them as PitchList does.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
        mainAxisSpacing = 12.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = 16.dp
    ) {
        // Like PitchList, this shows at most four entries.
        pitchesNumbers.take(4).forEach { number ->
            PitchNumberItem(number)
        }
    }
}

/**
 * This is the public entry point that PitchCard calls. It forwards unchanged to the private
 * launcher.
 */
fun openDeeplink(deeplink: String, context: Context) {
   launchDeeplink(deeplink, context )
}

private fun launchDeeplink(deeplink: String, context: Context) {
    // An empty or whitespace-only deeplink returns here without starting the payment channel.
    if (deeplink.isBlank()) return
    // Each launch builds a new params object carrying only the deeplink. It is passed together
    // with the context as a Pair.
    val params = SuperPitchDeeplinkParams()
    params.deeplink = deeplink
    PaymentModule.initPaymentChannel(Pair(context, params))
}
