package listeners

/** Asked to expand the bottom sheet that holds the search field (a touch on it does so). */
interface BottomSheetExpandedBehaviourListener {
    fun expandBottomSheet()
}
