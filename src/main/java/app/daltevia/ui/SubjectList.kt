/*
 * Draws one tappable card that shows a syllabus name with a small right-arrow icon at its end.
 * Tapping the card passes the current Android context, paired with the whole SuperSyllabus, to
 * SelectModule.sendSelectChannelData. A ConstraintLayout keeps the name in the space to the left
 * of the arrow.
 */
package app.daltevia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.selectmodule.SelectModule
import app.ui.typography.defaultTextStyle
import com.dornerio.tbapp.resource_module.R
import coursepage.SuperSyllabus

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubjectList(
    modifier: Modifier = Modifier,
    subjects: SuperSyllabus
) {
    // The context is read here during composition because the onClick lambda is not composable and
    // cannot read LocalContext itself; the lambda captures this value.
    val context = LocalContext.current
    Surface(
        onClick = {
            SelectModule.sendSelectChannelData(Pair(context, subjects))
        },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().wrapContentWidth().padding(Dp(16f)),
            content = {
                val (title, arrowNext) = createRefs()
                Text(
                    text = subjects.name,
                    style = defaultTextStyle(),
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.fillMaxWidth().constrainAs(title) {
                        // Linking both top and bottom to the parent centres the name vertically,
                        // so a name that wraps onto several lines sets the card height.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        // With fillToConstraints, the name's width is the space left between the
                        // parent start and the arrow, minus this margin, so a long name wraps
                        // instead of running under the icon. For example, a 360 dp card gives 360
                        // - 32 padding - 11 arrow - 16 margin = 301 dp for the name.
                        end.linkTo(arrowNext.start, margin = Dp(16f))
                        width = Dimension.fillToConstraints
                    },
                )
                Image(
                    painter = painterResource(R.drawable.ic_right_arrow_thin_rounded),
                    contentDescription = null,
                    modifier = Modifier
                        .size(11.dp)
                        .constrainAs(arrowNext) {
                            // The 11 dp arrow is pinned to the end and centred against the text
                            // height; it has a null contentDescription, so accessibility services
                            // skip it.
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                )
            }
        )
    }
}
