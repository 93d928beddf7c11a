// Minified name of Compose Material's IconKt (androidx.compose.material) joined to the real library.
package androidx.compose.material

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
