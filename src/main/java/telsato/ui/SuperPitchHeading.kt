/*
 * Draws a tappable promo card in Compose and provides a View-side function that attaches it to a
 * ComposeView. bindHeading first sets how long the composition lives, then installs HeadingCard
 * inside AppTheme as the view's content. HeadingCard builds a shadowed, rounded row with an icon
 * tile, a text column and an arrow, and picks gradient colours and drawables from isDarkTheme().
 * The text depends on passSuperPitchHeading.passPitchType. The value "super_include_pass" gives
 * one styled sentence that ends in a link-coloured phrase. Any other value gives a shorter line
 * plus a separate "Explore Now" text below it.
 */
package telsato.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.tbpass.PassSuperPitchHeading
import app.theme.AppTheme
import app.theme.actionTextStyle
import app.theme.fontFamily as appFontFamily
import app.theme.iconBackgroundDark
import app.theme.linkTextColor
import app.theme.shadowColor
import app.modifier.coloredShadow
import we0.isDarkTheme

/**
 * Renders the tappable Zaltetia pitch card. The title parameter is accepted but never read
 * here; only passPitchType changes what is shown.
 */
@Composable
fun HeadingCard(
    title: String,
    passSuperPitchHeading: PassSuperPitchHeading,
    onClick:()->Unit
) {
    // Padding comes before clickable, so the 16dp outer margin is not part of the tap area; only
    // the padded card surface responds.
    val modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(16.dp).clickable{
        onClick()
    }
    // The shared modifier is extended here, so the order is padding, then click handling, then the
    // shadow, then the 8dp rounded clip.
    Box(
        modifier = modifier
            .coloredShadow(MaterialTheme.colors.shadowColor, 0.8f, 12.dp, 8.dp, 4.dp, 3.dp)
            .clip(RoundedCornerShape(8.dp)),
    ) {
        // Each theme has its own pair of gradient stops, and horizontalGradient spreads them from
        // left to right across the row.
        val backgroundColors = if (isDarkTheme()) {
            listOf(Color(0xFF4A3338), Color(0xFF562F35))
        } else {
            listOf(Color(0xFFFFF6F7), Color(0xFFFFF0F1))
        }
        // The Row clips and paints its gradient with the same 8dp shape as the outer Box so the
        // corners line up. The inner padding is asymmetric: 12dp at the start and 14dp at the end.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Brush.horizontalGradient(backgroundColors), RoundedCornerShape(8.dp))
                .padding(start = 12.dp, top = 16.dp, end = 14.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 40dp tile is white in light theme and iconBackgroundDark in dark theme. After
            // 11dp horizontal and 8dp vertical padding, the drawable gets an 18 x 24dp area (40−22
            // by 40−16).
            Image(
                painter = painterResource(id = R.drawable.ic_super_icon_small),
                contentDescription = "super icon",
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        if (isDarkTheme()) iconBackgroundDark else Color.White,
                        RoundedCornerShape(8.dp)
                    )
                    .coloredShadow(MaterialTheme.colors.shadowColor, 0.1f, 1.dp, 16.dp, 8.dp, 0.dp)
                    .padding(horizontal = 11.dp, vertical = 8.dp)

            )

            // Fixed 12dp gap between the icon tile and the text column.
            Spacer(
                modifier=Modifier.width(12.dp)
            )

            // weight(1f) gives the column all the width left after the 40dp tile, the 12dp spacer
            // and the 21dp arrow. Long text therefore wraps instead of pushing the arrow out of
            // the row. The extra 16dp end padding keeps the text clear of the arrow.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
                    .wrapContentHeight()
            ) {
                // A single Text with an AnnotatedString keeps spans of different weight and colour
                // in one flowing paragraph that wraps as a unit.
                Text(
                    text = buildAnnotatedString {
                        // The comparison is exact and case-sensitive, so every other value,
                        // including an empty string, takes the else branch. The same literal is
                        // tested again below, so the two checks must change together.
                        if (passSuperPitchHeading.passPitchType == "super_include_pass") {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = appFontFamily,
                                    fontWeight = FontWeight.Bold,
                                    color = MaterialTheme.colors.onBackground,
                                )
                            ) {
                                // Spans alternate between bold and normal weight. The spaces live
                                // inside the appended strings (a leading space on " Zaltetia",
                                // spaces on both sides of " include "), so trimming them would run
                                // the words together.
                                append("Now")
                            }
                            withStyle(
                                style =
                                SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = appFontFamily,
                                    fontWeight = FontWeight.Normal,
                                    color = MaterialTheme.colors.onBackground,
                                )
                            ) {
                                append(" Zaltetia")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = appFontFamily,
                                    fontWeight = FontWeight.Bold,
                                    color = MaterialTheme.colors.onBackground,
                                )
                            ) {
                                append(" include ")
                            }
                            withStyle(
                                style =
                                    SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily = appFontFamily,
                                        fontWeight = FontWeight.Normal,
                                        color = MaterialTheme.colors.onBackground,
                                    )
                                ) {
                                    append("Testbook Pass |")
                                }
                            // In this branch the call to action is an inline span in linkTextColor
                            // rather than a separate Text. It has no click handler of its own;
                            // taps anywhere on the card go through the card's clickable.
                            withStyle(
                                style =
                                    SpanStyle(
                                        color = linkTextColor,
                                        fontSize = 14.sp,
                                        fontFamily = appFontFamily,
                                        fontWeight = FontWeight.Normal,
                                    ),
                            ) {
                                append(" Explore Now")
                            }
                        } else {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = appFontFamily,
                                    fontWeight = FontWeight.Bold,
                                    color = MaterialTheme.colors.onBackground,
                                )
                            ) {
                                // The fallback line is just two spans, bold "Upgrade to" and
                                // normal " Zaltetia ". The trailing space is part of the string.
                                append("Upgrade to")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = appFontFamily,
                                    fontWeight = FontWeight.Normal,
                                    color = MaterialTheme.colors.onBackground,
                                )
                            ) {
                                append(" Zaltetia ")
                            }
                        }
                    },
                    modifier = Modifier.wrapContentHeight()
                )
                // This is the negation of the check above, so only the non-super case adds a
                // separate "Explore Now" line under the heading, styled with actionTextStyle.
                if (passSuperPitchHeading.passPitchType != "super_include_pass") {
                    Text(
                        text = "Explore Now",
                        modifier = Modifier.wrapContentHeight(),
                        color = linkTextColor,
                        style = actionTextStyle
                    )
                }
            }

            // The arrow drawable changes with the theme and keeps a fixed 21dp size. It has no
            // weight, so it always keeps that size at the end of the row.
            Image(
                painter = painterResource(id = if(isDarkTheme()) R.drawable.ic_right_arrow_dark else R.drawable.ic_right_arrow_light),
                contentDescription = "right arrow",
                modifier = Modifier
                    .size(21.dp)
            )


        }
    }
}

/**
 * Entry point from View code: pass in an existing ComposeView. Each call replaces whatever content
 * the view held before.
 */
fun bindHeading(
    passComposeView: ComposeView,
    title: String,
    passSuperPitchHeading: PassSuperPitchHeading,
    onClick: () -> Unit
)
{

    // The composition is disposed when the view tree's LifecycleOwner is destroyed, not when the
    // view is detached. A view that is detached and reattached therefore keeps its composition.
    // The strategy is set before setContent creates the composition.
    passComposeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    passComposeView.setContent {
        AppTheme {
            // All arguments are passed through unchanged. onClick runs on each tap through the
            // card's clickable modifier.
            HeadingCard(
                title,
                passSuperPitchHeading,
                onClick
            )
        }

    }
}
