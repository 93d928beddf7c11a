/*
 * Draws a promotional card: a rounded, shadowed surface holding a 40dp logo tile on the left and
 * two lines of text to its right, one offering an add-on at a fixed price and one quoting the
 * caller's mock test count. The theme is read from ThemeDefaults.isDark() several times. Dark
 * theme gets stronger shadow arguments and no gradient, while light theme gets fainter ones plus a
 * two-stop vertical gradient behind the content. ConstraintLayout anchors both text lines between
 * the logo's top and bottom edges, so the logo's placement drives the layout of the whole row.
 */
package app.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.buttons.ThemeDefaults
import app.modifier.coloredShadow
import com.dornerio.tbapp.resource_module.R

/**
 * mockTestCount is inserted verbatim before a "+" in the subtitle, so "50" renders as "All exams
 * covered with 50+ Mock tests ", with no number formatting applied.
 */
@Composable
fun PassBanner(modifier: Modifier = Modifier, mockTestCount: String) {
    // The shadow comes before clip so whatever coloredShadow draws is not cut to the rounded
    // shape, and background comes after clip so the fill follows the 8dp corners; fillMaxSize
    // followed by wrapContentHeight keeps the full width but lets the height follow the content.
    var modifier1: Modifier =
        modifier
            .run {
                // The two branches differ only in the second and fourth arguments: 0.4f and 6.dp
                // in dark theme, 0.1f and 7.dp in light.
                if (ThemeDefaults.isDark()) {
                    coloredShadow(
                        AppColors.borderColor(MaterialTheme.colors),
                        0.4f,
                        8.dp,
                        6.dp,
                        4.dp,
                        0.dp
                    )
                } else {
                    coloredShadow(
                        AppColors.borderColor(MaterialTheme.colors),
                        0.1f,
                        8.dp,
                        7.dp,
                        4.dp,
                        0.dp
                    )
                }
            }
            .fillMaxSize()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.surfaceColor(MaterialTheme.colors))

    Box(modifier1) {
        // In dark theme no extra background is drawn, so the surface colour from modifier1 shows
        // through; in light theme the gradient is painted over it across the full width.
        var modifier2: Modifier =
            (if (ThemeDefaults.isDark())
                Modifier
            else
                Modifier.background(
                    Brush.verticalGradient(listOf(Color(0xFFFDFDFF), Color(0xFFF0F4FF)))
                ))
                .fillMaxWidth()
                .wrapContentHeight()

        ConstraintLayout(
            modifier = modifier2
        ) {
            // The refs are created once per layout scope and link the three children to each other
            // below.
            val (titleRef, footerRef, logoRef) = createRefs()

            // Logo on the left, title and subtitle stacked to its right
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .coloredShadow(
                        AppColors.borderColor(MaterialTheme.colors),
                        if (ThemeDefaults.isDark()) 0.4f else 0.1f,
                        8.dp,
                        if (ThemeDefaults.isDark()) 6.dp else 8.dp,
                        4.dp,
                        0.dp
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.surfaceColor(MaterialTheme.colors))
                    .constrainAs(logoRef) {
                        // Linking both top and bottom to the parent with 16dp margins centres the
                        // tile vertically and leaves at least 16dp above and below it.
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top, 16.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                    }
            ) {
                // A 26dp icon centred in the 40dp tile leaves 7dp of tile on each side.
                Image(
                    painter = painterResource(R.drawable.ic_pass_selected_both_theme),
                    contentDescription = "pass logo",
                    modifier = Modifier
                        .size(26.dp)
                        .align(Alignment.Center)
                )
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(titleRef) {
                        // The title starts 10dp right of the logo and lines up with its top, and
                        // fillToConstraints stretches it to 12dp short of the parent's end, so
                        // long text wraps within that span.
                        start.linkTo(logoRef.end, 10.dp)
                        top.linkTo(logoRef.top)
                        end.linkTo(parent.end, 12.dp)
                        width = Dimension.fillToConstraints
                    },
                text = buildAnnotatedString {
                    // Only the middle span is bold, and the price is concatenated as "₹" + "499",
                    // giving "₹499" at the end.
                    append("Also get ")
                    withStyle(
                        SpanStyle(fontWeight = FontWeight.Bold)
                    ) {
                        append("Learnhub PLUS")
                    }
                    append(" free Worth ₹" + "499")
                },
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                style = AppTypography.titleStyle.copy(fontSize = 12.sp)
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp)
                    .constrainAs(footerRef) {
                        // With both top and bottom constrained, the subtitle sits between the
                        // title's bottom and the logo's bottom, sharing the title's start edge. It
                        // is offset by its own 2dp top padding.
                        start.linkTo(titleRef.start)
                        top.linkTo(titleRef.bottom)
                        end.linkTo(parent.end, 16.dp)
                        bottom.linkTo(logoRef.bottom)
                        width = Dimension.fillToConstraints
                    },
                text = "All exams covered with $mockTestCount+ Mock tests ",
                color = AppColors.secondaryTextColor(MaterialTheme.colors),
                textAlign = TextAlign.Start,
                style = AppTypography.subtitleStyle
            )
        }
    }
}
