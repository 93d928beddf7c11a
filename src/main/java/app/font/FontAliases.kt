// Minified names of Compose fonts (androidx.compose.ui.text.font) joined to the real library, under the
// package the code imports them from.
package app.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** FontFamilyKt */
object g_2 {
    /** FontFamily(vararg fonts) */
    @JvmStatic fun b(vararg fonts: Font): FontFamily = FontFamily(*fonts)
}

/** FontKt (resource fonts) */
object h_2 {
    /**
     * Font(resId, weight, style) as the lowered call passes it: style as its Int value, then the
     * default mask (bit 4: style left at its default) and the unused marker.
     */
    @JvmStatic fun b(resId: Int, weight: FontWeight, style: Int, mask: Int, marker: Any?): Font =
        Font(resId, weight, if (mask and 4 != 0) FontStyle.Normal else FontStyle(style))
}

/**
 * FontWeight, as the code reads its Companion (m_2.b). The getters' minified names follow the sorted
 * names of those the app keeps; the code agrees, binding Roboto bold to a(), medium to c() and regular
 * to d().
 */
object m_2 {
    /** Companion */
    @JvmStatic val b: Companion get() = Companion

    object Companion {
        /** FontWeight.Bold */
        fun a(): FontWeight = FontWeight.Bold

        /** FontWeight.Medium */
        fun c(): FontWeight = FontWeight.Medium

        /** FontWeight.Normal */
        fun d(): FontWeight = FontWeight.Normal
    }
}
