/*
 * Builds Compose text pieces: plain labels styled from the Material theme or a given color, and a
 * label row that ends in a small rounded count badge drawn by CountBadge.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.bodyTextStyle

/**
 * With Color.Unspecified, Text uses the color from the h1 style, or failing that the local content
 * color.
 */
@Composable
fun ColoredText(
    text: String,
    color : Color = Color.Unspecified
){
    Text(
        text = text,
        color = color,
        style = MaterialTheme.typography.h1,
    )
}

@Composable
fun StyledText(
    text: String,
    modifier : Modifier = Modifier
){
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onBackground,
        style = bodyTextStyle(),
    )
}


@Composable
fun TextWithBadge(
    text: String,
    badgeCount: String,
    modifier : Modifier = Modifier
){
    // Top alignment keeps the badge level with the label's first line when the label wraps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        Text(
            text = text,
            color = MaterialTheme.colors.onBackground,
            style = bodyTextStyle(),
        )
        Spacer(Modifier.width(8.dp))
        // The count is shown as given, with no formatting; an empty string leaves a badge of
        // padding only.
        CountBadge(badgeCount)
    }
}

@Composable
fun CountBadge(count: String){
    // Clip comes before background, so the brush fill gets the rounded corners, and the padding is
    // applied inside that fill.
    Text(
        text = count,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(brush = badgeBackgroundBrush())
            .padding(
                start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.5.dp
            ),
        color = Color.White,
        style = MaterialTheme.typography.caption

    )
}
