/*
 * Shows a bottom sheet that lists coupons for an item and applies one that is tapped, typed or
 * passed in the arguments. onViewCreated reads the arguments, builds the view models, observes
 * them and wires the views. It then does one of three things: applies a direct coupon at once,
 * loads the pass list and turns its IDs into a comma-joined string for loadCoupons, or sends
 * predefined product IDs straight to loadCoupons. applyCoupon runs CouponRepo off the main thread
 * and reports the result to whichever listener the companion factory set. Subscriptions live in
 * couponDisposables until onDestroyView.
 */
package app.coupons

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.intercom.input.gallery.R
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepo
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.coupon.CouponCodeApplyViewModel
import app.payment.binding.DynamicCouponBottomSheetBinding
import app.pass.sheet.PassViewModelFactory
import app.pass.sheet.TbPassBottomSheetViewModel
import app.viewmodel2.SimpleViewModelFactory
import coupon3.CouponListener

class ApplyCouponSheet : BottomSheetDialogFragment() {

    //DataBinding
    lateinit var binding: DynamicCouponBottomSheetBinding

    /**
     * Set only by newWithVerification; it receives onCouponApplied on success and onError on a
     * mapped failure.
     */
    var verificationCallback: CouponListener? = null

    /**
     * itemId, itemType and _for come only from the "bundle" parcelable; if that is absent, _for
     * stays unset and readArguments dismisses the sheet.
     */
    private lateinit var itemId: String
    private lateinit var itemType: String
    private lateinit var _for: String

    /**
     * Set only by newWithPassViewModel; it receives applyCouponCode on success and onCouponFailed
     * on failure.
     */
    var passViewModel: TbPassBottomSheetViewModel? = null

    // ViewModels
    lateinit var tbPassBottomSheetViewModel2: TbPassBottomSheetViewModel
    /**
     * Set only by newWithCouponApply; success is written to its couponResult, and failure posts a
     * CouponDetailsEvent with 0.
     */
    var couponApplyViewModel: CouponCodeApplyViewModel? = null

    /**
     * Scoped to this fragment and shared with the adapter; its couponsLiveData and
     * directCouponLiveData drive the list and the direct-apply path.
     */
    lateinit var dynamicCouponViewModel: DynamicCouponViewModel

    /**
     * Created on first use inside applyCoupon, so onCouponFailure can rely on it being set.
     */
    private lateinit var couponCodeRepo: CouponRepo

    /**
     * Holds every applyCoupon subscription; it is cleared in onDestroyView so responses stop
     * reaching the binding once the view is gone.
     */
    private val couponDisposables = CompositeDisposable()

    /**
     * Kept as one instance so that onStop removes the same listener onStart added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    lateinit var adapter: DynamicCouponAdapter

    /**
     * Read from the bundle and forwarded to the adapter, loadCoupons and applyCoupon.
     */
    private var skillCourse = false

    /**
     * When non-empty, it wins over the typed input in onApplyClicked.
     */
    var manualCoupon = ""

    val passes = mutableListOf<TBPass>()

    /**
     * When non-empty, it skips the pass-list fetch and is sent unchanged to loadCoupons.
     */
    private var predefinedProductIds: String? = ""

    /**
     * Applied once in onViewCreated and then cleared.
     */
    private var directCoupon: String = ""

    /**
     * These four attribution values are sent with every applyCoupon call; non-blank arguments
     * override the defaults.
     */
    private var appliedFromId: String = ""
    private var appliedFromType = "applyCouponsPage"
    private var appliedFor = "goal"
    private var appliedFromComponent = "offer_component"

    /**
     * Reused across pass-list emissions and cleared at the start of each one.
     */
    val commaSeparatedPassId = java.lang.StringBuilder()
    var firstPass = true
    val isSkillCourse: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Each optional string argument replaces its default only when it is present and not blank.
     * For example, an "appliedFromType" of "" keeps "applyCouponsPage".
     */
    private fun readArguments() {
        if (requireArguments().containsKey(
                "bundle"
            ) && requireArguments()
                .getParcelable<Parcelable>(
                    "bundle"
                ) != null
        ) {
            val bundle = (requireArguments()
                .getParcelable<Parcelable>(
                    "bundle"
                )) as DynamicCouponBundle
            itemId = bundle.itemId
            itemType = bundle.itemType
            _for = bundle._for
            predefinedProductIds = bundle.predefinedProductIds
            skillCourse = bundle.isSkillCourse
        }

        if (requireArguments().containsKey("direct_coupon")) {
            if (!requireArguments().getString("direct_coupon").isNullOrBlank()) {
                directCoupon = requireArguments().getString("direct_coupon") ?: ""
                // Removing the key from the arguments bundle means a recreated fragment, which
                // gets the same arguments, will not apply the coupon a second time.
                requireArguments().remove("direct_coupon")

            }
        }
        if (requireArguments().containsKey("appliedFromComponent")) {
            if (!requireArguments().getString("appliedFromComponent")
                    .isNullOrBlank()
            ) {
                appliedFromComponent = requireArguments().getString("appliedFromComponent") ?: ""
            }
        }
        if (requireArguments().containsKey("appliedFromId")) {
            if (!requireArguments().getString("appliedFromId").isNullOrBlank()) {
                appliedFromId = requireArguments().getString("appliedFromId") ?: ""
            }
        }
        if (requireArguments().containsKey("appliedFromType")) {
            if (!requireArguments().getString("appliedFromType").isNullOrBlank()) {
                appliedFromType = requireArguments().getString("appliedFromType") ?: ""
            }
        }
        if (requireArguments().containsKey("appliedFromFor")) {
            if (!requireArguments().getString("appliedFromFor").isNullOrBlank()) {
                appliedFor = requireArguments().getString("appliedFromFor") ?: ""
            }
        }

        // This runs after the argument overrides, so a non-"goal" _for empties all four
        // attribution values even when they were passed explicitly. For example, _for "pass" sends
        // all four as "".
        if (::_for.isInitialized){
            if(_for != "goal"){
                appliedFor = ""
                appliedFromId = ""
                appliedFromComponent = ""
                appliedFromType = ""
            }
        }

        if (!::_for.isInitialized) {
            // onViewCreated carries on with its setup after this returns.
            dismiss()
        }
    }

    /**
     * Must run after initViewModel, because the adapter is built with dynamicCouponViewModel.
     */
    private fun initViews() {
        binding.backImage.setOnClickListener {
            dismissDialog(it)
        }
        binding.applyText.setOnClickListener {
            onApplyClicked(it)
        }

        adapter = DynamicCouponAdapter(dynamicCouponViewModel, skillCourse)
        binding.couponListView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.couponListView.adapter = adapter
    }

    /**
     * Both view models are obtained with this fragment as the owner, so they outlive configuration
     * changes of the sheet but not the sheet itself.
     */
    private fun initViewModel() {
        val resources = requireContext().resources
        val passViewModelFactory = PassViewModelFactory(resources)

        tbPassBottomSheetViewModel2 = ViewModelProvider(this, passViewModelFactory)
            .get(TbPassBottomSheetViewModel::class.java)

        val viewModelFactory = SimpleViewModelFactory(DynamicCouponViewModel::class, DynamicCouponViewModelInit)
        dynamicCouponViewModel = ViewModelProvider(this, viewModelFactory).get(DynamicCouponViewModel::class.java)
    }

    /**
     * The observers are bound to viewLifecycleOwner. The chain runs like this: pass list emission,
     * then dispatchResult, then handlePassesResult, then loadCoupons, then couponsLiveData, then
     * dispatchRequestResult. Direct codes go straight to applyCoupon.
     */
    private fun initViewModelObservers() {
        tbPassBottomSheetViewModel2.getDisplayItems().observe(viewLifecycleOwner) {
            dispatchResult(it)
        }
        dynamicCouponViewModel.couponsLiveData.observe(viewLifecycleOwner) {
            dispatchRequestResult(it)
        }

        dynamicCouponViewModel.directCouponLiveData.observe(viewLifecycleOwner) {
            applyDirectCoupon(it)
        }

    }

    /**
     * A null result is ignored, a Throwable goes to handleError, and any other value is treated as
     * a pass list.
     */
    private fun dispatchResult(result: Any?) {
        if (result != null) {
            when (result) {
                is Throwable -> {
                    handleError(result)
                }
                else -> {
                    handlePassesResult(result)
                }
            }
        }
    }

    /**
     * Only TBPass elements are kept and joined. For example, passes with IDs a, b and c submit
     * "a,b,c", and an empty list submits "". A result that is not a list only clears passes and
     * loads nothing.
     */
    private fun handlePassesResult(result: Any?) {
        passes.clear()
        // firstPass is reset with the builder, so each emission starts without a leading comma.
        if (result is MutableList<*>) {
            commaSeparatedPassId.clear()
            firstPass = true
            result.forEach {
                if (it is TBPass) {
                    passes.add(it)
                    if (firstPass) {
                        commaSeparatedPassId.append(it._id)
                        firstPass = false
                    } else {
                        commaSeparatedPassId.append(",")
                        commaSeparatedPassId.append(it._id)
                    }
                }
            }

            val commaSeparatedPassIds = commaSeparatedPassId.toString()

            submitPassIds(commaSeparatedPassIds)
        }
    }

    private fun dispatchRequestResult(result: RequestResult<*>?) {
        if (result != null) {
            when (result) {
                is Throwable -> {
                    handleError(result)
                }
                else -> {
                    handleRequestResult(result)
                }
            }
        }
    }

    /**
     * Loading hides the list and the empty state behind the loader. Error falls back to the empty
     * state. Success defers to handleCouponsResponse.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                // The order matters here: hideCouponList makes the empty-state views visible, so
                // hideEmptyState must come after it to hide them again.
                showLoader()
                hideCouponList()
                hideEmptyState()
            }
            is RequestResult.Success -> {
                hideLoader()
                handleCouponsResponse(result)
            }
            is RequestResult.Error -> {
                hideLoader()
                hideCouponList()
                showEmptyState()
            }
        }
    }

    /**
     * Success data that is not a DynamicCouponResponse leaves the views as they are, with only the
     * loader hidden.
     */
    private fun handleCouponsResponse(result: RequestResult.Success<*>) {
        if (result.data is DynamicCouponResponse) {
            val couponResponse = result.data
            if (couponResponse.data?.coupons != null) {
                // An empty but non-null list shows the empty state.
                if ((couponResponse.data?.coupons?.size ?: 0) > 0) {
                    showCouponList()
                    hideEmptyState()
                    adapter.submitList(couponResponse.data!!.coupons)
                } else {
                    hideCouponList()
                    showEmptyState()
                }
            }

            // A null data is treated the same as null coupons.
            if (couponResponse.data?.coupons == null) {
                hideCouponList()
                showEmptyState()
            }
        }
    }

    private fun applyDirectCoupon(couponCode: String) {
        applyCoupon(couponCode)
    }

    /**
     * text is either the comma-joined pass IDs or predefinedProductIds as given.
     */
    private fun submitPassIds(text: String) {
        dynamicCouponViewModel.loadCoupons(text, skillCourse)
    }

    /**
     * The loader shows at once; the pass list arrives later through the getDisplayItems observer.
     */
    private fun fetchCoupons() {
        showLoader()
        tbPassBottomSheetViewModel2.loadPassList()
    }

    private fun onApplyClicked(it: View) {
        // Typed text has every space removed, so "SAVE 20" is sent as "SAVE20".
        applyCoupon(if (TextUtils.isEmpty(manualCoupon)) binding.couponCodeInput.text.toString().replace(" ", "") else manualCoupon)
    }

    private fun dismissDialog(it: View) {
        dialog?.dismiss()
    }

    /**
     * Public entry point that is also used for direct coupons and for codes from
     * directCouponLiveData.
     */
    fun applyCoupon(couponCode: String) {
        if (!::couponCodeRepo.isInitialized) {
            couponCodeRepo = CouponRepo()
        }
        if (!::_for.isInitialized && !::itemType.isInitialized && !::itemId.isInitialized) {
            return
        }
        val couponCodeObservable = couponCodeRepo.applyCoupon(
            couponCode, _for, itemType, itemId,
            skillCourse, appliedFromId, appliedFromType,
            appliedFor, appliedFromComponent
        )
        // The request runs on the io scheduler and delivers on the main thread, so the handlers
        // can touch views. If the repo returns null, nothing is sent.
        couponCodeObservable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { response -> onCouponSuccess(couponCode, response) },
                { e -> onCouponFailure(couponCode, e) }
            )
            ?.let { couponDisposables.add(it) }
    }

    /**
     * Only errors that mapCouponError turns into a non-null value reach the listeners; any other
     * failure changes nothing on screen.
     */
    private fun onCouponFailure(text: String, e: Throwable) {
        val errorDetails = couponCodeRepo.mapCouponError(e)
        if (errorDetails != null) {
            onCouponError(errorDetails, text)
        }
    }

    private fun onCouponSuccess(text: String, response: CouponCodeResponse) {
        onCouponApplied(response, text)
    }

    /**
     * The sheet is dismissed first, and then every listener that is set is notified.
     * couponApplyViewModel gets the response with couponCode overwritten by the code that was
     * applied.
     */
    private fun onCouponApplied(data: CouponCodeResponse, coupon: String) {
        dialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
        passViewModel?.applyCouponCode(data, coupon)

        verificationCallback?.onCouponApplied(data, coupon, requireContext(), arguments?.getString("screen").orEmpty())

        if (couponApplyViewModel != null) {
            data.couponCode = coupon
            couponApplyViewModel!!.couponResult.value = RequestResult.Success(data)
        }

    }

    /**
     * The sheet stays open and errorText is revealed after the listeners have been told.
     */
    private fun onCouponError(errorDetails: Throwable, coupon: String) {
        passViewModel?.onCouponFailed(errorDetails, coupon)

        verificationCallback?.onError(errorDetails, coupon)

        if (couponApplyViewModel != null) {
            EventBus.getDefault().post(CouponDetailsEvent(coupon, 0))
        }
        binding.errorText.visibility = View.VISIBLE
    }

    /**
     * Called when the dialog is shown. It sets the sheet container to the full screen height and
     * expands it. When the height is unknown, the layout params are left as they were.
     */
    private fun expandSheet(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getScreenHeight()
        if (layoutParams != null && windowHeight != null) {
            layoutParams.height = windowHeight
        }
        bottomSheet.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Returns null when the fragment has no context. Otherwise it casts the context to Activity to
     * read the display height in pixels.
     */
    private fun getScreenHeight(): Int? =
        context?.let {
            val displayMetrics = DisplayMetrics()
            (it as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }

    /**
     * The show listener defers expansion until the dialog is shown and the design_bottom_sheet
     * container exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { onDialogShown(it) }
        return dialog
    }

    private fun onDialogShown(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        expandSheet(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DynamicCouponBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A listener is added on every onStart and removed in onStop; each layout pass while
        // started re-expands the sheet and updates peek height.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

    override fun onDestroyView() {
        couponDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Runs on every global layout while the fragment is started. It makes the background of the
     * sheet container transparent.
     */
    private fun expandBottomSheet() {
        val dialog = dialog
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = bottomSheet.height
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Only one branch runs. A non-blank direct coupon is applied without loading a list. With no
     * predefined IDs, the pass list is fetched first. Otherwise, the predefined IDs load coupons
     * directly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViewModel()
        initViewModelObservers()
        initViews()

        if (directCoupon.isNotBlank()) {
            applyCoupon(directCoupon)
            directCoupon = ""
        } else if (predefinedProductIds.isNullOrEmpty()) {
            fetchCoupons()
        } else {
            predefinedProductIds?.let {
                submitPassIds(it)
            }
        }
    }

    private fun showLoader() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding.progressBar.visibility = View.GONE
    }

    private fun hideEmptyState() {
        binding.noOfferImage.visibility = View.GONE
        binding.noOfferText.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.noOfferImage.visibility = View.VISIBLE
        binding.noOfferText.visibility = View.VISIBLE
    }

    /**
     * Also hides the empty-state views, so showing the list never leaves the "no offer" views
     * visible.
     */
    private fun showCouponList() {
        binding.couponListView.visibility = View.VISIBLE
        binding.noOfferImage.visibility = View.GONE
        binding.noOfferText.visibility = View.GONE
    }

    /**
     * Also shows the empty-state views, so callers that want neither must call hideEmptyState
     * afterwards.
     */
    private fun hideCouponList() {
        binding.couponListView.visibility = View.GONE
        binding.noOfferImage.visibility = View.VISIBLE
        binding.noOfferText.visibility = View.VISIBLE
    }

    private fun handleError(t: Throwable) {
    }

    /**
     * Each factory stores the arguments and sets exactly one of the three listeners.
     */
    companion object {
        fun newWithPassViewModel(
            bundle: Bundle,
            tbPassBottomSheetVM: TbPassBottomSheetViewModel
        ): ApplyCouponSheet {
            val sheet = ApplyCouponSheet()
            sheet.arguments = bundle
            sheet.passViewModel = tbPassBottomSheetVM
            return sheet
        }

        fun newWithCouponApply(
            bundle: Bundle,
            couponCodeApplyVM: CouponCodeApplyViewModel
        ): ApplyCouponSheet {
            val sheet = ApplyCouponSheet()
            sheet.arguments = bundle
            sheet.couponApplyViewModel = couponCodeApplyVM
            return sheet
        }

        /** [newWithCouponApply], by the name the PDF screen calls it. */
        fun newInstance(bundle: Bundle, couponCodeApplyVM: CouponCodeApplyViewModel) =
            newWithCouponApply(bundle, couponCodeApplyVM)

        fun newWithVerification(
            bundle: Bundle,
            couponVerificationCallback: CouponListener
        ): ApplyCouponSheet {
            val sheet = ApplyCouponSheet()
            sheet.arguments = bundle
            sheet.verificationCallback = couponVerificationCallback
            return sheet
        }

        /** [newWithVerification], by the name the goal plan screens call it. */
        fun newInstance(bundle: Bundle, couponVerificationCallback: CouponListener) =
            newWithVerification(bundle, couponVerificationCallback)
    }

}
