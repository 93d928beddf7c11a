/*
 * Lazily builds a 24 by 24 downward chevron and caches it in a file-private variable, so later
 * reads of the property reuse the same ImageVector. On the first read the getter traces a closed
 * outline with PathBuilder, fills it solid black and stores the result before returning it.
 */
package app.icons3

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

/**
 * Null until the first read of expandMoreIcon fills it.
 */
private var `Sharp_ExpandMore`: ImageVector? = null

val Icons.Sharp.expandMoreIcon: ImageVector
    get() {
        if (`Sharp_ExpandMore` != null) {
            return `Sharp_ExpandMore`!!
        }

        val builder = ImageVector.Builder("Sharp.ExpandMore", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
        // Chevron pointing down
        val pathBuilder = PathBuilder()
        // Trace: (16.59, 8.59) to the inner notch (12, 13.17), (7.41, 8.59), (6, 10), the tip (12,
        // 16), (18, 10) and back to (16.59, 8.59).
        pathBuilder.moveTo(16.59f, 8.59f)
        pathBuilder.lineTo(12.0f, 13.17f)
        pathBuilder.lineTo(7.41f, 8.59f)
        pathBuilder.lineTo(6.0f, 10.0f)
        pathBuilder.lineToRelative(6.0f, 6.0f)
        pathBuilder.lineToRelative(6.0f, -6.0f)
        pathBuilder.lineToRelative(-1.41f, -1.41f)
        pathBuilder.close()
        `Sharp_ExpandMore` = builder.addPath(pathBuilder.nodes, DefaultFillType, "", SolidColor(Color.Black), 1.0f, null,
                1.0f, 1.0f, StrokeCap.Butt, StrokeJoin.Bevel, 1.0f)
            .build()

        return `Sharp_ExpandMore`!!
    }
