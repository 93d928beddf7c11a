/*
 * A zero-argument callback that asks the presenter to refresh the captured layer target.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class RefreshLayerAction(
    private val owner: LayerPresenter,
    private val target: LayerTarget
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.refresh(target)
    }
}
