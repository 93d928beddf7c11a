/*
 * Runs a checkout screen for one product: it shows the product from the activity-scoped
 * AllPaymentsViewModel purchase model, lists payment partners, and lets the user apply or remove
 * coupons, pick EMI plans, pay instalments or claim a zero-cost product. Most changes follow one
 * path: a handler builds or edits a ToPurchaseModel and sets it on the purchase LiveData, whose
 * observer rebinds the product views and emits an EmiState event that picks which payment panel is
 * shown. Coupon, pass, EMI and payment view models are shared through the activity, while the goal
 * view model belongs to this fragment. init must call setupListeners before
 * initViewModelObservers, because the goal observer is only registered if that view model already
 * exists.
 */
package app.payment

import app.payment.partner.EmiAdapter
import app.payment.partner.PaymentMediumAdapter
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Paint
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.attributes.PaymentTypeSelectedAttributes
import analytics.attributes.ProductPricingState
import analytics.attributes.TradeSummary
import bindings.FragmentAllPaymentBinding
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.allPayments.fragment.CouponAppliedDialog
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CouponUsedEvent
import com.dornerio.tbapp.analytics.analytics_events.PaymentTypeSelectedEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent2
import com.dornerio.tbapp.analytics.analytics_events.PurchasedSelectCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.CouponAppliedModel
import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.PaymentPartnersDetails
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.toPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepo
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.payment.R as PaymentR
import com.dornerio.tbapp.resource_module.R as ResR
import common.Event
import messages.EventObserver
import messages.MessageHelper
import app.coupons.ApplyCouponSheet
import app.coupon.CouponCodeApplyViewModel as ApplyCouponSheetViewModel
import app.coupon.CouponSharedViewModel
import solvavio.EmiAccessViewModel
import event.Event as OneTimeEvent
import app.lanlarix.enrollment.AlnoLiaViewModel
import app.payment.helpers.InstalmentHelper
import helpers.getEmiDurationText
import payment.bottomsheet.PayInPartsBottomSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.download4.PassOfferTimers
import app.pass.sheet.PassViewModelFactory
import app.pass.sheet.TbPassBottomSheetViewModel
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModel.EmiState
import allpayments.viewmodel.AllPaymentsViewModelFactory
import app.toast.asLiveData
import utils.exhaustive
import app.viewmodel2.SimpleViewModelFactory
import app.image.ToastUtils
import viewutils.setOnClick

class AllPaymentFragment() : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment and sheet in AllPaymentsActivity sees the same
     * purchase model and EMI state. The factory casts requireActivity() to AllPaymentsActivity, so
     * first use throws ClassCastException under any other host.
     */
    private val paymentViewModel by lazy {
        ViewModelProvider(
                requireActivity(),
                AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity)
        ).get(AllPaymentsViewModel::class.java)
    }

    /**
     * Activity-scoped, so the factory builds it with a new CouponRepo only when no instance exists
     * yet. Its couponCodeResult is routed to onCouponCodeResult.
     */
    private val dynamicCouponViewModel by lazy {
        ViewModelProvider(requireActivity(), SimpleViewModelFactory(ApplyCouponSheetViewModel::class) {
            ApplyCouponSheetViewModel(CouponRepo())
        }).get(ApplyCouponSheetViewModel::class.java)
    }

    /**
     * Holds the passes, the selected pass, coupon errors and pending coupon details for globalPass
     * products. Despite its name it is a TbPassBottomSheetViewModel.
     */
    private val couponViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            PassViewModelFactory(
                resources
            )
        ).get(TbPassBottomSheetViewModel::class.java)
    }

    /**
     * Built with the default factory and shared through the activity. It holds the typed coupon
     * code and the validity results handled in onCouponValidityObserved.
     */
    private val couponCodeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CouponSharedViewModel::class.java)
    }

    /**
     * Its emiOptionId drives selectEmiOption and is read by the Continue button of the pay-in-full
     * panel. setProductId("-1") is used wherever the pay-in-full choice must be reset.
     */
    private val emiViewModel by lazy {
        ViewModelProvider(requireActivity(), SimpleViewModelFactory(EmiAccessViewModel::class) {
            EmiAccessViewModel(resources)
        }).get(EmiAccessViewModel::class.java)
    }

    /**
     * One adapter instance is attached to rvEmiOptions again each time showPayInFullOption runs.
     */
    private val emiAdapter by lazy { EmiAdapter(requireContext(), emiViewModel) }

    /**
     * Created only for ZaltetiaCourse products that carry a goal bundle, and stays null
     * otherwise. Every use must tolerate null.
     */
    private var goalViewModel: AlnoLiaViewModel? = null

    /**
     * Holds only the most recently opened coupon sheet, because each call of showCouponBottomSheet
     * replaces it. onDestroy therefore dismisses that latest sheet only.
     */
    private var dynamicCouponSheet: ApplyCouponSheet? = null
    private var howItWorksSheet: PayInPartsBottomSheet? = null

    /**
     * Set in onResume when a share link is ready.
     */
    private var paymentLinkSheet: PaymentLinkShareSheet? = null

    private var couponDialog: CouponAppliedDialog? = null
    /**
     * Pending content for the coupon-applied dialog. showAppliedCouponDialog consumes it and sets
     * it back to null, so each stored model is shown at most once.
     */
    private var appliedCouponModel: CouponAppliedModel? = null

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAllPaymentBinding

    /**
     * Assigned in initRV, which setupListeners skips when there is no purchase model.
     */
    lateinit var adapter: PaymentMediumAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, PaymentR.layout.fragment_all_payment, container, false)
        return binding.root
    }

    /**
     * Dialogs and sheets are dismissed here so they do not outlive the fragment. The sheets use
     * dismissAllowingStateLoss because state may already be saved by now.
     */
    override fun onDestroy() {
        super.onDestroy()
        dynamicCouponSheet?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        dynamicCouponSheet = null
        couponDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        couponDialog = null

        howItWorksSheet?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        howItWorksSheet = null

        paymentLinkSheet?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The view model flag says a payment link is ready to share. Resetting it right after showing
     * the sheet keeps later resumes from opening the sheet again.
     */
    override fun onResume() {
        super.onResume()
        if (paymentViewModel.isShareLinkReadyState()) {
            paymentLinkSheet = PaymentLinkShareSheet.newInstance()
            paymentLinkSheet?.show(parentFragmentManager, "paymentLinkShareBottomSheet")
            paymentViewModel.setShareLinkReady(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    /**
     * setupListeners creates goalViewModel for ZaltetiaCourse goals, and initViewModelObservers
     * only observes that view model if it is already non-null, so the two calls must stay in this
     * order.
     */
    fun init(){
        setupListeners()
        initViewModelObservers()
    }

    /**
     * Passing null cancels a pending dialog. The stored model is shown later by
     * showAppliedCouponDialog, which runs when the product turns free or the EMI list arrives
     * empty.
     */
    fun setAppliedCouponModel(model: CouponAppliedModel?) {
        appliedCouponModel = model
    }

    private fun setupListeners() {
        // Reads a snapshot of the purchase model. With no model it calls finishWithNoProduct and
        // returns before any listener, the goal view model or the RecyclerView is set up.
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return (activity as AllPaymentsActivity).finishWithNoProduct()

        // The listener captures this snapshot, not the current LiveData value. Removal therefore
        // restores costWithoutCoupon and emisWithoutCoupon from the model as it was when the
        // listeners were set.
        binding.couponCodeTv.setOnClickListener {
            onCouponRemoveClick(model)
        }

        if (model.productCategory == "globalPass") {
            // Passes are cleared and loaded again for this product. The chosen pass then comes
            // back through getSelectedPassLiveData to onGlobalPassChanged, which rebuilds the
            // purchase model.
            couponViewModel.clearPasses()
            couponViewModel.loadPasses(model.productId)
        } else if ("ZaltetiaCourse".equals(model.productCategory, true)) {
            // The goal view model is keyed by the bundle's goalId and the product id, and is
            // scoped to this fragment rather than the activity. Without a goalBundle it stays
            // null, and the ZaltetiaCourse coupon sheet is never opened.
            model.goalBundle?.let { bundle ->
                goalViewModel = ViewModelProvider(this@AllPaymentFragment, SimpleViewModelFactory(AlnoLiaViewModel::class) {
                    AlnoLiaViewModel(bundle.goalId, model.productId)
                }).get(AlnoLiaViewModel::class.java)
                goalViewModel?.loadGoalSubscriptions()
            }
        }

        initRV()

        binding.couponCodeLayout.moreOfferTv.setOnClick {
            showCouponBottomSheet()
        }

        binding.backArrowIv.setOnClick {
            activity?.onBackPressed()
        }

        // Reads the model when the button is clicked and sends a null coupon code as an empty
        // string. The result comes back through freeProductOrderLiveData to handleFreeOrderResult.
        binding.freeButtonClaimBt.setOnClick {
            paymentViewModel.getPurchaseModelLiveData().value?.let {
                paymentViewModel.createFreeProductOrder(
                        it.productId,
                        it.productType,
                        it.couponCode ?: ""
                )
            }
        }
    }

    private fun initRV() {
        // The progress bar starts hidden. The EMI states turn it back on while option panels are
        // open.
        hidePaymentProgress()

        val smoothScrollLayoutManager: LinearLayoutManager = SmoothScrollLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        smoothScrollLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)

        binding.recyclerView.layoutManager = smoothScrollLayoutManager
        // The partner list starts empty. showPaymentPartners fills it once getPaymentPartnerInfo
        // succeeds.
        adapter = PaymentMediumAdapter(paymentViewModel, viewLifecycleOwner)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Returns the product to its price before the coupon. It restores cost and EMI plans, clears
     * the coupon in the shared view models, then re-applies the selected pass or goal subscription
     * so category pricing is computed again without the coupon.
     */
    private fun onCouponRemoveClick(model: ToPurchaseModel) {
        // EmiEmpty hides the EMI and payment-part panels, but only when the product had plans
        // without the coupon. The rebind that follows emits a new state that fits the restored
        // plans.
        model.emisWithoutCoupon?.let {
            if (it.isNotEmpty()) {
                paymentViewModel.getEmiStateLiveData().value = Event(EmiState.EmiEmpty)
            }
        }

        // Restore the emi options of the product without the coupon
        val emis = ArrayList<Emi>().apply {
            model.emisWithoutCoupon?.let {
                // Copies leave the stored emisWithoutCoupon objects untouched, and resetting
                // isSelected means the restored list starts with no plan ticked.
                for (emi in it) add(emi.copy(isSelected = false))
            }
        }

        // setValue calls onProductModelChanged at once for active observers, so the views rebind
        // with the restored cost and an empty coupon before the category branch below runs.
        paymentViewModel.getPurchaseModelLiveData().value = model.copy(
                cost = model.costWithoutCoupon,
                couponCode = "",
                emis = emis
        )
        couponCodeViewModel.setCouponCode("")
        couponCodeViewModel.resetCoupon()

        // For passes and goal subscriptions the restored model is replaced again by one built from
        // the selected pass or subscription. Other categories keep the restored model.
        when {
            model.productCategory.equals("globalPass", true) -> {
                couponViewModel.removeCoupon()
                applyPass(couponViewModel.getSelectedPass())
            }
            "ZaltetiaCourse".equals(model.productCategory, true) -> {
                goalViewModel?.run {
                    clearCoupon()
                    applyAlnoLia(getSubscriptionById(getSelectedSubscriptionId()))
                }
            }
        }

        // applyPass and applyAlnoLia store a pending dialog model whenever the coupon code is
        // blank, and it is blank now. Clearing it here keeps a coupon-applied dialog from
        // appearing later, when the product turns free or the EMI list arrives empty.
        appliedCouponModel = null
    }

    @SuppressLint("SetTextI18n")
    private fun bindProductDetails(model: ToPurchaseModel) {
        binding.productTitle.text = model.title

        // The pass icon is added only for GlobalPass, matched without regard to case.
        if ("GlobalPass".equals(model.productCategory, true))
            binding.productTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResR.drawable.ic_pass, 0)

        binding.oldPrice.text = model.oldCost.toString()
        binding.oldPrice.paintFlags = binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.price.text = "₹ ${model.cost}"
        // The struck-through old price only appears when a discount exists. For example, cost 900
        // and oldCost 1200 show both prices, while 1200 and 1200 hide the old one.
        if (model.cost == model.oldCost) {
            binding.oldPrice.visibility = View.GONE
        } else {
            binding.oldPrice.visibility = View.VISIBLE
        }

        // A null or blank code shows the coupon entry group. Any other code shows the applied
        // group with the code as the remove target.
        if (model.couponCode.isNullOrBlank()) {
            binding.couponAppliedGroup.visibility = View.GONE
            binding.couponGroup.visibility = View.VISIBLE
        } else {
            binding.couponGroup.visibility = View.GONE
            binding.couponAppliedGroup.visibility = View.VISIBLE
            binding.couponCodeTv.text = model.couponCode

            // A passDays discount is extra duration rather than money: discountValue becomes
            // duration text that replaces {duration} in the x_extra string. With no context,
            // discountTv keeps its previous text.
            if(model.discountType == "passDays"){
                val days = context?.let {
                    DateFormatting.getDurationText(
                        model.discountValue,
                        it
                    )
                }
                context?.let {
                    if (days != null) {
                        binding.discountTv.text = (it.getString(ResR.string.x_extra)).replace("{duration}", days)
                    }
                }
            }else{
                // For a money discount this shows the difference, e.g. oldCost 1200 and cost 900
                // give "- ₹  300".
                binding.discountTv.text = "- ₹  ${model.oldCost - model.cost}"
            }

            // finalPrice is only refreshed here in the coupon branch. The EMI and instalment
            // panels also write to it.
            binding.finalPrice.text = "₹ ${model.cost}"
        }


        showDiscountPercent(binding.tvOff, model)
        showOfferTimer(binding.watchIv, binding.tvTime, model)

        // Instalment mode takes priority over EMI plans. A product with neither emits no EmiState,
        // so whatever panel was last shown stays on screen.
        if (model.isPaymentInInstalment()) {
            paymentViewModel.getEmiStateLiveData().value = Event(EmiState.EmiEnabled())
        }
        else if (model.isEMIAvailable()) {

            // A plan already ticked in model.emis is shown as the chosen payment. Otherwise "-1"
            // stands for pay in full: the EMI view model is reset and the option list opens with
            // the pay-in-full row ticked.
            val emi = model.emis?.find { it.isSelected }
            if (emi != null) {
                paymentViewModel.getEmiStateLiveData().value = Event(EmiState.EmiSelected(emi))
            } else {
                emiViewModel.setProductId("-1")
                paymentViewModel.getEmiStateLiveData().value = Event(EmiState.EmiIdSelected("-1"))
            }
        }
    }

    private fun showAppliedCouponDialog() {
        // Returns without doing anything when no dialog model is pending. The dialog is tied to
        // the fragment lifecycle and bound after show, and the pending model is then consumed.
        val model = appliedCouponModel ?: return
        couponDialog = CouponAppliedDialog.create(requireContext(), lifecycle)
        couponDialog?.show()
        couponDialog?.bindModel(model)
        appliedCouponModel = null
    }

    /**
     * Opens the coupon sheet that matches the product category. The coupon argument is passed on
     * as direct_coupon, and only for ZaltetiaCourse. Other categories do nothing.
     */
    private fun showCouponBottomSheet(coupon: String = "") {
        if (context == null) {
            return
        }
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        // The selectCourse sheet gets a new bundle with fixed type strings and the product id as
        // its predefined ids. newWithCouponApply may return null, in which case no sheet opens and
        // dynamicCouponSheet becomes null.
        if ("selectCourse".equals(model.productCategory, true)) {
            val dynamicCouponBundle = Bundle()
            var couponBundle = DynamicCouponBundle("select", "Select", model.productId)
            couponBundle.predefinedProductIds = model.productId
            dynamicCouponBundle.putParcelable("bundle", couponBundle)
            dynamicCouponSheet =
                    ApplyCouponSheet.newWithCouponApply(dynamicCouponBundle, dynamicCouponViewModel)?.also {
                        if (!it.isAdded) {
                            it.show(childFragmentManager, "")
                        }
                    }
        }
        else if ("GlobalPass".equals(model.productCategory, true)) {
            // Passes reuse the model's own dynamicCouponBundle, which may be null, and hand the
            // sheet the pass view model.
            val dictionary = Bundle()
            dictionary.putParcelable("bundle", model.dynamicCouponBundle)
            dynamicCouponSheet = ApplyCouponSheet.newWithPassViewModel(dictionary, couponViewModel)
            if (!dynamicCouponSheet!!.isAdded) {
                dynamicCouponSheet!!.show(childFragmentManager, "")
            }
        }
        else if ("ZaltetiaCourse".equals(model.productCategory, true) && goalViewModel != null) {
            val dictionary = Bundle()
            val dynamicCouponBundle = model.dynamicCouponBundle
            // This writes predefinedProductIds into the bundle object that the purchase model
            // holds, not into a copy.
            dynamicCouponBundle?.predefinedProductIds = model.productId
            dictionary.putParcelable("bundle", dynamicCouponBundle)
            if (coupon.isNotBlank()) dictionary.putString("direct_coupon", coupon)
            dynamicCouponSheet = ApplyCouponSheet.newWithVerification(dictionary, goalViewModel!!)
            if (!dynamicCouponSheet!!.isAdded) {
                dynamicCouponSheet!!.show(childFragmentManager, "")
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so all of them are removed when the view is
     * destroyed and added again by init on the next view.
     */
    private fun initViewModelObservers() {
        paymentViewModel.run {
            getPurchaseModelLiveData().observe(viewLifecycleOwner, Observer {
                onProductModelChanged(it)
            })
            getPaymentPartnersLiveData().observe(viewLifecycleOwner, Observer { result ->
                onPaymentPartnersResult(result)
            })
        }

        dynamicCouponViewModel.couponCodeResult.asLiveData().observe(viewLifecycleOwner, Observer { result ->
            onCouponCodeResult(result)
        })

        couponCodeViewModel.run {
            couponCodeLiveData.asLiveData().observe(viewLifecycleOwner, Observer { result ->
                onCouponResponseObserved(result)
            })

            validityLiveData.observe(viewLifecycleOwner, Observer { response ->
                onCouponValidityObserved(response)
            })
        }

        couponViewModel.run {
            getCouponErrorLiveData().observe(viewLifecycleOwner, Observer { selectPass ->
                onCouponTextChanged(selectPass)
            })

            getSelectedPassLiveData().observe(viewLifecycleOwner, Observer {
                onGlobalPassChanged(it)
            })
        }

        // Only registered when setupListeners created a goal view model. Other categories never
        // observe goal changes.
        goalViewModel?.getSelectedGoalIdLiveData()?.observe(viewLifecycleOwner, Observer<String> {
            onAlnoLiaChanged(it)
        })

        paymentViewModel.run {
            emiListLiveData.observe(viewLifecycleOwner, Observer {
                onEmiListChanged(it)
            })
            freeProductOrderLiveData.observe(viewLifecycleOwner, EventObserver {
                handleFreeOrderResult(it)
            })
            // Each EmiState picks a panel. EmiEnabled opens the instalment choice, and its
            // Continue button leads to EmiDuePayments or PayRemaining. EmiIdSelected lists plans
            // next to pay in full, and its Continue button leads to EmiLoading (pay in full) or
            // EmiSelected. The Change link on EmiSelected, EmiLoading, EmiDuePayments and
            // PayRemaining sends the user back to the matching list. EmiEmpty hides both panels.
            getEmiStateLiveData().observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    is EmiState.EmiEnabled -> {
                        hideCouponSection()
                        showPaymentProgress()
                        openInstalmentChoiceUI(it.showNextInstalment)
                        hideSelectedPaymentPart()
                    }
                    is EmiState.EmiDuePayments -> {
                        hideCouponSection()
                        showPayableAmount(it.amount)
                        showPartialPaymentOption(it.amount, it.isAllDue)
                        hidePaymentProgress()
                    }
                    is EmiState.PayRemaining -> {
                        hideCouponSection()
                        showPayableAmount(it.amount)
                        showPayRemainingOption(it.amount)
                        hidePaymentProgress()
                    }
                    is EmiState.EmiEmpty -> {
                        hideEmiOptionsView()
                        hidePaymentProgress()
                        hidePaymentPartLayout()
                    }
                    is EmiState.EmiIdSelected -> {
                        showPayInFullOption(it.emiId)
                        showPaymentProgress()
                        hidePaymentPartLayout()
                    }
                    is EmiState.EmiSelected -> {
                        hideEmiOptionsView()
                        hidePaymentProgress()
                        showEmiPaymentOption(it.emi)
                    }
                    is EmiState.EmiLoading -> {
                        hideEmiOptionsView()
                        hidePaymentProgress()
                        showPayInOneTimeOption()
                    }
                }.exhaustive
            })
        }

        // Each plan id set in the EMI view model marks the matching plan as selected in the
        // current model's list.
        emiViewModel.emiOptionId.asLiveData().observe(viewLifecycleOwner, Observer {
            onEmiSelectionChanged(it)
        })
        // A non-null coupon code from the payment view model opens the coupon sheet with that
        // code. Null, which applyAlnoLia sets after using the code, is ignored.
        paymentViewModel.getCouponCodeLiveData().asLiveData().observe(viewLifecycleOwner, Observer {
            onEmiPaymentChanged(it)
        })
    }

    private fun openInstalmentChoiceUI(isNextInstalmentSelected: Boolean) {
        // Needs instalment details on the model, and returns without doing anything otherwise. It
        // works out which instalments are due and what is left unpaid, then either moves straight
        // to paying the dues or shows a choice between the next instalment and the whole remaining
        // amount.
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        val instalmentDetails = model.instalmentDetails ?: return

        val duePayments = instalmentDetails.duePayments
        val pendingAmount = instalmentDetails.pendingAmount

        // 1-based positions of the due instalments
        val dueInstalmentNumbers = ArrayList<Int>()
        // Maps due ids to 1-based positions. For example, with payments [a, b, c, d] and dues [b,
        // c], dueInstalmentNumbers becomes [2, 3]. An id listed twice among the dues is added
        // twice, and an id with no match adds nothing.
        for (dueInstalmentId in duePayments) {
            instalmentDetails.instalmentPayments.forEachIndexed { index, instalment ->
                if (instalment.instalmentId == dueInstalmentId) {
                    dueInstalmentNumbers.add(index + 1)
                }
            }
        }

        var remainingAmount = 0.0
        var unpaidCount = 0
        // Sums only entries whose status is exactly "unpaid". If b, c and d are unpaid at 500.0
        // each, remainingAmount is 1500.0 and unpaidCount is 3.
        for (instalment in instalmentDetails.instalmentPayments) {
            if (instalment.status == "unpaid") {
                remainingAmount += instalment.amount
                unpaidCount++
            }
        }

        // Only the counts are compared. In the example, 2 dues against 3 unpaid gives false and
        // the choice UI is shown, while 3 dues against 3 unpaid skips the choice.
        val isAllUnpaidDue = duePayments.size == unpaidCount
        // InstalmentHelper turns the positions and the all-due flag into the selection description
        // the view model keeps.
        paymentViewModel.setSelectedInstalments(InstalmentHelper.describeIndex(dueInstalmentNumbers, isAllUnpaidDue))

        if (isAllUnpaidDue) {
            // Every unpaid instalment is due, so move on to paying them after a short delay
            paymentViewModel.viewModelScope.launch {
                delay(1000L)
                paymentViewModel.getEmiStateLiveData().postValue(
                        Event(EmiState.EmiDuePayments(dueInstalmentNumbers, pendingAmount, true))
                )
            }
            return
        }

        // The next-instalment row shows pendingAmount from the details, and the pay-remaining row
        // shows the sum of all unpaid instalments.
        binding.instalmentLayout.nextInstalmentTv.text = paymentViewModel.nextInstalmentTitle
        binding.instalmentLayout.instalmentContainer.visibility = View.VISIBLE
        binding.instalmentLayout.tvNextInstalmentPrice.text = "₹ $pendingAmount"
        binding.instalmentLayout.payRemainingTv.text = "Pay the remaining"
        binding.instalmentLayout.tvTvPayRemainingPrice.text = "₹ $remainingAmount"

        // This local copy is captured by every row listener and by Continue, so Continue acts on
        // whichever row was tapped last, starting from the requested preselection.
        var nextInstalmentSelected = isNextInstalmentSelected
        if (isNextInstalmentSelected) {
            selectNextInstalmentOption()
        } else {
            selectPayRemainingOption()
        }

        binding.instalmentLayout.run {
            clNextInstalment.setOnClick {
                nextInstalmentSelected = true
                selectNextInstalmentOption()
            }
            ivNextInstalment.setOnClick {
                nextInstalmentSelected = true
                selectNextInstalmentOption()
            }
            tvNextInstalmentPrice.setOnClick {
                nextInstalmentSelected = true
                selectNextInstalmentOption()
            }
            nextInstalmentTv.setOnClick {
                nextInstalmentSelected = true
                selectNextInstalmentOption()
            }
            clPayRemaining.setOnClick {
                nextInstalmentSelected = false
                selectPayRemainingOption()
            }
            ivPayRemaining.setOnClick {
                nextInstalmentSelected = false
                selectPayRemainingOption()
            }
            tvTvPayRemainingPrice.setOnClick {
                nextInstalmentSelected = false
                selectPayRemainingOption()
            }
            payRemainingTv.setOnClick {
                nextInstalmentSelected = false
                selectPayRemainingOption()
            }
        }

        // Used only in the analytics labels, e.g. 4 instalments give "Installments-4".
        val instalmentCount = model.instalmentDetails?.instalmentPayments?.size ?: 0

        // With dues [2, 3], choosing the next instalment logs "Installment-2,3" and emits
        // EmiDuePayments with isAllDue false, which keeps its Change link. Choosing the rest emits
        // PayRemaining with the unpaid sum.
        binding.instalmentLayout.btnContinue.setOnClick {
            val state: Event<EmiState> = if (nextInstalmentSelected) {
                logInstalmentEventFor(
                        "Installments-$instalmentCount",
                        "Installment-${dueInstalmentNumbers.joinToString(",")}"
                )
                Event(EmiState.EmiDuePayments(dueInstalmentNumbers, pendingAmount, false))
            } else {
                logRemainingPaymentStarted("Installments-$instalmentCount", "RemainingAmount")
                Event(EmiState.PayRemaining(remainingAmount))
            }
            paymentViewModel.getEmiStateLiveData().value = state
        }
    }

    /**
     * Needs at least one payment structure, since the first structure's amount is shown as both
     * the per-period price and the final price. Change goes back to the option list with this
     * plan's id, so pay in full is not ticked there.
     */
    private fun showEmiPaymentOption(emi: Emi) {
        binding.paymentPartLayout.visibility = View.VISIBLE
        binding.tvPaymentPartTitle.text = "Pay in ${emi.split} parts"
        binding.tvPaymentPartChange.visibility = View.VISIBLE
        binding.tvPaymentPartAmount.visibility = View.GONE
        binding.tvPaymentPartPrice.visibility = View.VISIBLE
        binding.tvPaymentPartPrice.text = "₹ ${emi.emiPaymentStructures[0].amount}"
        binding.tvPaymentPartPeriod.visibility = View.VISIBLE
        binding.tvPaymentPartPeriod.text = "per ${getEmiDurationText(emi, resources)}"
        binding.finalPriceTitle.visibility = View.VISIBLE
        binding.finalPrice.visibility = View.VISIBLE
        binding.finalPrice.text = "₹ ${emi.emiPaymentStructures[0].amount}"

        binding.tvPaymentPartChange.setOnClick {
            paymentViewModel.getEmiStateLiveData().value = Event(EmiState.EmiIdSelected(emi.emiId))
        }
    }

    /**
     * Only logs the choice. A plan with 3 structures is logged as "Installments-3" with its
     * totalAmount, and nothing on screen changes.
     */
    private fun showInstalmentDetailsFor(emi: Emi) {
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        logPurchaseEvent(
                model,
                paymentType = "Installments-${emi.emiPaymentStructures.size}",
                totalAmount = emi.totalAmount.toDouble(),
                firstAmount = "Installment-1"
        )
    }

    /**
     * Sets isSelected on the model's plan objects in place, so the purchase model itself now
     * records the choice. Exactly one plan matches a known id; "-1" or an unknown id leaves all of
     * them unselected.
     */
    private fun selectEmiOption(emiId: String) {
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        val emis = model.emis

        emis?.forEach { emi ->
            emi.isSelected = emi.emiId == emiId
        }
        emiAdapter.submitList(emis)
        // The items were changed in place, so a full refresh makes the rows show the new flags.
        emiAdapter.notifyDataSetChanged()

        // an emi option is chosen, so the pay remaining option is cleared
        binding.instalmentLayout.run {
            clPayRemaining.isSelected = false
            ivPayRemaining.setImageResource(ResR.drawable.unchecked)
        }
    }

    /**
     * "-1" is the pay-in-full marker used throughout the EMI flow.
     */
    private fun clearEmiSelection() {
        emiViewModel.setProductId("-1")
    }

    /**
     * This function and selectNextInstalmentOption below always set the two rows to opposite
     * states, so exactly one row looks selected.
     */
    private fun selectPayRemainingOption() {
        binding.instalmentLayout.run {
            clNextInstalment.isSelected = false
            ivNextInstalment.setImageResource(ResR.drawable.unchecked)

            clPayRemaining.isSelected = true
            ivPayRemaining.setImageResource(ResR.drawable.ic_check_circle)
        }
    }

    private fun selectNextInstalmentOption() {
        binding.instalmentLayout.run {
            clNextInstalment.isSelected = true
            ivNextInstalment.setImageResource(ResR.drawable.ic_check_circle)

            clPayRemaining.isSelected = false
            ivPayRemaining.setImageResource(ResR.drawable.unchecked)
        }
    }

    private fun showPaymentProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hidePaymentProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Logs a coupon attempt from the current model and returns when there is none. For GlobalPass,
     * each pass id, title and duration is quoted and joined, e.g. ids p1 and p2 become "p1","p2"
     * with the quotes kept. Other categories use the product id, the title and an empty string.
     */
    private fun logCouponEvent(eventData: CouponDetailsEvent) {
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return

        val isGlobalPassCategory = "GlobalPass".equals(model.productCategory, true)

        // eventDetails attributes
        val category = when {
            isGlobalPassCategory -> eventData.passIdAL.joinToString(",") { "\"" +it+ "\"" }
            else -> model.productId
        }
        val name = when {
            isGlobalPassCategory -> eventData.passTitleAl.joinToString(",") { "\"" +it+ "\"" }
            else -> model.title
        }
        val imageUrl = when {
            isGlobalPassCategory -> eventData.passDurationAL.joinToString(",") { "\"" +it+ "\"" }
            else -> ""
        }

        // Fields are filled by position in the attributes object, not by their names: itemCount
        // carries the 1 or 0 success flag, price and tax the current cost, discount oldCost minus
        // cost, total oldCost, brand the coupon code and sku the current screen name.
        val productPricingState = ProductPricingState().apply {
            itemCount = eventData.isSuccess
            title = "INR"
            price = model.cost.toDouble()
            discount = (model.oldCost - model.cost).toDouble()
            brand = model.couponCode ?: ""
            this.category = category
            subtitle = name
            this.imageUrl = imageUrl
            sku = Analytics.getCurrentScreenName()
            warning = model.productCategory
            tax = model.cost.toDouble()
            total = model.oldCost.toDouble()
            code = "Android"
        }
        Analytics.trackEvent(CouponUsedEvent(productPricingState), context)
    }

    private fun logInstalmentEventFor(type: String, name: String) {
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        // A model without instalment details reports a total of 0.0.
        logPurchaseEvent(model, paymentType = type, totalAmount = model.instalmentDetails?.totalCost ?: 0.0, firstAmount = name)
    }

    private fun logFullPaymentStarted() {
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        logPurchaseEvent(
                model,
                paymentType = "FullPayment",
                totalAmount = model.cost.toDouble(),
                firstAmount = "FullPayment"
        )
    }

    private fun logRemainingPaymentStarted(type: String, amount: String) {
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        logPurchaseEvent(model, paymentType = type, totalAmount = model.instalmentDetails?.totalCost ?: 0.0, firstAmount = amount)
    }

    /**
     * A null model logs nothing. The discount is oldCost minus cost, e.g. 1200 and 900 give 300.0.
     */
    private fun logPurchaseEvent(model: ToPurchaseModel?, paymentType: String, totalAmount: Double, firstAmount: String) {
        model ?: return
        val config = PaymentTypeSelectedAttributes(
                model.title,
                model.productId,
                model.screen,
                paymentType,
                model.couponCode ?: "",
                (model.oldCost - model.cost).toDouble(),
                totalAmount,
                firstAmount
        )

        Analytics.trackEvent(PaymentTypeSelectedEvent(config), context)
    }

    /**
     * Called only for selectCourse free orders. The transaction id, coupon, cost, old cost and
     * screen fill the trade summary, and count is always 1.
     */
    private fun logZaltetiaPurchase(model: ToPurchaseModel, transactionId: String) {
        val eventAttributes = TradeSummary().apply {
            symbol = transactionId
            label = model.couponCode ?: ""
            category = "INR"
            totalValue = model.cost.toDouble()
            region = model.productId
            code = model.title
            tag = model.screen
            count = 1
            score = model.oldCost.toDouble()
        }

        Analytics.trackEvent(PurchasedSelectCourseEvent(eventAttributes), activity)
    }

    private fun showOfferTimer(iv: ImageView, tv: TextView, model: ToPurchaseModel) {
        // The timer shows only when current, start and end times are all present, the offer has an
        // id, both current and start times parse, and the current time is strictly after the
        // start. Equal times hide it. The end time is not compared here.
        val offerStartTime = model.offerStartTime
        val offerEndTime = model.offerEndTime
        val curTime = model.curTime

        if (curTime.isNullOrEmpty() || offerStartTime.isNullOrEmpty() || offerEndTime.isNullOrEmpty()) {
            iv.visibility = View.GONE
            tv.visibility = View.GONE
        } else {
            val curDate = AppUtils.parseDate(curTime)
            val offerStart = AppUtils.parseDate(offerStartTime)

            if (model.offerId.isNullOrEmpty() || curDate == null || offerStart == null || !(curDate > offerStart)) {
                iv.visibility = View.GONE
                tv.visibility = View.GONE
            } else {
                iv.visibility = View.VISIBLE
                tv.visibility = View.VISIBLE

                // An end time that fails to parse leaves the timer views visible with no countdown
                // started. The info header inside buy_course_include is shown through null-safe
                // lookups, so a layout without it is skipped.
                val offerEnd = AppUtils.parseDate(offerEndTime)
                view?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.buy_course_info_hat_include)?.visibility =
                        View.VISIBLE
                if (offerEnd != null) {
                    PassOfferTimers.startCountdown(tv,offerEnd,curDate)
                }
            }
        }
    }

    private fun hideCouponSection() {
        binding.couponGroup.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun showDiscountPercent(tv: TextView, model: ToPurchaseModel) {
        // Integer percentage rounded down, e.g. oldCost 1000 and cost 750 give 250 / 1000 * 100 =
        // 25, so "25% OFF". A cost of 1000 against 999 gives 0 and hides the badge.
        val offPercent = ((model.oldCost - model.cost).toDouble() / model.oldCost * 100).toInt()

        if (offPercent > 0) {
            tv.visibility = View.VISIBLE
            tv.text = "$offPercent% OFF"
        } else {
            tv.visibility = View.GONE
        }
    }

    private fun showPayableAmount(amount: Double) {
        // Hides the instalment choice and shows the chosen amount as the final price.
        binding.instalmentLayout.instalmentContainer.visibility = View.GONE
        binding.finalPriceTitle.visibility = View.VISIBLE
        binding.finalPrice.visibility = View.VISIBLE
        binding.finalPrice.text = "₹ $amount"
    }

    private fun showPayInFullOption(emiIdSelected: String) {
        // Reuses the instalment layout as an EMI picker: the next-instalment row is hidden and the
        // pay-remaining row is relabelled "Pay in Full" at the model's cost. The EMI list is shown
        // below it, and Continue turns the choice into EmiLoading or EmiSelected.
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        binding.instalmentLayout.run {
            instalmentContainer.visibility = View.VISIBLE
            tvEmiTitle.visibility = View.VISIBLE
            tvInstalmentInfo.visibility = View.GONE
            clNextInstalment.visibility = View.GONE
        }
        binding.finalPriceTitle.visibility = View.GONE
        binding.finalPrice.visibility = View.GONE
        binding.instalmentLayout.run {
            payRemainingTv.visibility = View.VISIBLE
            payRemainingTv.text = "Pay in Full"
            tvPayRemainingSubtitle.visibility = View.VISIBLE
            tvPayRemainingSubtitle.text = "Pay in One time"
            tvTvPayRemainingPrice.text = "₹ ${model.cost}"
        }

        // Tapping any part of the pay-in-full row first resets the EMI view model to "-1", then
        // ticks the row.
        binding.instalmentLayout.clPayRemaining.setOnClick {
            clearEmiSelection()
            selectPayRemainingOption()
        }
        binding.instalmentLayout.ivPayRemaining.setOnClick {
            clearEmiSelection()
            selectPayRemainingOption()
        }
        binding.instalmentLayout.tvTvPayRemainingPrice.setOnClick {
            clearEmiSelection()
            selectPayRemainingOption()
        }
        binding.instalmentLayout.payRemainingTv.setOnClick {
            clearEmiSelection()
            selectPayRemainingOption()
        }

        // Only the "-1" id ticks pay in full on entry. For a real plan id the row keeps its
        // previous look.
        if (emiIdSelected == "-1") {
            selectPayRemainingOption()
        }

        binding.instalmentLayout.tvHowIt.visibility = View.VISIBLE
        binding.instalmentLayout.tvHowIt.setOnClick {
            howItWorksSheet = PayInPartsBottomSheet.create()
            howItWorksSheet?.also {
                    if (!it.isAdded) {
                        it.show(childFragmentManager, "")
                    }
                }
        }

        binding.instalmentLayout.btnContinue.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.instalmentLayout.btnContinue.context, ResR.color.blue_4788f4)
        )
        binding.instalmentLayout.rvEmiOptions.visibility = View.VISIBLE
        binding.instalmentLayout.rvEmiOptions.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.instalmentLayout.rvEmiOptions.adapter = emiAdapter
        // Plans are shown with their isSelected flags as stored in the model.
        emiAdapter.submitList(model.emis)

        binding.instalmentLayout.btnContinue.setOnClick {

            // A value in the EMI view model takes priority over the id this panel opened with. For
            // example, after the user taps plan "e2" it is "e2", and with no value it falls back
            // to emiIdSelected.
            val emiOptionId = emiViewModel.emiOptionId.value ?: emiIdSelected
            val isPayInFullSelected = emiOptionId == "-1"

            // If no plan in model.emis has the chosen id, the state is null and null is set on the
            // EMI state LiveData.
            val state: Event<EmiState>? = if(isPayInFullSelected){
                logFullPaymentStarted()
                Event(EmiState.EmiLoading)
            }
            else{
                val selectedEmi = model.emis?.find { it.emiId == emiOptionId}
                selectedEmi?.let { emi ->
                    showInstalmentDetailsFor(emi)
                    Event(EmiState.EmiSelected(emi))
                }
            }

            paymentViewModel.getEmiStateLiveData().value = state
        }
    }

    private fun showOtherPaymentOption() {
        // The subtitle template's {coupon} is replaced by the current code, or by an empty string
        // when there is none. Tapping the container performs a click on couponCodeTv, which runs
        // onCouponRemoveClick with the snapshot model from setupListeners.
        binding.otherPaymentContainer.visibility = View.VISIBLE

        val model = paymentViewModel.getPurchaseModelLiveData().value
        val couponCode = model?.couponCode

        binding.otherPaymentSubtitle.text = getString(ResR.string.other_payment_subtitle_with_coupon).replace("{coupon}", couponCode ?: "")
        binding.otherPaymentContainer.setOnClick {
            binding.couponCodeTv.callOnClick()
        }
    }

    private fun hideOtherPaymentContainer() {
        binding.otherPaymentContainer.visibility = View.GONE
    }

    private fun showPaymentPartners(success: RequestResult.Success<*>) {
        // Fewer than 4 partners also shows the other-payment option, e.g. 3 shows it and 4 hides
        // it. Data of any other type shows a message with an empty string. onPaymentPartnersShown
        // runs after either branch.
        when (val data = success.data) {
            is PaymentPartnersDetails -> {
                adapter.submitList(data.list)

                // show other payments, if partners count < 4
                if (data.list.size < 4) {
                    showOtherPaymentOption()
                } else {
                    hideOtherPaymentContainer()
                }
            }
            else -> {
                MessageHelper.showMessage(requireContext(), "")
            }
        }
        paymentViewModel.onPaymentPartnersShown()
    }

    /**
     * The flag is isAllDue from EmiDuePayments. When true, the Change link is hidden and the
     * amount sits in tvPaymentPartAmount. When false, Change reopens the instalment choice with
     * the next instalment ticked.
     */
    private fun showPartialPaymentOption(totalCost: Double, isScorecoachingRenew: Boolean) {
        binding.paymentPartLayout.visibility = View.VISIBLE
        binding.tvPaymentPartTitle.text = paymentViewModel.nextInstalmentTitle
        binding.tvPaymentPartPeriod.visibility = View.GONE
        if (isScorecoachingRenew) {
            binding.tvPaymentPartChange.visibility = View.GONE
            binding.tvPaymentPartAmount.visibility = View.VISIBLE
            binding.tvPaymentPartAmount.text = "₹ $totalCost"
            binding.tvPaymentPartPrice.visibility = View.GONE
        }
        else {
            binding.tvPaymentPartChange.visibility = View.VISIBLE
            binding.tvPaymentPartAmount.visibility = View.GONE
            binding.tvPaymentPartPrice.visibility = View.VISIBLE
            binding.tvPaymentPartPrice.text = "₹ $totalCost"
        }
        binding.tvPaymentPartChange.setOnClick {
            paymentViewModel.getEmiStateLiveData().value = Event(EmiState.EmiEnabled(true))
        }
    }

    private fun hidePaymentPartLayout() {
        binding.paymentPartLayout.visibility = View.GONE
    }

    private fun hideSelectedPaymentPart() {
        binding.paymentPartLayout.visibility = View.GONE
    }

    /**
     * Shown after pay in full is confirmed. Change reopens the EMI list with pay in full ticked.
     */
    private fun showPayInOneTimeOption() {
        binding.paymentPartLayout.visibility = View.VISIBLE
        binding.tvPaymentPartTitle.text = "Pay in One time"
        binding.tvPaymentPartChange.visibility = View.VISIBLE
        binding.tvPaymentPartAmount.visibility = View.GONE
        binding.tvPaymentPartPrice.visibility = View.VISIBLE
        binding.tvPaymentPartPrice.text = "₹ ${paymentViewModel.getPurchaseModelLiveData().value?.cost}"
        binding.finalPriceTitle.visibility = View.VISIBLE
        binding.finalPrice.visibility = View.VISIBLE
        binding.finalPrice.text = "₹ ${paymentViewModel.getPurchaseModelLiveData().value?.cost}"
        binding.tvPaymentPartPeriod.visibility = View.VISIBLE

        binding.tvPaymentPartChange.setOnClick {
            paymentViewModel.getEmiStateLiveData().value = Event(EmiState.EmiIdSelected("-1"))
        }
    }

    /**
     * Change reopens the instalment choice with the pay-remaining row ticked.
     */
    private fun showPayRemainingOption(totalCost: Double) {
        binding.paymentPartLayout.visibility = View.VISIBLE
        binding.tvPaymentPartTitle.text = "Pay the remaining"
        binding.tvPaymentPartChange.visibility = View.VISIBLE
        binding.tvPaymentPartAmount.visibility = View.GONE
        binding.tvPaymentPartPrice.visibility = View.VISIBLE
        binding.tvPaymentPartPrice.text = "₹ $totalCost"

        binding.tvPaymentPartChange.setOnClick {
            paymentViewModel.getEmiStateLiveData().value = Event(EmiState.EmiEnabled(false))
        }
    }

    private fun onProductModelChanged(model: ToPurchaseModel?) {
        // Runs on every new purchase model. Cost 0 swaps the partner list for the free-claim
        // layout and may show the pending coupon dialog. Any other cost requests the partner list
        // again.
        model ?: return
        bindProductDetails(model)

        if (model.cost == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.freeLayout.visibility = View.VISIBLE
            hideOtherPaymentContainer()
            showAppliedCouponDialog()
            hideEmiOptionsView()
        }
        else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.freeLayout.visibility = View.GONE
            paymentViewModel.getPaymentPartnerInfo()
        }
    }

    private fun onPaymentPartnersResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onPaymentPartnersLoading()
            is RequestResult.Success<*> -> showPaymentPartners(result)
            is RequestResult.Error -> {
                showPaymentPartnersError()
            }
        }
    }

    private fun showPaymentPartnersError() {
        // The network check only chooses the message text: a server error when a network is
        // available, otherwise the no-network message.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(ResR.string.server_error_occurred))
        }
        else {
            onNetworkError()
        }
    }

    private fun onEmiListChanged(list: ArrayList<*>?) {
        // Only an empty non-null list shows the pending coupon-applied dialog. A null or non-empty
        // list does nothing.
        if (list != null && list.isEmpty()) {
            showAppliedCouponDialog()
        }
    }

    private fun onEmiPaymentChanged(coupon: String?) {
        if (coupon != null) {
            showCouponBottomSheet(coupon)
        }
    }

    private fun onEmiSelectionChanged(emiId: String) {
        selectEmiOption(emiId)
    }

    private fun onAlnoLiaChanged(goalId: String?) {
        // "-1" means no goal is selected and is ignored, as is null.
        if (goalId != null && goalId != "-1") {
            val alnoLia = goalViewModel?.run {
                getSubscriptionById(getSelectedSubscriptionId())
            }
            applyAlnoLia(alnoLia)
        }
    }

    /**
     * The observed value is not used; the pass is read from the view model instead.
     */
    private fun onGlobalPassChanged(result: Any?) {
        applyPass(couponViewModel.getSelectedPass())
    }

    private fun onCouponTextChanged(selectPass: String?) {
        selectPass?.let { showCouponMessage(it) }
    }

    /**
     * Text equal to the current pass coupon code means that code was rejected, so the generic
     * invalid-code toast is shown. Any other non-empty text, such as an error from the pass view
     * model, is shown as it is.
     */
    private fun showCouponMessage(selectPass: String?) {
        if (selectPass.isNullOrEmpty()) {
            return
        }
        if (selectPass == couponViewModel.getCouponCode()) {
            ToastUtils.showToast(context, getString(ResR.string.invalid_coupon_code))
        } else {
            ToastUtils.showToast(context, selectPass)
        }
    }

    private fun onCouponResponseObserved(result: CouponCodeResponse?) {
        result?.onGetCouponCodeResponse()
    }

    private fun onCouponValidityObserved(response: OneTimeEvent<Pair<Boolean, CouponData?>>) {
        // A null content ends the handler. When the check passes but carries no CouponData,
        // nothing is applied or logged.
        val pair = response.getContentIfNotHandled() ?: return
        if (pair.first) {
            pair.second?.let {
                it.onGetCheckCouponValidityResponse()
                logCouponEvent(
                        CouponDetailsEvent(
                                coupon = couponCodeViewModel.couponCode,
                                isSuccess = 1
                        )
                )
            }
        } else {
            // Passing the pass view model's own code always matches in showCouponMessage, so the
            // generic invalid-code toast appears unless that code is empty.
            showCouponMessage(couponViewModel.getCouponCode())
            logCouponEvent(
                    CouponDetailsEvent(
                            coupon = couponCodeViewModel.couponCode,
                            isSuccess = 0
                    )
            )
        }
    }

    private fun onCouponCodeResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onCouponCodeLoading()
            is RequestResult.Success<*> -> (result.data as CouponCodeResponse).submitCouponCode()
            is RequestResult.Error -> showCouponError(result.error)
        }
    }

    private fun showCouponError(error: Throwable) {
        ToastUtils.showToast(requireContext(), error.localizedMessage)
    }

    /**
     * Rebuilds the purchase model from a goal subscription. It does nothing for a null
     * subscription or when there is no current model.
     */
    private fun applyAlnoLia(alnoLia: AlnoLia?) {
        alnoLia ?: return
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        alnoLia.dynamicCouponBundle = model.dynamicCouponBundle
        val newModel = alnoLia.toPurchaseModel()

        // The dialog content is stored only when neither the model nor the payment view model
        // holds a coupon code. The amount is the new model's discount, e.g. 2000 minus 1500 gives
        // "500".
        if (model.couponCode.isNullOrBlank() && paymentViewModel.getCouponCodeLiveData().value == null) {
            setAppliedCouponModel(
                    CouponAppliedModel(
                            discountType = alnoLia.discountType ?: "",
                            discountValue = alnoLia.discountValue ?: 0L,
                            amount = "${(newModel.oldCost - newModel.cost)}",
                            couponDetails = alnoLia.couponAppliedText ?: ""
                    )
            )
        }
        paymentViewModel.getPurchaseModelLiveData().value = newModel

        if (model.couponCode.isNullOrBlank()) {
        }

        // A code that was waiting in the payment view model counts as applied once the model is
        // rebuilt. Setting it to null afterwards reaches onEmiPaymentChanged, which ignores null.
        if (paymentViewModel.getCouponCodeLiveData().value != null) {
            paymentViewModel.couponAppliedLiveData.value = true
            paymentViewModel.getCouponCodeLiveData().value = null
        }
    }

    /**
     * Rebuilds the purchase model from the pass, carrying over the current coupon bundle and
     * product type.
     */
    private fun applyPass(pass: TBPass) {
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        pass.dynamicCouponBundle = model.dynamicCouponBundle
        pass.itemType = model.productType
        val newModel = pass.toPurchaseModel()

        if (model.couponCode.isNullOrBlank()) {
            setAppliedCouponModel(
                    CouponAppliedModel(
                            discountType = pass.discountType,
                            discountValue = pass.discountValue.toLong(),
                            amount = "${(newModel.oldCost - newModel.cost)}",
                            couponDetails = pass.couponAppliedText
                    )
            )
        }
        paymentViewModel.getPurchaseModelLiveData().value = newModel

        // The coupon details event stored in the pass view model is logged once and then cleared,
        // so a later pass change does not log it again.
        if (model.couponCode.isNullOrBlank()) {
            couponViewModel.getCouponDetailsEvent()?.let {
                logCouponEvent(it)
                couponViewModel.setCouponDetailsEvent(null)
            }
        }
    }

    /**
     * Changes the current model in place with the coupon's cost and EMIs and resets the EMI UI. It
     * then sets the same instance back so observers run the rebind.
     */
    private fun CouponData.onGetCheckCouponValidityResponse() {
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        model.couponCode = couponCodeViewModel.couponCode
        model.cost = cost
        model.emis = emis

        // EmiEmpty hides the EMI panel first, because the plans are about to change. The rebind
        // below emits a new state for the coupon's plans.
        paymentViewModel.getEmiStateLiveData().value = Event(EmiState.EmiEmpty)

        // Only amount and description are set, e.g. oldCost 1200 and the coupon cost 999 give
        // "201".
        setAppliedCouponModel(CouponAppliedModel(
                amount = "${(model.oldCost - model.cost)}",
                couponDetails = couponDesc
        ))

        // The same object is set again. LiveData still delivers it, so observers rebind with the
        // changed fields.
        paymentViewModel.getPurchaseModelLiveData().value = model
    }

    private fun CouponCodeResponse.onGetCouponCodeResponse() {
        // With no purchase model the check is sent with an empty product id.
        couponCodeViewModel.checkCouponValidity(paymentViewModel.getPurchaseModelLiveData().value?.productId ?: "", this)
    }

    private fun CouponCodeResponse.submitCouponCode() {
        couponCodeViewModel.setCouponCodeResponse(this)
    }

    private fun hideEmiOptionsView() {
        binding.instalmentLayout.instalmentContainer.visibility = View.GONE
    }

    private fun onPaymentPartnersLoading() {}

    private fun onCouponCodeLoading() {}

    private fun onServerError(s: String) {
        MessageHelper.showMessage(requireContext(), s)
    }

    private fun onNetworkError() {
        MessageHelper.showMessage(requireContext(), getString(ResR.string.network_not_found))
    }

    private fun onFreeOrderLoading() {}

    private fun handleFreeOrderError() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(ResR.string.server_error_occurred))
        }
        else {
            onNetworkError()
        }
    }

    /**
     * Handles a successful free-order request. A successful order logs purchase events and closes
     * the activity with success; a failed or unexpected response, or any exception on the way,
     * shows a server error message instead.
     */
    private fun handleFreeProductSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        val model = paymentViewModel.getPurchaseModelLiveData().value ?: return
        try {
            if (data is FreeProductOrderResponse) {
                if (data.success) {
                    // Takes the txn_id query parameter from the returned URL, e.g.
                    // "…?txn_id=abc&x=1" gives "abc". When the parameter is absent, the
                    // transaction id is logged as an empty string.
                    val txnUrl = UrlQuerySanitizer(data.details.url).getValue("txn_id")
                    val attributes = PurchasedEventAttributes().apply {
                        transID = txnUrl ?: ""
                        productName = model.title
                        productID = model.productId
                        finalAmount = 0.0
                        isEcard = "false"
                        coupon = model.couponCode ?: ""
                        currency = "INR"
                        screen = model.screen
                        productCategory = model.productCategory
                        productType = model.productType
                        paymentCategory = "Juspay"
                    }

                    Analytics.trackEvent(PurchaseEvent2(attributes), activity)

                    // selectCourse orders also log the course purchase event before the activity
                    // closes.
                    if (model.productCategory.equals("selectCourse", true)) {
                        logZaltetiaPurchase(model, txnUrl ?: "")
                    }

                    (activity as AllPaymentsActivity).finishWithSuccess(model.productCategory)
                }
                else {
                    onServerError(data.message)
                }
            }
            else {
                onServerError(getString(ResR.string.server_error_occurred))
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            onServerError(getString(ResR.string.server_error_occurred))
        }
    }

    private fun handleFreeOrderResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onFreeOrderLoading()
            is RequestResult.Success<*> -> handleFreeProductSuccess(result)
            is RequestResult.Error -> handleFreeOrderError()
        }
    }

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle. All data comes from the
         * activity-scoped view models.
         */
        fun newInstance() =
                AllPaymentFragment().apply {
                    arguments = Bundle().apply {
                    }
                }
    }
}
