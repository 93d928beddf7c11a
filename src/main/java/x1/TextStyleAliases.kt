// Minified names of Compose text style (androidx.compose.ui.text.style) joined to the real library.
// Lowered code passes a TextAlign boxed where the parameter is nullable: c_2.g(align) is that box.
package x1

import androidx.compose.ui.text.style.TextAlign

/** TextAlign, as lowered code reaches it: its Companion (field b) and its box-impl (g) */
object c_2 {
    /**
     * TextAlign.Companion. Its getters' minified names follow their sorted names (Center = a, End,
     * Justify, Left, Right, Start = f, ...); the uses agree (a centred card label, a start-aligned
     * paragraph).
     */
    object b {
        /** Center */
        @JvmStatic fun a(): TextAlign = TextAlign.Center

        /** Start */
        @JvmStatic fun f(): TextAlign = TextAlign.Start
    }

    /** box-impl: the TextAlign passed where a TextAlign? is taken */
    @JvmStatic fun g(value: TextAlign): TextAlign = value
}
