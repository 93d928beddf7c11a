/*
 * Draws a dark bar 50 dp tall that holds a round back icon, a heading and a thin divider, all
 * placed by a ConstraintLayout. The icon is the only clickable element and calls onBackClick. The
 * heading takes the space between the icon and the right edge.
 */
package app.educators.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.tb_super.R
import app.theme.AppTypography

/**
 * Dark top bar with a round back button, the heading text and a thin divider along the bottom.
 */
@Composable
public fun HeadingBar(headingText: String, onBackClick: () -> Unit) {
  ConstraintLayout(
    modifier = Modifier.background(Color(0xFF222426)).height(50.dp).fillMaxWidth(),
  ) {
    // The third reference is created but not placed.
    val (backButton, title, reserved, divider) = createRefs()
    // The click handler comes after the padding in the modifier chain, so it covers the inner 20
    // dp of the 30 dp box, and its ripple is clipped to the circle.
    Image(
      painter = painterResource(id = R.drawable.ic_back_arrow_white),
      contentDescription = "",
      modifier = Modifier.size(30.dp, 30.dp).padding(5.dp).clip(CircleShape)
          .constrainAs(backButton) {
            // Linking top and bottom to the parent centres the icon vertically in the 50 dp bar;
            // the start link insets it 8 dp from the left edge.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, 8.dp)
          }
          .clickable(onClick = onBackClick),
    )
    Text(
      text = headingText,
      modifier = Modifier.constrainAs(title) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(backButton.end, 8.dp)
        end.linkTo(parent.end, 16.dp)
        // fillToConstraints stretches the text from 8 dp after the icon to 16 dp before the right
        // edge, so a long heading stays inside that span.
        width = Dimension.fillToConstraints
      },
      color = Color.White,
      fontSize = 16.sp,
      textAlign = TextAlign.Start,
      style = AppTypography.h5,
    )
    // The divider is anchored only at the bottom; Divider fills the width by default, so it runs
    // along the whole lower edge of the bar.
    Divider(
      modifier = Modifier.constrainAs(divider) {
        bottom.linkTo(parent.bottom)
      },
      color = Color(0x33E5E5E5),
    )
  }
}
