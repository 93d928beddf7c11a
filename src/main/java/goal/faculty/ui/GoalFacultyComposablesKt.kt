/*
 * Renders a horizontally scrolling row of faculty cards, each showing a photo, a name, a pitch
 * caption and sometimes a one-line bio, and reports taps by faculty id. GoalFacultyRow creates one
 * FacultyCard per list entry and passes its isDisabled flag to every card, where it turns off
 * clicks and changes the name colour. FacultyCard picks its sizes and colours from the current
 * theme (isDark) and screen orientation. It calls formatPitch to turn marketing data into the
 * caption text.
 */
package goal.faculty.ui

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingProperties
import theme.isDark
import html.TbHtmlText
import images.toImageUrl
import app.modifier.coloredShadow
import theme.bodyTextStyle
import theme.captionTextStyle
import theme.darkGradientStartColor
import theme.darkImageBorderColor
import theme.secondaryTextColor
import theme.shadowColor
import theme.titleTextStyle

@Composable
fun GoalFacultyRow(
   facultyList: List<GoalFaculty>,
   isDisabled: Boolean = false,
   modifier: Modifier = Modifier,
   onIndividualFacultyClick: (String) -> Unit,
) {

   // The orientation is read from the current configuration, so the padding is chosen again
   // whenever the configuration changes.
   val configuration = LocalConfiguration.current
   // In landscape the content gets 12dp on both sides, otherwise 16dp at start and end. Cards are
   // spaced 10dp apart in both cases.
   LazyRow(
      modifier,
      contentPadding = if(configuration.orientation == ORIENTATION_LANDSCAPE)
         PaddingValues(horizontal = 12.dp) else
         PaddingValues(start = 16.dp, end = 16.dp),
      horizontalArrangement = Arrangement.spacedBy(10.dp)
   ) {
      // Items are addressed by index, so card positions match facultyList order. An empty list
      // yields an empty row.
      items(facultyList.size) {
         FacultyCard(
            goalFaculty = facultyList[it],
            onClick = onIndividualFacultyClick,
            isDisabled = isDisabled
         )
      }
   }
}

@Composable
fun FacultyCard(
   goalFaculty: GoalFaculty,
   isDisabled : Boolean,
   onClick: (String) -> Unit
) {
   // Clipping comes before clickable so the touch feedback follows the 16dp rounded corners. When
   // isDisabled is true, taps are ignored entirely.
   Column(
      horizontalAlignment = Alignment.CenterHorizontally,
      modifier = Modifier
         .wrapContentWidth()
         .clip(RoundedCornerShape(16.dp))
         .clickable(
            enabled = !isDisabled,
            onClick = {
               onClick(goalFaculty.facultyId)
            }
         )
   ) {
      // The gradient runs top to bottom, and its translucent end colour has a higher alpha in the
      // dark theme than in the light one.
      val backgroundBrush = Brush.verticalGradient(
         if(isDark())
            listOf(darkGradientStartColor, Color(0x2CF04354))
         else
            listOf(Color.White, Color(0x14F04354))
      )
      // The photo box is 90dp square in landscape and 109dp square otherwise.
      val sizeModifier = if(LocalConfiguration.current.orientation == ORIENTATION_LANDSCAPE)
         Modifier
            .size(90.dp, 90.dp)
      else
         Modifier
            .size(109.dp, 109.dp)
      // The dark theme uses a stronger shadow (alpha 0.6, with larger fourth and fifth arguments)
      // than the light theme (alpha 0.3).
      val shadowModifier = if(isDark()) {
         sizeModifier
            .coloredShadow(MaterialTheme.colors.shadowColor, 0.6f, 16.dp, 10.dp, 8.dp, 0.dp)
      }
      else {
         sizeModifier
            .coloredShadow(MaterialTheme.colors.shadowColor, 0.3f, 16.dp, 5.dp, 4.dp, 0.dp)
      }
      // A missing photo passes null to the painter. The clip, the border and the gradient
      // background all use the same 16dp rounded shape.
      Image(
         painter = rememberImagePainter(goalFaculty.properties.photo?.toImageUrl()),
         contentDescription = null,
         modifier = shadowModifier
            .clip(RoundedCornerShape(16.dp))
            .size(109.dp, 109.dp)
            .border(
               width = 2.dp,
               color = if(isDark()) darkImageBorderColor else Color.White,
               shape = RoundedCornerShape(16.dp)
            )
            .background(backgroundBrush, RoundedCornerShape(16.dp)),
      )
      Spacer(modifier = Modifier.height(10.dp))
      // The name wraps to at most two lines and then ends in an ellipsis. Disabled cards use
      // onSurface instead of secondaryVariant.
      Text(
         text = goalFaculty.properties.name,
         color = if(!isDisabled) {
            MaterialTheme.colors.secondaryVariant
         } else {
            MaterialTheme.colors.onSurface
         },
         style = titleTextStyle,
         modifier = Modifier
            .wrapContentWidth()
            .padding(end = 2.dp)
            .align(Alignment.CenterHorizontally),
         textAlign = TextAlign.Center,
         overflow = TextOverflow.Ellipsis,
         maxLines = 2
      )
      Spacer(modifier = Modifier.height(4.dp))
      // The caption uses only the pitch entry whose type is "selections".
      Text(
         text = goalFaculty.marketingProperties.formatPitch(type = "selections"),
         color = MaterialTheme.colors.secondaryTextColor,
         style = captionTextStyle,
         modifier = Modifier
            .wrapContentWidth()
            .padding(end = 2.dp),
      )

      Spacer(modifier = Modifier.height(2.dp))
      // The bio line appears only when achievement is non-null. A null shortBio is shown as empty
      // text, and the line is cut to one line with an ellipsis.
      if(goalFaculty.properties.achievement != null) {
         TbHtmlText(
            text = goalFaculty.properties.shortBio ?: "",
            modifier = Modifier
               .wrapContentWidth()
               .padding(end = 2.dp),
            textStyle = bodyTextStyle.copy(
               color = MaterialTheme.colors.secondaryTextColor
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
         )
      }
   }
}

/**
 * Joins the count and heading of the first pitch entry whose type matches, with one space between
 * them. For example, count 40 and heading "selections" give "40 selections". With no match or a
 * null pitch list, both parts become empty and the result is a single space.
 */
fun GoalFacultyMarketingProperties.formatPitch(type: String): String {
   val pitch = this.pitch?.find { it.type == type }
   return "${pitch?.count ?: ""} ${pitch?.heading ?: ""}"
}
