package testseries.goal

import mitaro.PurchaseState

/**
 * goalCheapestSubscription may be null; goalId and goalTitle must always be supplied.
 */
data class TestSeriesLockedDialogFragmentUIModel (
    val goalId: String,
    val goalTitle: String,
    val goalCheapestSubscription: PurchaseState?,
)
