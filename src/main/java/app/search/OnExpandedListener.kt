package app.search

import listeners.BottomSheetExpandedBehaviourListener

/**
 * Told when the search view asks to be expanded (the search view in a bottom sheet calls it on a
 * touch, as a BottomSheetExpandedBehaviourListener).
 */
interface OnExpandedListener : BottomSheetExpandedBehaviourListener {
    fun onExpanded()

    override fun expandBottomSheet() {
        onExpanded()
    }
}
