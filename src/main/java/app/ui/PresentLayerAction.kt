/*
 * A zero-argument callback that marks the presenter as presented before running its present
 * action.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class PresentLayerAction(
    private val owner: LayerPresenter
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.isPresented = true
        owner.presentAction()
    }
}
