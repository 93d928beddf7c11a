/*
 * Draws one bucket card with Jetpack Compose. The card is a rounded, bordered Surface holding the
 * bucket name and the names of any selected sections, plus either a checkbox for optional buckets
 * or a down-arrow image. Below the card sits a summary row with a tick label on the left and a
 * clock label on the right. Tapping the card calls one of two callbacks, chosen by
 * item.isOptionalBucket. Every color, label and time total is worked out again from the item on
 * each recomposition, switching on whether any sections are selected and on
 * ThemeDefaults.isDark().
 */
package app.sections

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bucket.MyBucket as Bucket2
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.buttons.ThemeDefaults
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.test.R

/**
 * Plain numbers that are turned into dp where they are used; the stroke width is a Float so the
 * border can be half a dp thin.
 */
private const val ACTION_MARGIN_HORIZONTAL = 16
private const val ACTION_MARGIN_TOP = 24
private const val ACTION_PADDING = 16
private const val ACTION_STROKE_WIDTH = 0.5f
private const val ACTION_RADIUS = 8
private const val ACTION_ELEVATION = 10

/**
 * The opt-in is needed for the Material Surface overload that takes onClick. The composable only
 * reads the item and reports taps through the two callbacks, so any change to the bucket has to
 * come back in as a new item.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DrawBucketItem(
        item: Bucket2,
       onSelectBucket: (bucketId: String) -> Unit,
        onOptionalBucketClick: (bucketId: String, isChecked: Boolean) -> Unit,
) {
    val ctx = LocalContext.current

    // True exactly when at least one section is selected; it matches hasSelectedSections below,
    // because both read the same list.
    val hasSelectedSectionsState = item.selectedSectionsDataList.isNotEmpty()
    remember { mutableStateOf( true ) }
    var selectedSectionCount: Int = item.selectedSectionsDataList.size
    // For example, an empty list gives a count of 0, so this is false and the card uses the
    // unselected colors and the "Choose max" labels.
    val hasSelectedSections = hasSubjects( selectedSectionCount )

    Column(
            modifier = Modifier.padding(
                    start = ACTION_MARGIN_HORIZONTAL.dp,
                    top = ACTION_MARGIN_TOP.dp,
                    end = ACTION_MARGIN_HORIZONTAL.dp
            )
    ) {

        // Border color is a four-way choice between selected or not and dark or light theme.
        val strokeColor = when {

            hasSelectedSections -> when {
                ThemeDefaults.isDark() -> AppColors.getColor3
                else -> AppColors.getColor4
            }

            else -> when {
                ThemeDefaults.isDark() -> AppColors.getColor14
                else -> AppColors.getColor11
            }
        }

        // Card fill uses the same four-way choice; the dark selected case uses its own color
        // literal instead of a palette entry.
        val background = when {

            hasSelectedSections -> when {
                ThemeDefaults.isDark() -> Color(0x080033BA)
                else -> AppColors.getColor1
            }

            else -> when {
                ThemeDefaults.isDark() -> AppColors.getColor48
                else -> AppColors.getColor7
            }
        }

        // The Surface is the card's only tap target apart from the checkbox, so what a tap does
        // depends only on the bucket type.
        Surface(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    when {
                        // Optional buckets toggle: the negated current value is sent, so a bucket
                        // shown as checked asks to become unchecked.
                        item.isOptionalBucket -> {

                            val isChecked = item.isOptionalBucketChecked
                            onOptionalBucketClick.invoke( item.bucketId, !isChecked )
                        }

                        else -> {
                            // Required buckets report only their id and leave the selection flow
                            // to the caller.
                            onSelectBucket.invoke(item.bucketId)
                        }
                    }
                },
                shape = RoundedCornerShape(ACTION_RADIUS.dp),
                color = background,
                border = BorderStroke( width = ACTION_STROKE_WIDTH.dp, color = strokeColor ),
                elevation = ACTION_ELEVATION.dp
        ) {

            // Inner fill matches the card fill except in the dark selected case, where it uses a
            // separate literal.
            val contentBackground = when {

                hasSelectedSections -> when {
                    ThemeDefaults.isDark() -> Color(0x00000000)
                    else -> AppColors.getColor1
                }

                else -> when {
                    ThemeDefaults.isDark() -> AppColors.getColor48
                    else -> AppColors.getColor7
                }
            }

            // Padding comes before background, so the inner fill covers only the area inside the
            // 16 dp inset and the Surface color shows in the margin.
            Box(
                    modifier = Modifier
                            .padding(ACTION_PADDING.dp)
                            .background(contentBackground),
                    contentAlignment = Alignment.TopStart
            ) {
                // The text column and the trailing checkbox or arrow are both children of the same
                // Box, placed at start and end of it.
                Column(
                        modifier = Modifier.align(alignment = Alignment.CenterStart)
                ) {

                    val buttonContentColor = when {

                        // Name color comes from the theme-aware selected color when sections
                        // exist; otherwise it depends on the theme.
                        hasSelectedSectionsState -> AppColors.selectedSectionsTextColor(MaterialTheme.colors)

                        else -> when {
                            ThemeDefaults.isDark() -> AppColors.getColor11
                            else -> AppColors.unselectedBucketNameColor
                        }
                    }

                    // A null bucket name shows as empty text, not as "null".
                    Text(
                            modifier = Modifier,
                            text = item.bucketName ?: "",
                            color = buttonContentColor,
                            style = when {
                                hasSelectedSectionsState -> AppTypography.getStyle7
                                else -> AppTypography.getStyle5
                            }
                    )

                    //Sections Name
                    when {

                        hasSelectedSectionsState -> {

                            // FlowRow wraps the section names onto further lines when they don't
                            // fit on one line.
                            FlowRow {

                                val selectedSections = item.selectedSectionsDataList
                                // Each section gets its own Text so FlowRow can break between
                                // names.
                                selectedSections.forEachIndexed { index, it ->

                                    val name = when (it) {
                                        // A null entry still takes a slot, so [A, null, B] shows
                                        // "A, ", ", ", "B".
                                        null -> ""
                                        else -> it.name
                                    }

                                    Text(
                                            text = when {
                                                // Only the last index drops the separator; with
                                                // three names, indices 0 and 1 get ", ".
                                                index == selectedSections.size - 1 -> name // Last item, no comma
                                                else -> "$name, " // Add a comma and space
                                            },
                                            color = AppColors.selectedSectionsTextColor(MaterialTheme.colors),
                                            style = AppTypography.getStyle5
                                    )
                                }
                            }
                        }
                    }
                }

                when {

                    item.isOptionalBucket -> {

                        // The checkbox sends the new checked value it receives, to the same
                        // callback that the card tap uses.
                        Checkbox(
                            checked = item.isOptionalBucketChecked,
                            onCheckedChange = { isChecked ->
                                onOptionalBucketClick.invoke( item.bucketId, isChecked )
                            },
                            modifier = Modifier.align(Alignment.CenterEnd)
                        )
                    }

                    else -> {

                        // Non-optional buckets show a fixed 16 by 9 dp arrow, cropped to that box.
                        Image(
                            painter = painterResource(id = R.drawable.ic_artboard__down_arrow),
                            contentDescription = "",
                            modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .size(16.dp, 9.dp),
                            contentScale = ContentScale.Crop
                        )

                    }
                }
            }
        }

        // Summary row under the card: the tick label is aligned to the start and the clock label
        // to the end of one full-width Box.
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding( top = 2.dp )
        ) {

            // The "tick" key must match the id passed to appendInlineContent, or the placeholder
            // draws nothing; it reserves a 16 sp square.
            val inlineTick =
                    mapOf("tick" to InlineTextContent( Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter) ) {
                        CheckmarkComposables.checkmark("")
                    } )

            val textTick: AnnotatedString = buildAnnotatedString {

                // The tick icon appears only when some section is selected.
                if (hasSelectedSections) {
                    appendInlineContent("tick")
                }

                // The optional check comes first, so an optional bucket shows " (Optional)" even
                // when sections are selected.
                if (item.isOptionalBucket) {

                    append(" (Optional)")
                }
                //Added Sections
                else if (hasSelectedSections) {
                    // For example, three selected sections give " 3 Subject Added".
                    append(" $selectedSectionCount Subject Added")

                } else { //Choose Max
                    // With nothing selected, the label shows the bucket's maximum, for example "
                    // Choose max 2 subjects".
                    append(" Choose max ${item.maxSelectableSections} subjects")
                }
            }

            // The clock icon is tinted with the primary color when sections are selected, and with
            // a palette gray otherwise.
            val inlineClock =
                    mapOf(
                            "clock" to InlineTextContent(
                                    Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
                            )
                            {
                                Image(
                                        painter = painterResource(id = R.drawable.ic_clock_new_black),
                                        contentDescription = "",
                                        modifier = Modifier.fillMaxSize(),
                                        colorFilter = ColorFilter.tint(
                                                when {
                                                    hasSelectedSections -> MaterialTheme.colors.primary
                                                    else -> AppColors.getColor14
                                                }
                                        )
                                )
                            }
                    )

            // Unlike the tick, the clock icon is always prefixed.
            val textClock: AnnotatedString = buildAnnotatedString {

                appendInlineContent("clock")

                if (item.isOptionalBucket) {

                    // Optional buckets show the time for a single section, whatever is selected.
                    append(" ${item.perSectionTime} mins")
                }
                //Added Sections
                else if (hasSelectedSections) {
                    // Total time is per-section time times the selected count; 15 minutes and 3
                    // sections give " 45 mins".
                    append(" ${item.perSectionTime * selectedSectionCount} mins")

                } else { //Choose Max
                    // With nothing selected, the per-subject rate is shown instead of a total.
                    append(" ${item.perSectionTime} min per subject")
                }
            }

            // maxLines = 1 keeps the tick label on one line so it stays level with the clock
            // label.
            Text(
                    modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterStart),
                    text = textTick,
                    color = when {
                        hasSelectedSections -> MaterialTheme.colors.primary
                        else -> AppColors.disabledColor(MaterialTheme.colors)
                    },
                    maxLines = 1,
                    inlineContent = inlineTick
            )

            // Same color rule as the tick label, so both labels dim together when nothing is
            // selected.
            Text(
                    modifier = Modifier
                            .padding(end = 16.dp)
                            .align(Alignment.CenterEnd),
                    text = textClock,
                    color = when {
                        hasSelectedSections -> MaterialTheme.colors.primary
                        else -> AppColors.disabledColor(MaterialTheme.colors)
                    },
                    maxLines = 1,
                    inlineContent = inlineClock
            )
        }
    }
}

/**
 * Any count of zero or below gives false; a list size is never negative, so in practice only an
 * empty selection is false.
 */
fun hasSubjects(selectedCount: Int): Boolean {
    return selectedCount > 0
}
