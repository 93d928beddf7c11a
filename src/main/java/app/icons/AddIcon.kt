/*
 * Builds a rounded plus-sign icon as a 24 by 24 ImageVector the first time Icons.Rounded.Add is
 * read. It stores the result in a file-level field and returns that same instance on every later
 * read. The icon is one closed path filled solid black, with no stroke brush.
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
 * Null until the getter first builds the icon; afterwards it holds the one cached instance.
 */
private var _Add: ImageVector? = null

/**
 * @return The icon named "Rounded.Add".
 */
public val Icons.Rounded.Add: ImageVector get() {
    if (_Add != null) {
        return _Add!!
    }
    // Default size and viewport are both 24, so one path unit draws as one dp.
    _Add = ImageVector.Builder("Rounded.Add", Dp(24.0f),
                Dp(24.0f),
                24.0f, 24.0f).apply {
        addPath(PathBuilder().apply {
            // Starts at the right arm's lower edge, (18,13); each arm is 2 units thick (11 to 13),
            // and the outline reaches from 5 to 19 on both axes.
            moveTo(18.0f, 13.0f)
            horizontalLineToRelative(-5.0f)
            verticalLineToRelative(5.0f)
            // This curve and the reflective curve after it round off the arm end, for example
            // (13,18) to (12,19) to (11,18).
            curveToRelative(0.0f, 0.55f,
                    -0.45f, 1.0f, -1.0f,
                    1.0f)
            reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
            verticalLineToRelative(-5.0f)
            horizontalLineTo(6.0f)
            curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f,
                    -1.0f)
            reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f)
            horizontalLineToRelative(5.0f)
            verticalLineTo(6.0f)
            curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f,
                    -1.0f)
            reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
            verticalLineToRelative(5.0f)
            horizontalLineToRelative(5.0f)
            curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f,
                    1.0f)
            reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f,
                    1.0f)
            close()
        }.nodes, DefaultFillType, "", SolidColor(Color.Black), 1.0f,
                null, 1.0f, 1.0f, StrokeCap.Butt,
                StrokeJoin.Bevel, 1.0f)
    }
    .build()
    return _Add!!
}
