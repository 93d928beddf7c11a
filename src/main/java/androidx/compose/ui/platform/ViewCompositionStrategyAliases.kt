// Minified member of androidx.compose.ui.platform.ViewCompositionStrategy joined to the real one.
// The nested strategies by their sorted names (DisposeOnDetachedFromWindow = a,
// DisposeOnDetachedFromWindowOrReleasedFromPool = b, ...); the use agrees (a ComposeView in a
// recycled list row, whose composition goes when the row leaves the window or the pool).
package androidx.compose.ui.platform

/**
 * ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool, read either as the
 * strategy itself (ViewCompositionStrategy.b_2) or through its instance field (b_2.a), as lowered
 * code reads an object.
 */
object DisposeOnDetachedFromWindowOrReleasedFromPoolStrategy :
    ViewCompositionStrategy by ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool {
    val a: ViewCompositionStrategy
        get() = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
}

val ViewCompositionStrategy.Companion.b_2: DisposeOnDetachedFromWindowOrReleasedFromPoolStrategy
    get() = DisposeOnDetachedFromWindowOrReleasedFromPoolStrategy
