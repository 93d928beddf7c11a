// Minified names of Compose UI's Modifier and Alignment (androidx.compose.ui) joined to the real
// library, as lowered code reads them: each companion as a static field of its class, Alignment's
// constants by the sorted order of their getters (Bottom, BottomCenter, ... TopStart = o).
package s0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Modifier */
object f_2 {
    /** Modifier.Companion (the empty Modifier) */
    @JvmField val z: Modifier = Modifier
}

/** Alignment */
object a_2 {
    /** Alignment.Companion */
    @JvmField val a = Constants

    object Constants {
        /** TopStart */
        fun o(): Alignment = Alignment.TopStart

        /** CenterVertically */
        fun i(): Alignment.Vertical = Alignment.CenterVertically

        /** Start */
        fun k(): Alignment.Horizontal = Alignment.Start
    }
}

/** Alignment.Top (l in the same sorted order as TopStart = o), read as a property of the companion */
val Alignment.Companion.l: Alignment.Vertical get() = Alignment.Top
