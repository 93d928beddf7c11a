// Minified names of the Compose runtime (androidx.compose.runtime) joined to the real library.
// The code that uses them was lowered by the Compose compiler, so it calls the Composer directly.
package g0

import androidx.compose.runtime.Composer

typealias i_2 = androidx.compose.runtime.Composer

/** startReplaceableGroup */
fun Composer.y(key: Int) = startReplaceableGroup(key)

/** endReplaceableGroup */
fun Composer.N() = endReplaceableGroup()

/** skipping */
fun Composer.i(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.G() = skipToGroupEnd()

// The rest of the Composer calls that a lowered layout (Box, Row, Column, Layout) makes, in the order
// that expansion makes them.
typealias e_2<N> = androidx.compose.runtime.Applier<N>

/** startRestartGroup */
fun Composer.h(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup */
fun Composer.k(): androidx.compose.runtime.ScopeUpdateScope? = endRestartGroup()

/** ScopeUpdateScope.updateScope */
fun androidx.compose.runtime.ScopeUpdateScope.a(block: (Composer, Int) -> Unit) = updateScope(block)

/** changed(Any?) */
fun Composer.O(value: Any?): Boolean = changed(value)

/** consume(CompositionLocal) */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun <T> Composer.q(key: androidx.compose.runtime.CompositionLocal<T>): T = consume(key)

/** applier */
fun Composer.j(): androidx.compose.runtime.Applier<*> = applier

/** startReusableNode */
fun Composer.D() = startReusableNode()

/** inserting */
fun Composer.f(): Boolean = inserting

/** createNode */
fun <T> Composer.H(factory: () -> T) = createNode(factory)

/** useNode */
fun Composer.o() = useNode()

/** disableReusing */
fun Composer.E() = disableReusing()

/** enableReusing */
fun Composer.c() = enableReusing()

/** endNode */
fun Composer.s() = endNode()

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
