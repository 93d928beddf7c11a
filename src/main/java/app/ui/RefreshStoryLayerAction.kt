/*
 * A zero-argument callback that passes the captured g1_2 layer to the presenter's refresh method
 * when it is invoked.
 */
package app.ui

import com.fentavio.peltedor.storylypresenter.storylylayer.g1_2
import kotlin.jvm.internal.Lambda

class RefreshStoryLayerAction(
    private val owner: LayerPresenter,
    private val layer: g1_2
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.refresh(layer)
    }
}
