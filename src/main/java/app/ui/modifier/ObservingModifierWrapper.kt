/*
 * Runs the modifier's onObservedReadsChanged inside a snapshot observation whenever the wrapper is
 * attached or updated. When any value read during that run changes, reobserveReads calls
 * observeAndInvalidate again, which renews the observation. Modifier-local reads are answered
 * through getModifierLocal.
 */
package app.ui.modifier

internal class ObservingModifierWrapper(
    wrapped: LayoutNodeWrapper,
    modifier: ObserverModifier
) : ModifiedLayoutNodeWrapper<ObserverModifier>(wrapped, modifier), ObserverModifierNode {

    override fun <T> readModifierLocal(modifierLocal: ModifierLocal<T>) =
        getModifierLocal(modifierLocal)

    private fun observeAndInvalidate() {
        // When shouldObserve is false, the block is not run and no read tracking is set up.
        if (!shouldObserve) {
            return
        }
        layoutNode.requireOwner().snapshotObserver.observeReads(
            target = this,
            onValueChangedForScope = reobserveReads,
            block = {
                modifier.onObservedReadsChanged(this)
            }
        )
    }

    override fun onAttached() {
        super.onAttached()
        observeAndInvalidate()
    }

    override fun onUpdated() {
        super.onUpdated()
        observeAndInvalidate()
    }

    companion object {
        // Observes the wrapper again once a value read during the last observation changes.
        private val reobserveReads: (ObservingModifierWrapper) -> Unit = { it.observeAndInvalidate() }
    }
}
