/*
 * Hosts a goal-subscription screen opened from deep-link arguments, with an optional coupon code
 * to apply first. onCreateView must read the arguments before anything touches viewModel, because
 * its factory captures goalId and goalSubsIds. Content fetches subscriptions once. Its primary
 * action either opens the coupon sheet with the incoming code or goes straight to subscription.
 * Coupon results flow from the coupon view model's applyResult through handleResult and
 * handleSuccess back into the shared AlnoLiaViewModel, which also emits the loading events that
 * open the sheet.
 */
package alnolia.deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.coupons.ApplyCouponSheet
import app.lanlarix.enrollment.AlnoLiaViewModel
import app.theme.ComposeFragment
import app.toast.asLiveData
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import coupon3.DynamicCouponViewModelV2 as DynamicCouponViewModel
import goal.subscription.AlnoLiaBottomSheet
import event.Event
import messages.EventObserver

class AlnoLiaDeeplinkFragment : ComposeFragment() {

    companion object Factory {

        /**
         * Keys written here must match those read in onCreateView; note the mixed-case
         * "coupon_Code" key.
         */
        fun newInstance(goalId: String, goalTitle: String, subIds: String, couponCode: String,
                        screen: String,): AlnoLiaDeeplinkFragment {
            return AlnoLiaDeeplinkFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                    putString("goal_subs_ids", subIds)
                    putString("coupon_Code", couponCode)
                    putString("screen", screen)
                }
            }
        }
    }

    private var goalSubsIds = ""
    /**
     * Holds the deep-link coupon only until the first primary-action tap consumes it.
     */
    private var couponCode = ""
    private lateinit var goalId: String
    /**
     * Scoped to the activity, so the factory runs only when the activity has no AlnoLiaViewModel
     * yet; later fragments reuse the existing instance with its original ids.
     */
    private val viewModel by viewModels<AlnoLiaViewModel>({requireActivity()}) {
        SimpleViewModelFactory(AlnoLiaViewModel::class) {
            AlnoLiaViewModel(goalId, goalSubsIds)
        }
    }
    /**
     * Identifies this goal's subscriptions as the coupon target, with itemId always equal to
     * goalId.
     */
    private fun buildItemParams(): Map<String, String> = mapOf(
        "_for"    to "goal",
        "itemType" to "goalSubs",
        "itemId"   to goalId
    )
    private fun buildCouponBundle(): DynamicCouponBundle {
        val params = buildItemParams()
        return DynamicCouponBundle(
            _for     = params.getValue("_for"),
            itemType = params.getValue("itemType"),
            itemId   = params.getValue("itemId")

        ).also {
            // The goal id doubles as the predefined product id for coupon lookup.
            it.predefinedProductIds = params.getValue("itemId")


        }
    }
    // Creates the coupon view model only once and listens for coupon apply results
    private fun setupDynamicCoupon() {
        // The guard keeps a single coupon view model and a single applyResult observer however
        // often the primary action runs.
        if (!::dynamicCouponViewModelV2.isInitialized) {
            val couponFactory = SimpleViewModelFactory(DynamicCouponViewModel::class) {
                DynamicCouponViewModel(
                    repo   = DynamicCouponRepository(),
                    dynamicCouponBundle = buildCouponBundle(),

                )
            }
            // Scoped to this fragment, unlike viewModel, so it is cleared with the fragment.
            dynamicCouponViewModelV2 = ViewModelProvider(this, couponFactory)
                .get(DynamicCouponViewModel::class.java)

            // Coupons are requested for the subscription ids that the shared view model reports as
            // a CSV.
            val ids = viewModel.getSubscriptionIdsCsv()
            dynamicCouponViewModelV2.getCoupons(ids)

            dynamicCouponViewModelV2.applyResult.asLiveData().observe(viewLifecycleOwner) { result ->
                handleResult(result)
            }
        }
    }
    lateinit var dynamicCouponViewModelV2: DynamicCouponViewModel
    private var bottomSheet: ApplyCouponSheet? = null
    // Shows the coupon sheet, optionally with a coupon to apply directly, or dismisses it
    private fun showCouponSheet(isVisible: Boolean,directCoupon:String="") {
        // While detached (context null), neither branch runs, so nothing is shown or dismissed.
        if (isVisible && context != null) {
            val bundle = buildCouponBundle()
            val args = Bundle().apply {
                putParcelable("bundle", bundle)
                putString("screen", arguments?.getString("screen"))
                // A blank directCoupon leaves the key out, so the sheet opens without a
                // preselected code.
                if (!directCoupon.isBlank()) {
                    putString("direct_coupon", directCoupon)
                }
            }
            // Prevents showing a second sheet while the current one is already attached.
            if (bottomSheet?.isAdded != true) {
                bottomSheet = ApplyCouponSheet.newInstance(args, viewModel)
                bottomSheet!!.show(parentFragmentManager,"")
            }
        } else if (context != null) {
            // Dismisses only a sheet that is still attached to a fragment manager.
            if (bottomSheet?.isAdded == true) {
                bottomSheet?.dismiss()
            }
        }
    }
    private fun handleResult(result: RequestResult<*>) {
        // Only successes have an effect; Loading and Error are ignored here.
        when (result) {
            is RequestResult.Loading -> { }
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error   -> {  }
        }
    }
    private fun handleSuccess(result: RequestResult.Success<*>) {
        val data = result.data
        // Success data of any other type is ignored; a null couponCode is passed on as an empty
        // string.
        if (data is CouponCodeResponse) {
            val couponResp = data
            val couponCode = couponResp.couponCode
            viewModel.onCouponApplied(couponResp, couponCode.orEmpty(),requireContext() ,arguments?.getString("screen")?:"")
        }
    }

    private fun subscribeGoal() {
        // Uses the first subscription from the shared view model and attaches this goal's coupon
        // bundle to it before payment or selection.
        val currentSub = viewModel.getSubscriptions().get(0)
        val bundle = Bundle()
        currentSub.dynamicCouponBundle = buildCouponBundle()
        val parent = parentFragment

        // When hosted inside AlnoLiaBottomSheet, payment starts directly; otherwise a
        // selection event goes to the shared viewModel's observers.
        if (parent is AlnoLiaBottomSheet) {
            parent.startPayment(currentSub)
        } else {
            viewModel.eventLiveData.value =  Event(AlnoLiaViewModel.ViewModelEvent.SubscriptionSelectedEvent(alnoLia = currentSub))
        }
    }

    @Composable
    override fun Content(){
        val scaffoldState = rememberScaffoldState()

        // Keyed on Unit, so subscriptions are fetched once when the composition enters, not on
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.fetchSubscriptions()
        }

        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = {
                scaffoldState.snackbarHostState
            }
        ) {
            PaymentStatusContent(viewModel,{
                // With a deep-link coupon, the first tap opens the sheet with that code and clears
                // it, so a second tap falls through to subscribeGoal. The coupon view model is
                // created only after the sheet is requested.
                if (couponCode.isNotEmpty()) {
                    showCouponSheet(true,couponCode)
                    couponCode = ""
                    setupDynamicCoupon()
                } else {
                    subscribeGoal()
                }
            },
                { subscribeGoal() },
                { requireActivity().finish() })
        }

        // Registered once per composition, so recompositions add no further observers on
        // loadingEventLiveData.
        LaunchedEffect(Unit) {
            initViewModelObservers()
        }
    }
    fun initViewModelObservers() {
        // Only true loading events open the sheet; false events do not dismiss it.
        viewModel.getLoadingEventLiveData().observe(viewLifecycleOwner, EventObserver{ loading->
            if (loading) {
                showCouponSheet(loading)
            }
        })

    }

    fun closeActivity() {
        activity?.finish()
    }


    /**
     * Arguments are read before super builds the view, so the lazy viewModel sees goalId and
     * goalSubsIds. A missing goal_id or goal_title throws, while the title value itself is
     * discarded.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            goalId = it.getString("goal_id")?:throw IllegalArgumentException("Goal Id Missing")
            it.getString("goal_title")?:throw IllegalArgumentException("Goal Title Missing")
            goalSubsIds = it.getString("goal_subs_ids","")
            couponCode = it.getString("coupon_Code","")
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
