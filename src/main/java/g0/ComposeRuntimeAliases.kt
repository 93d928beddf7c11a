// Minified names of the Compose runtime (androidx.compose.runtime) joined to the real library.
// The code that uses them was lowered by the Compose compiler, so it calls the Composer directly.
package g0

import androidx.compose.runtime.Composer

/** ComposablesKt */
object h_2 {
    /** invalidApplier (internal to the runtime; it reports a node emitted under a foreign Applier) */
    @JvmStatic fun c(): Unit = error("Invalid applier")
}

/** Updater, as lowered code carries it (the Composer itself) */
object w1_2 {
    /** Updater(composer) */
    @JvmStatic fun a(composer: Composer): Composer = composer

    /** Updater.set(value, block) */
    @JvmStatic fun <T, V> c(composer: Composer, value: V, block: T.(V) -> Unit) =
        androidx.compose.runtime.Updater<T>(composer).set(value, block)
}

/** SkippableUpdater, as lowered code carries it */
object c1_2 {
    /** SkippableUpdater(composer), unboxed */
    @JvmStatic fun b(composer: Composer): Composer = composer

    /** boxed */
    @JvmStatic fun <T> a(composer: Composer): androidx.compose.runtime.SkippableUpdater<T> =
        androidx.compose.runtime.SkippableUpdater(composer)
}
