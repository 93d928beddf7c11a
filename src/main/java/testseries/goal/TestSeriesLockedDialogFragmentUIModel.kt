package testseries.goal

import mitaro.PurchaseState

/**
 * goalCheapestSubscription may be null; goalId and goalTitle must always be supplied.
 */
data class TestSeriesLockedDialogFragmentUIModel (
    val goalId: String,
    val goalTitle: String,
    val goalCheapestSubscription: PurchaseState?,
) {
    /** The goal's title, by the name the ZalteTia dialog reads. */
    val title: String
        get() = goalTitle

    /** The goal's purchase state, by the name the ZalteTia dialog reads. */
    val goal: PurchaseState?
        get() = goalCheapestSubscription
}
