package app.ui

import kotlin.jvm.internal.Lambda

/**
 * A singleton one-argument callback that calls release on every card in the given map, ignoring
 * the keys.
 */
object ReleaseLayersAction : Lambda<Unit>(1), (Map<Int, LayerCardView>) -> Unit {
    override fun invoke(p1: Map<Int, LayerCardView>) {
        p1.values.forEach { card ->
            card.release()
        }
    }
}
