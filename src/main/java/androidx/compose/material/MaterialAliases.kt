// Minified names of Compose Material (androidx.compose.material) joined to the real library.
package androidx.compose.material

import androidx.compose.ui.unit.dp

typealias p_2 = Colors

/** isLight */
fun Colors.o(): Boolean = isLight

/** Card */
@androidx.compose.runtime.Composable
fun b(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    shape: androidx.compose.ui.graphics.Shape = MaterialTheme.shapes.medium,
    backgroundColor: androidx.compose.ui.graphics.Color = MaterialTheme.colors.surface,
    contentColor: androidx.compose.ui.graphics.Color = contentColorFor(backgroundColor),
    border: androidx.compose.foundation.BorderStroke? = null,
    elevation: androidx.compose.ui.unit.Dp = 1.dp,
    content: @androidx.compose.runtime.Composable () -> Unit
) = Card(modifier, shape, backgroundColor, contentColor, border, elevation, content)

/** Surface */
@androidx.compose.runtime.Composable
fun c(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    shape: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape,
    color: androidx.compose.ui.graphics.Color = MaterialTheme.colors.surface,
    contentColor: androidx.compose.ui.graphics.Color = contentColorFor(color),
    border: androidx.compose.foundation.BorderStroke? = null,
    elevation: androidx.compose.ui.unit.Dp = 0.dp,
    content: @androidx.compose.runtime.Composable () -> Unit
) = Surface(modifier, shape, color, contentColor, border, elevation, content)

// Colors getters. Their minified names follow the sorted names of Colors' methods (copy, copy$default,
// then the getters), which also gives isLight = o() above; the uses agree (surface as background,
// onSurface as text, secondary as a button background with onSecondary text).
/** background */
fun Colors.c(): androidx.compose.ui.graphics.Color = background
/** error */
fun Colors.d(): androidx.compose.ui.graphics.Color = error
/** onBackground */
fun Colors.e(): androidx.compose.ui.graphics.Color = onBackground
/** onError */
fun Colors.f(): androidx.compose.ui.graphics.Color = onError
/** onPrimary */
fun Colors.g(): androidx.compose.ui.graphics.Color = onPrimary
/** onSecondary */
fun Colors.h(): androidx.compose.ui.graphics.Color = onSecondary
/** onSurface */
fun Colors.i(): androidx.compose.ui.graphics.Color = onSurface
/** primary */
fun Colors.j(): androidx.compose.ui.graphics.Color = primary
/** primaryVariant */
fun Colors.k(): androidx.compose.ui.graphics.Color = primaryVariant
/** secondary */
fun Colors.l(): androidx.compose.ui.graphics.Color = secondary
/** secondaryVariant */
fun Colors.m(): androidx.compose.ui.graphics.Color = secondaryVariant
/** surface */
fun Colors.n(): androidx.compose.ui.graphics.Color = surface

// The same Colors getters where the code reads them as properties (colors.l rather than colors.l()).
/** background */
val Colors.c: androidx.compose.ui.graphics.Color get() = background
/** error */
val Colors.d: androidx.compose.ui.graphics.Color get() = error
/** onBackground */
val Colors.e: androidx.compose.ui.graphics.Color get() = onBackground
/** onError */
val Colors.f: androidx.compose.ui.graphics.Color get() = onError
/** onPrimary */
val Colors.g: androidx.compose.ui.graphics.Color get() = onPrimary
/** onSecondary */
val Colors.h: androidx.compose.ui.graphics.Color get() = onSecondary
/** onSurface */
val Colors.i: androidx.compose.ui.graphics.Color get() = onSurface
/** primary */
val Colors.j: androidx.compose.ui.graphics.Color get() = primary
/** primaryVariant */
val Colors.k: androidx.compose.ui.graphics.Color get() = primaryVariant
/** secondary */
val Colors.l: androidx.compose.ui.graphics.Color get() = secondary
/** secondaryVariant */
val Colors.m: androidx.compose.ui.graphics.Color get() = secondaryVariant
/** surface */
val Colors.n: androidx.compose.ui.graphics.Color get() = surface

typealias v2_2 = Typography

/**
 * ColorsKt. The colours come as lowered code passes them: the packed value of a Color (x0.f0_2.c).
 */
object q {
    /** lightColors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError) */
    @JvmStatic fun f(
        primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long, background: Long, surface: Long,
        error: Long, onPrimary: Long, onSecondary: Long, onBackground: Long, onSurface: Long, onError: Long
    ): Colors = lightColors(
        c(primary), c(primaryVariant), c(secondary), c(secondaryVariant), c(background), c(surface),
        c(error), c(onPrimary), c(onSecondary), c(onBackground), c(onSurface), c(onError)
    )

    /** darkColors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError) */
    @JvmStatic fun c(
        primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long, background: Long, surface: Long,
        error: Long, onPrimary: Long, onSecondary: Long, onBackground: Long, onSurface: Long, onError: Long
    ): Colors = darkColors(
        c(primary), c(primaryVariant), c(secondary), c(secondaryVariant), c(background), c(surface),
        c(error), c(onPrimary), c(onSecondary), c(onBackground), c(onSurface), c(onError)
    )

    private fun c(packed: Long) = androidx.compose.ui.graphics.Color(packed.toULong())
}

// Typography getters read as properties. Their minified names follow the sorted names of
// Typography's methods as the Colors getters above do (copy, copy$default, then body1 = c, body2,
// button, caption = f, h1 = g, ...); the uses agree (a count badge in the caption style, a
// coloured label in the app's 24sp h1).
/** caption */
val Typography.f: androidx.compose.ui.text.TextStyle get() = caption
/** h1 */
val Typography.g: androidx.compose.ui.text.TextStyle get() = h1

/** MaterialTheme.colors, as a composable that is not lowered reads it from the minified object. */
@androidx.compose.runtime.Composable
@androidx.compose.runtime.ReadOnlyComposable
fun c1_2.a(): Colors = MaterialTheme.colors

/** IconKt, as lowered code calls Icon(painter, contentDescription, modifier, tint) */
object z0_2 {
    /** Icon(Painter, ...): the mask bits 4, 8 leave the modifier and the tint at their defaults */
    @JvmStatic
    fun a(
        painter: androidx.compose.ui.graphics.painter.Painter,
        contentDescription: String?,
        modifier: androidx.compose.ui.Modifier?,
        tint: androidx.compose.ui.graphics.Color,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int
    ) {
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (defaults and 4 != 0 || modifier == null) androidx.compose.ui.Modifier else modifier,
                tint = if (defaults and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else tint
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
    }
}
