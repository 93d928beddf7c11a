/*
 * A one-argument callback that passes a possibly null index to the presenter's setSelected for the
 * captured layer, with true as the third argument.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class SelectionChangeAction(
    private val owner: LayerPresenter,
    private val layer: StoryLayer
) : Lambda<Unit>(1), (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        owner.setSelected(layer, p1, true)
    }
}
