/*
 * Renders one similar-educator entry as a clickable card 150 dp wide, with a square photo on top
 * and a column of text lines under it, both placed by a ConstraintLayout. The current Activity is
 * read from the composition and used to launch EducatorsActivity with the goal id and the educator
 * id when the card is tapped. The card's height is not fixed: it grows with the number of optional
 * text lines present.
 */
package app.educators.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.educators.models.SimilarEducator
import app.image.resolveImageUrl
import app.modifier.coloredShadow as withBorder
import app.theme.AppColors
import app.theme.AppTypography
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity

/**
 * Card showing the educator's photo, name and the optional detail lines.
 * Tapping it opens [EducatorsActivity] for the educator.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun EducatorCard(educator: SimilarEducator, goalId: String) {
  // The cast requires the card to be composed inside an Activity; any other context throws
  // ClassCastException here, before anything is drawn.
  val context = LocalContext.current as Activity
  // goalId is passed on as examId, and the fixed preSelectedTab string goes to
  // EducatorsActivity.getIntent unchanged.
  Surface(
    onClick = {
      context.startActivity(EducatorsActivity.getIntent(
        ctx = context,
        examId = goalId,
        educatorId = educator.id,
        preSelectedTab = "ZalteTia All Educators",
      ))
    },
    modifier = Modifier.width(150.dp)
        .withBorder(AppColors.borderColor(MaterialTheme.colors), 0.1f, 12.dp, 8.dp, 8.dp, 0.dp),
    shape = RoundedCornerShape(12.dp),
  ) {
    ConstraintLayout {
      val (image, details) = createRefs()
      // A null image gives a null URL for the painter, but the 150 dp square below is still
      // reserved, so every card keeps the same photo area whatever the painter draws.
      val imageUrl = educator.image?.let { resolveImageUrl(it) }
      Image(
        painter = rememberImagePainter(data = imageUrl),
        contentDescription = "",
        modifier = Modifier.size(150.dp).constrainAs(image) {
          // Linking both start and end to the parent centres the image horizontally; because the
          // card is also 150 dp wide, the image fills that width exactly.
          top.linkTo(parent.top)
          start.linkTo(parent.start)
          end.linkTo(parent.end)
        },
        contentScale = ContentScale.Crop,
      )
      Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .background(MaterialTheme.colors.surface)
            .padding(12.dp)
            .constrainAs(details) {
              // Only the top is constrained, so the column starts right under the image and sets
              // the rest of the card's height.
              top.linkTo(image.bottom)
            },
      ) {
        Text(
          text = educator.name,
          color = MaterialTheme.colors.onSurface,
          textAlign = TextAlign.Start,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = AppTypography.cardTitle,
        )
        // This 4 dp spacer and the 6 dp one below are emitted even when subtitle and caption are
        // null, so a card with neither still has 10 dp of blank space under the name.
        Spacer(modifier = Modifier.height(4.dp))
        // Reading the property into a local lets the null check smart-cast it to String, which a
        // direct property read does not always allow.
        val subtitle = educator.subtitle
        if (subtitle != null) {
          // Unlike the name and the caption, the subtitle sets no overflow, so text that goes past
          // one line is clipped without an ellipsis.
          Text(
            text = subtitle,
            color = AppColors.subtitleColor(MaterialTheme.colors),
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = AppTypography.cardSubtitle,
          )
        }
        Spacer(modifier = Modifier.height(6.dp))
        val caption = educator.caption
        if (caption != null) {
          Text(
            text = caption,
            color = AppColors.subtitleColor(MaterialTheme.colors),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.cardCaption,
          )
        }
      }
    }
  }
}
