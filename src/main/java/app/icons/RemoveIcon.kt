/*
 * Builds the rounded minus icon on first access to Icons.Rounded.Remove, caches it in a file-level
 * field and returns the cached instance afterwards.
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
 * Null until first built; then reused.
 */
private var _Remove: ImageVector? = null

/**
 * @return The icon named "Rounded.Remove".
 */
public val Icons.Rounded.Remove: ImageVector get() {
    if (_Remove != null) {
        return _Remove!!
    }
    _Remove = ImageVector.Builder("Rounded.Remove", Dp(24.0f),
                Dp(24.0f),
                24.0f, 24.0f).apply {
        addPath(PathBuilder().apply {
            // Draws a single horizontal bar 2 units thick (y 11 to 13), straight from x 6 to 18,
            // with curve pairs rounding its ends out to x 5 and x 19.
            moveTo(18.0f, 13.0f)
            horizontalLineTo(6.0f)
            curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f,
                    -1.0f, -1.0f)
            reflectiveCurveToRelative(0.45f, -1.0f, 1.0f,
                    -1.0f)
            horizontalLineToRelative(12.0f)
            curveToRelative(0.55f, 0.0f, 1.0f, 0.45f,
                    1.0f, 1.0f)
            reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f,
                    1.0f)
            close()
        }.nodes, DefaultFillType, "", SolidColor(Color.Black), 1.0f,
                null, 1.0f, 1.0f, StrokeCap.Butt,
                StrokeJoin.Bevel, 1.0f)
    }
    .build()
    return _Remove!!
}
