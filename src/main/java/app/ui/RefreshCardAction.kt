/*
 * A zero-argument callback that asks the presenter to refresh the captured view holder when it is
 * invoked.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class RefreshCardAction(
    private val owner: LayerPresenter,
    private val container: ViewHolder
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.refresh(container)
    }
}
