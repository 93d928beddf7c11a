package goal.subscription

import analytics.attributes.DialogCopy
import analytics.attributes.ProductPricingState
import app.lanlarix.enrollment.AlnoLiaViewModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

// The plans page's view model, sheet and analytics attributes under the names the plans fragment
// calls them by.

fun AlnoLiaViewModel.getSubscriptions2(): List<AlnoLia> = getSubscriptions()

/** The page's component sequence (Loading, then Success with the components, or Error). */
fun AlnoLiaViewModel.getPageComponentsResult() = resultLiveData

/** Loads the page: its component sequence, and the goal, faculties and plans it names. */
fun AlnoLiaViewModel.loadAlnoLiaPage() = fetchSubScreenComponents()

/**
 * The view model is built for the goal of the fragment's arguments (its factory passes the same
 * id), so it already serves this goal and keeps its id.
 */
@Suppress("UNUSED_PARAMETER")
fun AlnoLiaViewModel.setGoalId(goalId: String) {}

fun AlnoLiaViewModel.getEvents() = eventLiveData

/** true when the coupon sheet is to open (the page's "apply coupon" taps). */
fun AlnoLiaViewModel.getCouponSheetEvent() = getLoadingEventLiveData()

/** The id of the plan the student picked ("-1": none). */
fun AlnoLiaViewModel.getSubscriptionSelectionEvent() = getSelectedGoalIdLiveData()

/** Inside the plans sheet, a chosen plan goes straight to payment. */
fun AlnoLiaBottomSheet.proceedToPurchase(alnoLia: AlnoLia) = startPayment(alnoLia)

// "apply_coupon_clicked": the goal, the plans offered and where the tap came from, in the fields
// ApplyCouponClickedEvent reads.
fun DialogCopy.setGoalId(value: String) { tooltipText = value }
fun DialogCopy.setGoalTitle(value: String) { helpText = value }
fun DialogCopy.setProductIds(value: String) { greeting = value }
fun DialogCopy.setProductNames(value: String) { farewell = value }
fun DialogCopy.setScreen(value: String) { signature = value }
fun DialogCopy.setCategory(value: String) { prompt = value }
fun DialogCopy.setProductCost(value: String) { reply = value }
fun DialogCopy.setClickSource(value: String) { label = value }

// The coupon-used event of a chosen plan, in the fields CouponUsedEvent reads.
fun ProductPricingState.setQuantity(value: Int) { itemCount = value }
fun ProductPricingState.setCurrency(value: String) { title = value }
fun ProductPricingState.setPrice(value: Int) { price = value.toDouble() }
fun ProductPricingState.setDiscount(value: Int) { discount = value.toDouble() }
fun ProductPricingState.setCoupon(value: String) { brand = value }
fun ProductPricingState.setProductId(value: String) { category = value }
fun ProductPricingState.setProductName(value: String) { subtitle = value }
fun ProductPricingState.setVariant(value: String) { imageUrl = value }
fun ProductPricingState.setScreen(value: String) { label = value }
fun ProductPricingState.setCategory(value: String) { note = value }
fun ProductPricingState.setValue(value: Int) { tax = value.toDouble() }
fun ProductPricingState.setOriginalPrice(value: Int) { total = value.toDouble() }
fun ProductPricingState.setPlatform(value: String) { code = value }
fun ProductPricingState.setGoalId(value: String) { sku = value }
fun ProductPricingState.setGoalTitle(value: String) { warning = value }

/** The id of the plan chosen for payment ("-1": none). */
fun AlnoLiaViewModel.getPaymentPlanIdLiveData() = getSelectedGoalIdLiveData()

/** Drops the applied coupon: the plans go back to their prices without it. */
fun AlnoLiaViewModel.clearAppliedCoupon() = resetSelection()
