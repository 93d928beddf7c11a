package app.ui.modifier

/**
 * The [LayoutNodeWrapper] for a modifier that introduces alignment lines into the system.
 */
internal class AlignmentLinesWrapper(
    wrapped: LayoutNodeWrapper,
    modifier: AlignmentLinesModifier
) : ModifiedLayoutNodeWrapper<AlignmentLinesModifier>(wrapped, modifier) {
    /**
     * Registers with the node's alignment-line owner once this wrapper is attached to a node.
     */
    override fun onAttachNode() {
        super.onAttachNode()
        layoutNode.alignmentLinesOwner.register(this)
    }

    /**
     * Merges into a set, so a line reported by several wrappers appears once.
     */
    override fun collectAlignmentLines(): Set<AlignmentLine> {
        val result = mutableSetOf<AlignmentLine>()
        // Collects the lines of every wrapped wrapper down to the node's inner wrapper.
        var wrapper: LayoutNodeWrapper? = wrapped
        while (wrapper != null) {
            result += wrapper.collectAlignmentLines()
            // Stops at the inner wrapper, so wrappers beyond it, which belong to other nodes, are
            // never visited.
            if (wrapper == layoutNode.innerLayoutNodeWrapper) {
                break
            }
            wrapper = wrapper.wrapped
        }
        return result
    }
}
