// Minified names of Compose UI resources (androidx.compose.ui.res) joined to the real library.
package m1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** PainterResources_androidKt */
object c_2 {
    /** painterResource(id), as lowered code calls it with its composer and changed bits */
    @JvmStatic
    fun c(id: Int, composer: Composer, changed: Int): Painter {
        val content: @Composable () -> Painter = { painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> Painter).invoke(composer, changed)
    }
}
