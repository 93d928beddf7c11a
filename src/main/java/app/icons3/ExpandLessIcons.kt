/*
 * Lazily builds a 24 by 24 upward chevron and caches it in a file-private variable, so later reads
 * of the property reuse the same ImageVector. On the first read the getter traces a closed outline
 * with PathBuilder, fills it solid black and stores the result before returning it.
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
 * Null until the first read of expandLessIcon fills it.
 */
private var `Sharp_ExpandLess`: ImageVector? = null

val Icons.Sharp.expandLessIcon: ImageVector
    get() {
        if (`Sharp_ExpandLess` != null) {
            return `Sharp_ExpandLess`!!
        }

        val builder = ImageVector.Builder("Sharp.ExpandLess", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
        // Chevron pointing up
        val pathBuilder = PathBuilder()
        // Trace: apex (12, 8) to (6, 14), (7.41, 15.41), the inner notch (12, 10.83), then (16.59,
        // 15.41), (18, 14) and back to (12, 8).
        pathBuilder.moveTo(12.0f, 8.0f)
        pathBuilder.lineToRelative(-6.0f, 6.0f)
        pathBuilder.lineToRelative(1.41f, 1.41f)
        pathBuilder.lineTo(12.0f, 10.83f)
        pathBuilder.lineToRelative(4.59f, 4.58f)
        pathBuilder.lineTo(18.0f, 14.0f)
        pathBuilder.lineToRelative(-6.0f, -6.0f)
        pathBuilder.close()
        `Sharp_ExpandLess` = builder.addPath(pathBuilder.nodes, DefaultFillType, "", SolidColor(Color.Black), 1.0f, null,
                1.0f, 1.0f, StrokeCap.Butt, StrokeJoin.Bevel, 1.0f)
            .build()

        return `Sharp_ExpandLess`!!
    }
