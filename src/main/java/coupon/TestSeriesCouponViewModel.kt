package coupon

// The coupon curtain's view model under the name and member names the curtain calls: it is the
// bottom-sheet view model of this package.

typealias TestSeriesCouponViewModel = SuperCouponBottomSheetViewModel

/** Records that the test-series curtain popup was shown. */
fun SuperCouponBottomSheetViewModel.markPopupShown() = setTestSeriesBottomCurtainPopupShown()

/** Loads the test-series curtain's coupon and promo item for the goal. */
fun SuperCouponBottomSheetViewModel.loadTestSeriesBottomCurtain(goalId: String) =
    getTestSeriesBottomCurtainData(goalId)

/** Loads the goal's title into goalTitle. */
fun SuperCouponBottomSheetViewModel.fetchGoalTitle(goalId: String) = getGoalTitle(goalId)
