/*
 * Lazily builds and caches a rounded X icon as a 24 by 24 ImageVector. The first read of
 * Icons.Rounded.Close fills the file-level field, and later reads return it. The cross is a single
 * closed path filled black.
 */
package app.icons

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
 * Holds the built icon once the getter has run; null before that.
 */
private var _Close: ImageVector? = null

/**
 * @return The icon named "Rounded.Close".
 */
public val Icons.Rounded.Close: ImageVector get() {
    if (_Close != null) {
        return _Close!!
    }
    _Close = ImageVector.Builder("Rounded.Close", Dp(24.0f),
                Dp(24.0f),
                24.0f, 24.0f).apply {
        addPath(PathBuilder().apply {
            // Outlines two crossing bars: the straight lineTo steps run along the bar edges and
            // meet at notch points 1.41 units from the centre, such as (12,10.59), while each pair
            // of curves rounds one bar end.
            moveTo(18.3f, 5.71f)
            curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f,
                    -1.41f, 0.0f)
            lineTo(12.0f, 10.59f)
            lineTo(7.11f, 5.7f)
            curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f,
                    -1.41f, 0.0f)
            curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f,
                    0.0f, 1.41f)
            lineTo(10.59f, 12.0f)
            lineTo(5.7f, 16.89f)
            curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f,
                    0.0f, 1.41f)
            curveToRelative(0.39f, 0.39f, 1.02f, 0.39f,
                    1.41f, 0.0f)
            lineTo(12.0f, 13.41f)
            lineToRelative(4.89f, 4.89f)
            curveToRelative(0.39f, 0.39f, 1.02f, 0.39f,
                    1.41f, 0.0f)
            curveToRelative(0.39f, -0.39f, 0.39f, -1.02f,
                    0.0f, -1.41f)
            lineTo(13.41f, 12.0f)
            lineToRelative(4.89f, -4.89f)
            // Uses 0.38 and -1.4 rather than 0.39 and -1.41, so it lands exactly on the start
            // point: 7.11 - 1.4 = 5.71.
            curveToRelative(0.38f, -0.38f, 0.38f, -1.02f,
                    0.0f, -1.4f)
            close()
        }.nodes, DefaultFillType, "", SolidColor(Color.Black), 1.0f,
                null, 1.0f, 1.0f, StrokeCap.Butt,
                StrokeJoin.Bevel, 1.0f)
    }
    .build()
    return _Close!!
}
