package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A shape with all four corners rounded by [radius], as the test series row's divider line takes it. */
fun CustomCornerShape(radius: Dp): Shape = RoundedCornerShape(radius)
