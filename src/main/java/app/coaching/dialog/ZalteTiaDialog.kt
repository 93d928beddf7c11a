/*
 * Draws the body of a dialog in Compose: a full-size column whose taps dismiss the passed Dialog,
 * a close icon, and a card holding an image, a bulleted list built from HTML description text, a
 * line naming the goal and a join button. Data flows one way: caltaZaData supplies the image and
 * the bullet text, goalData supplies the title and the optional price, and the only outward calls
 * are dialogFragment.dismiss() and onClick. The card takes its own taps, so only taps outside it
 * or on the close icon close the dialog.
 */
package app.coaching.dialog

import android.app.Dialog
import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.dornerio.tbapp.tb_super.R
import testseries.goal.TestSeriesLockedDialogFragmentUIModel as GoalData
import goal.model.GoalCaltaZaUIModel as CaltaZaData
import shapes.DividerShape
import theme.bodyTextStyle
import theme.bulletColor
import theme.bulletTextColor
import theme.buttonTextStyle
import theme.dividerColor
import theme.subtitleTextColor
import theme.subtitleTextStyle
import util.getImageUrl

/**
 * Takes the hosting Dialog so the background and the close icon can dismiss it. The button only
 * invokes onClick and never dismisses the dialog itself, so closing after a press is left to the
 * caller.
 */
@Composable
fun showZalteTiaDialog(
    dialogFragment: Dialog,
    caltaZaData: CaltaZaData,
    goalData: GoalData,
    onClick: () -> Unit
) {
    // Fills the whole dialog area and centers the icon, card and spacers vertically. Its clickable
    // makes any tap that no child consumes close the dialog.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable {
                dialogFragment.dismiss()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is 20dp wide, and its height follows the drawable's aspect ratio. Tapping it
        // dismisses the dialog directly, the same as a background tap.
        Image(
            painter = painterResource(id = R.drawable.ic_close_grey_30),
            contentDescription = "",
            modifier = Modifier
                .width(20.dp)
                .wrapContentHeight()
                .clickable {
                    dialogFragment.dismiss()
                },
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Remembered so the same interaction source survives recomposition. Paired with the null
        // indication on the card, this lets the card absorb taps without showing a ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // The clip and the card shape use the same 12dp radius, so the tappable area and the drawn
        // outline match.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(
                    RoundedCornerShape(
                        12.dp
                    )
                )
                // consumes clicks on the card so they don't reach the dismissing background
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {},
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MaterialTheme.colors.surface
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                val (headerRef, middleRef, contentRef) = createRefs()
                // The content column is held between the card's two edges with a 16dp margin on
                // each side.
                Column(
                    modifier = Modifier
                        .constrainAs(contentRef) {
                            top.linkTo(headerRef.bottom, margin = 12.dp)
                            start.linkTo(parent.start, margin = 16.dp)
                            end.linkTo(parent.end, margin = 16.dp)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // imageUrl stays null when the model has no image; otherwise getImageUrl
                    // converts the stored value into the data that Coil loads.
                    val imageUrl = caltaZaData.image?.let { getImageUrl(it) }
                    // OriginalSize asks Coil to decode the image at its own dimensions.
                    // ContentScale.Fit then scales it into the full-width box, which has 8dp
                    // padding and 10dp rounded corners.
                    Image(
                        painter = rememberImagePainter(
                            data = imageUrl,
                            builder = {
                                size(OriginalSize)
                            }
                        ),
                        "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .clip(
                                RoundedCornerShape(
                                    10.dp
                                )
                            ),
                        contentScale = ContentScale.Fit
                    )

                    // Splitting on the literal "<li>" turns
                    // "<ul><li>Notes</li><li>Tests</li></ul>" into "<ul>", "Notes</li>" and
                    // "Tests</li></ul>". Each piece is then rendered as HTML and stripped to plain
                    // text, so each list item becomes one bullet row.
                    val descriptionList = (caltaZaData.description?.split("<li>"))
                    descriptionList?.forEach { s ->
                        val htmlText = Html.fromHtml(s).toString()
                        // Pieces that render to whitespace only, such as the "<ul>" before the
                        // first item, are skipped so that no empty bullet row appears.
                        if (htmlText.isNotBlank() && htmlText.isNotEmpty()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The visible dot comes from the 5dp circular background. The
                                // single space only gives the Text something to lay out, so the
                                // text color does not show.
                                Text(
                                    text = " ",
                                    modifier = Modifier
                                        .background(bulletColor, CircleShape)
                                        .height(5.dp)
                                        .width(5.dp),
                                    color = bulletTextColor,
                                    textAlign = TextAlign.Start,
                                    style = bodyTextStyle,
                                )

                                Spacer(modifier = Modifier.width(10.dp))

                                Text(
                                    text = htmlText,
                                    color = MaterialTheme.colors.onSurface,
                                    textAlign = TextAlign.Start,
                                    style = bodyTextStyle,
                                )
                            }
                        }
                    }

                    // Separates the last bullet row, or the image when there are no bullets, from
                    // the divider below.
                    Spacer(modifier = Modifier.height(8.dp))

                    // The divider's 16dp side padding matches the inset of the bullet rows, and
                    // DividerShape(10.dp) shapes its dividerColor background.
                    Divider(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                            .background(dividerColor, DividerShape(10.dp))
                    )

                    // With a title of "X", this line reads "Included in X ZalteTia" whether or not
                    // a price is shown.
                    Text(
                        text = "Included in ${goalData.title} ZalteTia",
                        modifier = Modifier
                            .padding(top = 16.dp),
                        color = MaterialTheme.colors.subtitleTextColor,
                        textAlign = TextAlign.Start,
                        style = subtitleTextStyle,
                    )

                    // Drawn flat with zero elevation and filled with the theme's secondary color.
                    // It spans the content column's width inside 16dp of padding.
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        elevation = ButtonDefaults.elevation(0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.secondary
                        )
                    ) {
                        // The price is shown only when every step of the chain is non-null and
                        // showPrice is true, which lets the direct property access in that branch
                        // compile. For example, a price of 999 and a title "X" read "Join X
                        // ZalteTia @ ₹999".
                        Text(
                            text = if (goalData.goal?.goalProperties?.pricing?.showPrice == true) {
                                "Join ${goalData.title} ZalteTia @ ₹${goalData.goal?.goalProperties?.pricing?.price}"
                            } else {
                                "Join ${goalData.title} ZalteTia"
                            },
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            color = MaterialTheme.colors.onSecondary,
                            textAlign = TextAlign.Center,
                            style = buttonTextStyle,
                        )
                    }
                }
            }
        }
        // Adds space below the card to match the 16dp gap between the close icon and the card,
        // inside the vertically centered column.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
