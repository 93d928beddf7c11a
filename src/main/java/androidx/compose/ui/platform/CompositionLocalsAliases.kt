// Minified name of Compose UI's CompositionLocals (androidx.compose.ui.platform) joined to the real
// library: the three locals a lowered layout reads, in the order it reads them.
package androidx.compose.ui.platform

/** CompositionLocalsKt */
object m0_2 {
    /** LocalDensity */
    @JvmStatic fun e() = LocalDensity

    /** LocalLayoutDirection */
    @JvmStatic fun j() = LocalLayoutDirection

    /** LocalViewConfiguration */
    @JvmStatic fun n() = LocalViewConfiguration
}
