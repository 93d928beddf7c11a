/*
 * Enrollment bottom sheet for one course. It reads a course id or a ready CourseResponse from its
 * arguments, loads the page through VelviRaViewModel, and binds the price, discount, offer timer,
 * EMI and referral views from the product. Coupons flow through two activity-scoped view models:
 * CouponCodeApplyViewModel applies a code, its result goes to CouponSharedViewModel, and that
 * model's LiveData either switch the price to the coupon or restore it. A buy tap sends analytics
 * events and then passes the CourseResponse, with the saved pre-coupon price and EMI list, to the
 * hosting BasePaymentActivity. Setup runs in init() once the view exists; EventBus handlers are
 * live only between onStart and onStop.
 */
package app.aldero

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.dornerio.tbapp.repo.repositories.CouponRepo
import app.coupon.CouponCodeApplyViewModel
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.CourseSection
import analytics.attributes.EmiAvailabilityCheckedEventAttributes
import analytics.attributes.InterestedEvent
import analytics.attributes.LiveLearnCourse
import analytics.attributes.ProfileFormState
import analytics.attributes.VideoInfo2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.AddToWishlistEvent
import com.dornerio.tbapp.analytics.analytics_events.ApplyCouponClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.EmiAvailabilityCheckedEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.InterestedAnalyticsEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedInLearnCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedInSkillCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.InterestedInSelectCourseAttributes
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.CouponAppliedSuccessfulDialog
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import com.dornerio.tbapp.payment.R as PaymentR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.select.R as SelectR
import com.intercom.input.gallery.R as GalleryR
import de.greenrobot.event.EventBus
import app.core.Event2
import app.download4.PassOfferTimers
import app.groups.ui.MobileNumberDialogFragment
import app.image.AnimationUtils2
import app.image.PdfDownloadState.PdfDownloader as PermissionManager
import app.image.ToastUtils
import app.image.setOnDebouncedClick
import app.toast.toSingleEvent
import app.coupons.ApplyCouponSheet
import app.viewmodel2.SimpleViewModelFactory
import messages.MessageHelper
import app.coupon.CouponSharedViewModel
import retrofit2.HttpException
import java.util.Date

/**
 * Full-height bottom sheet that shows a course's price, coupon and EMI state and starts payment.
 * It reads its input from arguments, loads data through VelviRaViewModel and shares coupon
 * state with the hosting activity.
 */
class VelviRaEnrollDialog : BottomSheetDialogFragment() {

    /**
     * A function object that always returns the fragment it was built with, in the shape of an
     * owner producer.
     */
    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * Calls the producer on each invoke and casts the result to ViewModelStoreOwner, so the cast
     * throws ClassCastException when the producer returns anything else.
     */
    class ViewModelStoreProvider<T>(private val ownerProducer: () -> T) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            val owner = ownerProducer() as ViewModelStoreOwner
            return owner.viewModelStore
        }
    }


    /**
     * Each invoke builds a new CouponRepo and a new CouponCodeApplyViewModel around it; no
     * instance is cached.
     */
    object RepositoryFactory : () -> CouponCodeApplyViewModel {

        override fun invoke(): CouponCodeApplyViewModel {
            val couponRepo = CouponRepo()
            return CouponCodeApplyViewModel(couponRepo)
        }
    }

    /**
     * Scoped to this dialog. The loaded response, selectedIndex (the cost saved before a coupon
     * replaced it) and emiList (the EMI plans saved the same way) live in its store.
     */
    val viewModel: VelviRaViewModel by viewModels()
    /**
     * Set in initViewModel from the activity's store. The observers, the adapter and the coupon
     * sheet all read it, so initViewModel must run before them.
     */
    lateinit var couponCodeApplyViewModel: CouponCodeApplyViewModel
    private lateinit var adapter: VelviRaAdapter2
    private lateinit var couponSharedViewModel : CouponSharedViewModel
    /**
     * Rows of the last successful response. submitList gets shallow copies, so coupon flags set on
     * the shared row objects by markAppliedCoupons reach the adapter's rows too.
     */
    private val items = ArrayList<Any>()
    /**
     * Empty until readArguments runs; loadCourse sends no network request while it is still empty.
     */
    private var courseId: String = ""
    private var isSkilled = false
    private var fromScreen :String = ""
    /**
     * Assigned on the first successful response. The buy and coupon paths read it directly and
     * throw UninitializedPropertyAccessException before that; showCouponBottomSheet and
     * hideAppliedCouponViews check isInitialized first.
     */
    private lateinit var  velviRaResponse: VelviRaResponse
    private var curriculum : Curriculum ?= null

    private var courseResponse: CourseResponse? = null

    var courseName = ""
    private var velviRaInfo : ProfileFormState?= null
    private var couponBottomSheet: ApplyCouponSheet? = null

    /**
     * Coupon from the arguments. bindProduct applies it once and then sets it to null, so later
     * binds do not apply it again.
     */
    private var preFilledCouponCode: String? = null
    /**
     * True once a countdown has started for the current offer; bindOfferTimer checks it on every
     * bind so only one countdown runs.
     */
    private var offerTimerShown = false
    /**
     * A single instance is needed so onStop can remove exactly the listener that onStart added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    companion object {
        /**
         * readArguments reads these keys from the bundle: courseResponse, courseId,
         * pre_filled_coupon_code, isSkilledCourse and from_screen.
         */
        fun newInstance(bundle: Bundle) = VelviRaEnrollDialog().apply { arguments = bundle }

        /** [newInstance], by the name the PDF screen calls it. */
        fun getInstance(bundle: Bundle) = newInstance(bundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet's container view exists only after the dialog is shown, so sizing waits for
        // the show listener.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            configureBottomSheet(bottomSheetDialog)
        }

        return dialog
    }

    private fun configureBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // The !! throws NullPointerException if the dialog has no bottom-sheet container with this
        // id.
        val parentLayout =
            bottomSheetDialog.findViewById<FrameLayout>(GalleryR.id.design_bottom_sheet)!!
        val behaviour = BottomSheetBehavior.from((parentLayout))
        val layoutParams = parentLayout.layoutParams
        // MATCH_PARENT makes the sheet as tall as the window; with STATE_EXPANDED set below, it
        // opens at full height instead of at its peek height.
        layoutParams?.height = getFullHeight()
        parentLayout.layoutParams = layoutParams
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getFullHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstance)
        // The layout is inflated with attachToRoot false; the dialog attaches the returned root
        // itself.
        return inflater.inflate(
            R.layout.course_selling_enroll_dialog_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() needs the view, since almost every step looks up views through view?.
        init()
    }

    /**
     * Order matters. readArguments must run before setupToolbar (which reads isSkilled),
     * initAdapter (courseId) and loadCourse. initViewModel must come before the observers and the
     * adapter, which use both coupon view models. setBuyButtonText runs first; updateBuyButton can
     * later replace the text it sets.
     */
    private fun init() {
        setBuyButtonText()
        readArguments()
        initViewModel()
        registerListeners()
        initViewModelObservers()
        setupToolbar()
        initRV()
        // The adapter gets courseName and velviRaInfo as they are now, before any load, so
        // it sees the argument values and not the ones filled in after the response.
        initAdapter()
        initNetworkContainer()
        loadCourse()
        setupNewBatchButton()
    }

    /**
     * The product id is read at tap time, not at setup, so before any response has loaded a tap
     * does nothing. After the mobile-number dialog is shown, this sheet closes.
     */
    private fun setupNewBatchButton() {
        view?.findViewById<MaterialButton>(R.id.new_batch_mb)?.setOnDebouncedClick {
            val cid = viewModel.velviRaResponse?.
            courseResponse?.data?.product?.id
            if (cid != null) {
                MobileNumberDialogFragment.newInstance(cid).show(parentFragmentManager, "NewBatchRequest")
                dismiss()
            }
        }
    }

    private fun initNetworkContainer() {
        // Both empty-state containers use the same retry id, so each lookup goes through its own
        // container first.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener {
            onNetworkRetryClicked(it)
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener {
            onErrorRetryClicked(it)
        }
    }

    private fun onNetworkRetryClicked(view: View) {
        retry()
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    /**
     * Both retry buttons reload through loadCourse, which prefers the CourseResponse from the
     * arguments over a fresh fetch.
     */
    private fun retry() {
        loadCourse()
    }

    private fun initRV() {

        view?.findViewById<RecyclerView>(R.id.course_selling_enroll_dialog_rv)?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

    }

    private fun setupToolbar() {
        val title = view?.findViewById<TextView>(R.id.testbook_select_title_tv)
        // isSkilled comes from the arguments, so readArguments must run before this for the title
        // to match the course kind.
        if (isSkilled) {
            title?.text = getString(ResourceR.string.skill_academy_title)
        } else {
            title?.text =  "Learnly Plus"
        }

        view?.findViewById<ImageView>(R.id.back_iv)?.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        // Dismissing the dialog also calls this fragment's onDismiss, which clears the applied
        // coupon.
        if (dialog != null) dialog!!.dismiss()
    }

    private fun initAdapter() {

        // Both coupon view models go to the adapter, so rows in the list can apply a coupon and
        // read the shared coupon state.
        adapter = VelviRaAdapter2(
            requireContext(),
            parentFragmentManager,
            courseId,
            courseName,
            couponCodeApplyViewModel,
            velviRaInfo,
            couponSharedViewModel
        )

        view?.findViewById<RecyclerView>(R.id.course_selling_enroll_dialog_rv)?.adapter = adapter
        // The decoration looks up each row's item in this VelviRaAdapter2 to choose its spacing.
        view?.findViewById<RecyclerView>(R.id.course_selling_enroll_dialog_rv)?.addItemDecoration(
            CourseItemDecoration())
    }

    private fun initViewModel() {

        // Activity-scoped, so the coupon state is shared with other fragments of the activity
        couponSharedViewModel = ViewModelProvider(requireActivity()).get(CouponSharedViewModel::class.java)


        // Activity-scoped CouponCodeApplyViewModel, also handed to the apply coupon sheet
        val couponApplyFactory = SimpleViewModelFactory(
            CouponCodeApplyViewModel::class
        ) {
            // The factory lambda runs only when the activity's store has no
            // CouponCodeApplyViewModel yet; an instance created earlier by another fragment of the
            // activity is reused instead.
            CouponCodeApplyViewModel()
        }
        val couponApplyViewModel = ViewModelProvider(
            requireActivity(),
            couponApplyFactory
        ).get(CouponCodeApplyViewModel::class.java)

        couponCodeApplyViewModel = couponApplyViewModel
    }

    private fun initViewModelObservers() {
        // Every observer here uses viewLifecycleOwner. Page results drive the loading, success and
        // error states. Coupon responses reset the price, validity results apply or reject a
        // coupon, and apply results are forwarded into the shared coupon model.
        viewModel.velviRaLiveData.observe(viewLifecycleOwner, this::onVelviRaResult)

        // Any new coupon response resets pricing to the pre-coupon state through
        // onCouponCodeResult.
        couponSharedViewModel.couponCodeResponseLiveData.observe(viewLifecycleOwner, this::onCouponCodeResult)

        couponSharedViewModel.couponCodeLiveData.toSingleEvent().observe(viewLifecycleOwner, this::onCouponCodeObserved)

        // This observer is tied to the view, so it is removed when the dialog's view is destroyed.
        couponSharedViewModel.couponValidityLiveData.observe(viewLifecycleOwner, this::onCouponValidityObserved)

        couponCodeApplyViewModel.applyCouponResultLiveData
            .toSingleEvent()
            .observe(
                viewLifecycleOwner,
                this::onCouponApplyResult
            )
    }

    private fun onCouponApplyResult(resultRequest: RequestResult<*>) {
        handleCouponApplyResult(resultRequest)
    }

    /**
     * The Boolean decides the path. When it is true and data is present, the coupon price is
     * bound; when it is true and data is null, only the success event is posted. When it is false,
     * a toast is shown. The posted CouponDetailsEvent carries 1 in the valid branch and 0 in the
     * invalid one, with the shared coupon code.
     */
    private fun onCouponValidityObserved(event: Event2<Pair<Boolean, CouponData?>>) {
        event.content?.let {
            if(it.first) {

                it.second?.let { onGetCheckCouponValidityResponse(it) }
                EventBus.getDefault().post(CouponDetailsEvent(couponSharedViewModel.getCouponCode(), 1))
            } else {
                Toast.makeText(context?.applicationContext, "Not valid", Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(CouponDetailsEvent(couponSharedViewModel.getCouponCode(), 0))
            }
        }
    }

    private fun onCouponCodeObserved(response: CouponCodeResponse?) {
        onGetCouponCodeResponse(response)
    }

    private fun onCouponCodeResult(response: CouponCodeResponse?) {
        // The response value is not read. The coupon area is reset, refreshEnrollmentState
        // restores the saved price, coupon rows are marked again, and the rows are resubmitted
        // without the pricing row that has no coupon applied.
        hideAppliedCouponViews()
        refreshEnrollmentState()
        markAppliedCoupons(items)
        adapter.submitList(removeUnappliedPricing(items.toMutableList()))
    }

    private fun onVelviRaResult(result: RequestResult<*>) {
        handleVelviRaResult(result)
    }

    private fun setBuyButtonText() {
        // The label comes from remote config through RemoteConfigManager.
        view?.findViewById<MaterialButton>(R.id.buy_course_tv)?.text = RemoteConfigManager.getInstance().getBuyCourseOrEnrollNow()
    }

    private fun replacePricingDetails(pricingDetailsData: PricingDetailsData) {
        // Works on a copy of items and swaps the PricingDetailsData row for the coupon version;
        // with no such row, the copy is submitted unchanged. items keeps the old row, so a later
        // resubmit from items starts again from the original pricing.
        val mutableList = items.toMutableList()
        var position = -1
        mutableList.forEach {
            if (it is PricingDetailsData) {
                position = mutableList.indexOf(it)
            }
        }
        if (position != -1) {
            mutableList.removeAt(position)
            mutableList.add(position, pricingDetailsData)
        }
        markAppliedCoupons(items)
        // The scroll below brings the changed pricing near the end of the list into view.
        adapter.submitList(mutableList)
        // itemCount minus one is the last index, so this scrolls to the bottom.
        view?.findViewById<RecyclerView>(R.id.course_selling_enroll_dialog_rv)?.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Mutates and returns the list it is given, removing one PricingDetailsData whose
     * isCouponApplied is false (the last one the loop records); applied rows and all other items
     * stay. Example: [title, pricing(not applied), faq] becomes [title, faq].
     */
    private fun removeUnappliedPricing(list: MutableList<Any>): MutableList<Any> {

        var position = -1
        list.forEach {
            if (it is PricingDetailsData) {
                if (!it.isCouponApplied)
                    position = list.indexOf(it)
            }
        }
        if (position != -1)
            list.removeAt(position)

        return list
    }

    /**
     * Sets applied on every coupon of every DynamicCouponList: it is true only when the coupon's
     * code equals getCouponCode(). Every other coupon is unmarked, so one call also clears an
     * earlier mark.
     */
    private fun markAppliedCoupons(items: java.util.ArrayList<Any>) {
        items.forEach {
            if (it is DynamicCouponList) {
                it.getCouponList().forEach {
                    it.applied = it.code == couponSharedViewModel.getCouponCode()
                }
            }
        }
    }

    /**
     * Shows the applied-coupon banner. The saving (oldCost minus cost) goes into the
     * claim_coupon_success text, the text is bold from the first ₹ to the end, and the price block
     * (include16) is anchored to the banner's bottom. Example: oldCost 2999 and cost 1999 put
     * "1000" in place of {amount}.
     */
    private fun showCouponAppliedHat(product: Product) {

        val couponAppliedView = view!!.findViewById<View>(R.id.buy_course_include).findViewById<View>(R.id.coupon_applied_hat_include)

        view?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.VISIBLE
        val successTv = view!!.findViewById<View>(R.id.buy_course_include)
            .findViewById<TextView>(R.id.success_tv)
        successTv.visibility = View.VISIBLE

        val initialText = getString(ResourceR.string.claim_coupon_success)
        val replacedText = initialText.replace(
            "{amount}",
            (product.oldCost - product.cost).toString()
        )
        val sb = SpannableString(replacedText)

        // The resource text must contain ₹; otherwise indexOf returns -1 and setSpan rejects the
        // negative start.
        val index = replacedText.indexOf("₹")
        sb.setSpan(StyleSpan(Typeface.BOLD), index, sb.length, 0)
        successTv.text = sb

        val buyCourseIncludeView = view!!.findViewById<View>(R.id.buy_course_include)
        val buyCoursePriceManagerLayout =
            buyCourseIncludeView.findViewById<View>(SelectR.id.include16).layoutParams as RelativeLayout.LayoutParams
        buyCoursePriceManagerLayout.addRule(RelativeLayout.ALIGN_BOTTOM, couponAppliedView.id)
    }

    private fun getProductType(): String {
        // The same split as the inline checks in the event senders: skill courses report CalveDex,
        // others SelectCourse.
        return if (isSkilled) "CalveDex" else "SelectCourse"
    }

    fun openHelp() {
        // Called from handlePermissionResult when storage permission was denied but the system
        // would still show a rationale.
        PermissionManager.showStoragePermissionDenied(requireContext())
    }

    fun openContact() {
        // Called from handlePermissionResult when storage permission was denied and no rationale
        // would be shown. After a denial, that is the state in which the system no longer asks.
        PermissionManager.showPermissionDeniedDialog(requireContext())
    }

    fun downloadFile(url: String, name: String) {
        // Also reached from FragmentDownloadPermissionListener.onCancel once permission is
        // granted; the download is tagged with this dialog's courseId and courseName.
        PermissionManager.downloadCoursePdf(
            url,
            name,
            requireContext(),
            PermissionManager.getPdfMimeType(),
            courseId,
            courseName
        )
    }

    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {
        // EventBus calls this while the dialog is registered, from onStart to onStop. courseName
        // is overwritten from the event. A download is requested only when the curriculum has both
        // a url and a downloadFileName; if either is missing, nothing happens.
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName.orEmpty()
        val cs = curriculum?.downloadFileName
        curriculum?.url?.takeIf { cs != null }?.let { url ->
            requestDownload(
                url = url,
                name = cs!!
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The platform routes the result here because requestDownload called this fragment's
        // requestPermissions.
        handlePermissionResult(requestCode, grantResults)
    }

    fun onEventMainThread(buyCourseEvent: BuyCourseEvent) {
        // Any BuyCourseEvent posted on the bus while this dialog is started resets the EMI
        // selection and starts payment through refreshEmiOptions.
        refreshEmiOptions()
    }

    fun startPayment(courseResponse: CourseResponse?) {

        // A null response does nothing. Otherwise the response is tagged as a selectCourse item
        // and carries the saved pre-coupon EMIs and price. It is then handed to the activity,
        // which must be a BasePaymentActivity or the cast throws ClassCastException.
        if (courseResponse != null) {
            courseResponse.itemId = courseResponse.data.product.id
            courseResponse.itemType = "selectCourse"

            val temp = ArrayList<Emi>()
            // copy(isSelected = false) gives the payment unselected plans and leaves the view
            // model's saved list untouched; an unset emiList gives an empty list.
            for (i in viewModel.emiList.orEmpty()) {
                temp.add(i.copy(isSelected = false))
            }
            courseResponse.emisWithoutCoupon = temp
            courseResponse.priceWithoutCoupon = viewModel.selectedIndex

            (activity as BasePaymentActivity).startPayment(courseResponse)
        }
    }

    private fun loadCourse() {
        // A CourseResponse from the arguments wins: the enroll data is built from it and no page
        // fetch is made. Otherwise a non-empty courseId fetches the page; with neither, nothing is
        // requested.
        courseResponse?.let {
            viewModel.getEnrollDialogData(courseId, it)
            return
        }
        if (!TextUtils.isEmpty(courseId)) {
            viewModel.getVelviRaResponse(courseId, true)
        }

    }

    private fun readArguments() {
        // courseId is read after courseResponse, so an explicit courseId argument overrides the id
        // taken from the response. Missing keys keep the field defaults.
        arguments?.let {
            if (it.containsKey("courseResponse")) {
                courseResponse = it.getParcelable("courseResponse")
                courseResponse?.data?.product?.id?.let { id -> courseId = id }
            }
            if (it.containsKey("courseId")) {
                courseId = it.getString("courseId", "")
            }

            if(it.containsKey("pre_filled_coupon_code")) {
                preFilledCouponCode = it.getString("pre_filled_coupon_code", "")
            }

            if (it.containsKey("isSkilledCourse") ) {
                isSkilled = it.getBoolean("isSkilledCourse")
            }
            if (it.containsKey("from_screen") ) {
                fromScreen = it.getString("from_screen", "")
            }

        }
    }


    private fun registerListeners() {
        // coupon_applied_tv is dereferenced with !!, so the layout must contain it. Tapping it
        // clears the coupon; apply_coupon_tv opens the coupon sheet and is drawn underlined.
        view!!.findViewById<TextView>(R.id.coupon_applied_tv).setOnClickListener( ::onCouponAppliedClicked )
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.setOnClickListener(::onApplyCouponClicked)
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }	//for underline
    }

    /**
     * Skill courses send the skill-interest event and others the select-interest event. Both then
     * send the same buy-now, wishlist and click events before payment starts.
     * velviRaResponse must already be loaded or this throws.
     */
    private fun onBuyClicked(buyCourse: TextView, view: View) {
        if (isSkilled)
            sendCouponClickedEvent(velviRaResponse)
        else
        sendInterestedEvent(velviRaResponse)

        sendBuyNowEvent(velviRaResponse)
        sendBuyCourseEvent(velviRaResponse.courseResponse)

        // "SelectVelviRaPaymentGateway" goes into the event's duration field and, joined with the
        // product id, into its thumbnailUrl (see sendSelectCourseEvent). The button text becomes
        // the title.
        sendSelectCourseEvent(velviRaResponse.courseResponse?.data!!.product,"SelectVelviRaPaymentGateway", buyCourse.text.toString())
        // Payment starts only here, after all the events have been sent.
        refreshEmiOptions()

    }

    private fun sendInterestedEvent(body: VelviRaResponse) {

        // The screen name is the current analytics screen with {courseName} filled in. Targets and
        // super groups fall back to empty strings when the product has none, and costAvailable is
        // "1" when costUpfront is true.
        val type = if (isSkilled) "CalveDex" else "SelectCourse"
        val screen = Analytics.getCurrentScreenName().replace("{courseName}", body.courseResponse?.data!!.product.titles)
        val target = if (body.courseResponse.data.product.targets != null) body.courseResponse.data.product.targetTitleString else ""
        val superIds = if (body.courseResponse.data.product.superGroups != null) body.courseResponse.data.product.superGroupIDString!! else ""

        val interestedEventAttributes = InterestedInSelectCourseAttributes()
        interestedEventAttributes.productID = body.courseResponse.data.product.id
        interestedEventAttributes.productName = body.courseResponse.data.product.titles
        interestedEventAttributes.target = target
        interestedEventAttributes.superGroupId = superIds
        interestedEventAttributes.productType = type
        interestedEventAttributes.value = body.courseResponse.data.product.cost
        interestedEventAttributes.screen = screen
        interestedEventAttributes.costAvailable = if (body.courseResponse.data.product.costUpfront) "1" else "0"
        interestedEventAttributes.category = fromScreen
        interestedEventAttributes.clickText = "Buy Now"
        Analytics.trackEvent(InterestedAnalyticsEvent(interestedEventAttributes), context)
    }

    private fun sendCouponClickedEvent(body: VelviRaResponse) {

        // Fills an InterestedEvent with the same fields as sendInterestedEvent, but uses a fixed
        // screen template, and sends it as an InterestedInSkillCourseEvent.
        val type = if (isSkilled) "CalveDex" else "SelectCourse"
        val screen = if (isSkilled) {
            "Specific Select Course - {courseName}".replace("{courseName}", body.courseResponse?.data!!.product.titles, false)
        } else {
            "Specific Skill Course - {courseName}".replace("{courseName}", body.courseResponse?.data!!.product.titles)
        }
        val target = if (body.courseResponse.data.product.targets != null) body.courseResponse.data.product.targetTitleString else ""
        val superIds = if (body.courseResponse.data.product.superGroups != null) body.courseResponse.data.product.superGroupIDString!! else ""

        val interestedEventAttributes = InterestedEvent()
        interestedEventAttributes.productID = body.courseResponse.data.product.id
        interestedEventAttributes.productName = body.courseResponse.data.product.titles
        interestedEventAttributes.target = target
        interestedEventAttributes.superGroupId = superIds
        interestedEventAttributes.productType = type
        interestedEventAttributes.value = body.courseResponse.data.product.cost
        interestedEventAttributes.screen = screen
        interestedEventAttributes.costAvailable = if (body.courseResponse.data.product.costUpfront) "1" else "0"
        interestedEventAttributes.category = fromScreen
        interestedEventAttributes.clickText = "Buy Now"
        Analytics.trackEvent(InterestedInSkillCourseEvent(interestedEventAttributes), context)
    }

    private fun sendApplyCouponEvent() {
        // Throws unless velviRaResponse is set and has course data. The only caller,
        // showCouponBottomSheet, returns early while velviRaResponse is not initialized.
        val body = velviRaResponse
        val dataModel = body.courseResponse!!.data!!.product
        val attributes: VelviRaFeatureImagesAttributes = VelviRaFeatureImagesAttributes()
        val screen =
            if (isSkilled) "Specific Skill Course - {courseName}".replace(
                "{courseName}",
                dataModel.titles,
                false
            )
            else "Specific Select Course - {courseName}".replace(
                "{courseName}",
                dataModel.titles,
                false
            )
        attributes.screen = screen
        attributes.productID = dataModel.id
        attributes.productName = dataModel.titles
        attributes.target = dataModel.targetTitleString
        attributes.targetId = dataModel.targetIDString
        attributes.targetGroup = dataModel.targetGroupTitleString
        attributes.targetGroupID = dataModel.targetGroupIDString
        attributes.superGroup = dataModel.superGroupTitleString
        attributes.superGroupID = dataModel.superGroupIDString
        attributes.productType = getProductType()
        attributes.productCost = "${dataModel.cost}"
        Analytics.trackEvent(
            ApplyCouponClickedEvent(
                attributes,
                "apply_coupon_clicked"
            ), context)
    }

    private fun sendSelectCourseEvent(product: Product, videoUrl: String, title: String) {
        // The click is packed into video-info fields. videoUrl is "SelectVelviRa~<id>", videoTitle
        // is the button text, duration is the videoUrl argument, and thumbnailUrl is
        // "<videoUrl>~<id>". Example: argument "SelectVelviRaPaymentGateway" with id "c1" gives
        // thumbnailUrl "SelectVelviRaPaymentGateway~c1".
        val videoInfo = VideoInfo2()
        videoInfo.videoId = "SelectVelviRa"
        videoInfo.videoUrl = "SelectVelviRa~" + product.id
        videoInfo.videoTitle = title
        videoInfo.duration = videoUrl
        videoInfo.thumbnailUrl = videoUrl + "~" + product.id
        Analytics.trackEvent(SelectScreenClickEvent(videoInfo), context)
    }

    private fun sendPaymentGatewayEvent(product: Product) {
        // The last flag is true when selectedIndex holds a saved price, which setCourseDetails
        // stores when a coupon first changes the cost. product.id!! throws for a product without
        // an id.
        val attributes = EmiAvailabilityCheckedEventAttributes(
            product.titles,
            product.id!!,
            "SelectVelviRaPaymentGateway",
            viewModel.selectedIndex != null
        )
        Analytics.trackEvent(EmiAvailabilityCheckedEvent(attributes), context)
    }

    private fun sendBuyNowEvent(body: VelviRaResponse?) {
        // A screen change is reported first. Then an InterestedInLearnCourseEvent is sent whose
        // generic fields carry course data: the title in instructorName, the id in courseName, the
        // cost in batchId and the old cost in maxSeats. classProperties must be present or the !!
        // throws.
        val dataModel: Product = body!!.courseResponse?.data!!.product
        val screen = if (isSkilled) {
            "Specific Skill Course Internal- {courseName}".replace(
                "{courseName}",
                dataModel.titles
            )
        } else {
            "Specific Select Course Internal- {courseName}".replace(
                "{courseName}",
                dataModel.titles
            )
        }
        val attributes: EventParam = EventParam(screen)
        Analytics.trackScreenChange(attributes, context)

        val interestedEventAttributes: LiveLearnCourse = LiveLearnCourse()
        interestedEventAttributes.instructorName = dataModel.titles
        interestedEventAttributes.courseName = dataModel.id
        interestedEventAttributes.batchId = dataModel.cost
        interestedEventAttributes.batchName = if (isSkilled) "CalveDex" else "SelectCourse"
        interestedEventAttributes.maxSeats = dataModel.oldCost
        // setLive is true only for a free course, one whose cost is 0.
        interestedEventAttributes.setLive(dataModel.cost == 0)
        interestedEventAttributes.liveLearnCourseStartDate = AppUtils.parseServerTime(
            dataModel.classProperties!!.classType.classFrom
        )
        interestedEventAttributes.liveLearnCourseEndDate = AppUtils.parseServerTime(
            dataModel.classProperties!!.classType.classTill
        )
        interestedEventAttributes.scheduleText = if (isSkilled) "Specific Skill Course - {courseName}".replace(
            "{courseName}",
            dataModel.titles
        ) else Analytics.getCurrentScreenName().replace(
            "{courseName}",
            dataModel.titles
        )
        val mSecondsCourse = dataModel.classProperties!!
            .classType.courseDuration
        // courseDuration is divided by 1,000,000,000 and then by 86,400 seconds a day to give
        // whole days; for example 2,592,000,000,000,000 gives 30. A missing duration, or one under
        // a day, gives 0 and falls back to DateFormatting.getDaysDiffCeil on the end and start
        // dates.
        val days =
            if (mSecondsCourse != null) (mSecondsCourse / 1000000000 / (60 * 60 * 24)).toInt() else 0
        interestedEventAttributes.durationMinutes = if (days <= 0) DateFormatting.getDaysDiffCeil(
            interestedEventAttributes.liveLearnCourseEndDate,
            interestedEventAttributes.liveLearnCourseStartDate
        ) else days
        interestedEventAttributes.joinUrl = "Buy Now"
        interestedEventAttributes.recordingUrl = "CourseCTA"
        interestedEventAttributes.isEnrolled = true
        // Each group pair falls back to two empty strings when the product has no such groups.
        if (dataModel.targets != null) {
            interestedEventAttributes.thumbnailUrl = dataModel.targetIDString
            interestedEventAttributes.description = dataModel.targetTitleString
        } else {
            interestedEventAttributes.thumbnailUrl = ""
            interestedEventAttributes.description = ""
        }
        if (dataModel.targetGroups != null) {
            interestedEventAttributes.shareUrl = dataModel.targetGroupIDString
            interestedEventAttributes.bannerUrl = dataModel.targetGroupTitleString
        } else {
            interestedEventAttributes.shareUrl = ""
            interestedEventAttributes.bannerUrl = ""
        }
        if (dataModel.superGroups != null) {
            interestedEventAttributes.ctaUrl = dataModel.superGroupIDString
            interestedEventAttributes.ctaLabel = dataModel.superGroupTitleString
        } else {
            interestedEventAttributes.ctaUrl = ""
            interestedEventAttributes.ctaLabel = ""
        }
        Analytics.trackEvent(InterestedInLearnCourseEvent(interestedEventAttributes), context)
    }

    private fun sendBuyCourseEvent(data1: CourseResponse?) {
        // Reports the buy as an AddToWishlistEvent on a CourseSection. The old cost goes in level,
        // the cost in position, "INR" in difficulty, and the whole CourseResponse is the only
        // item. data1 and its data must be non-null or the !! throws.
        val dataModel: Product = data1!!.data!!.product
        val courseSectionItems: ArrayList<Any> = ArrayList<Any>()
        courseSectionItems.add(data1)
        val attributes: CourseSection = CourseSection()
        attributes.code = dataModel.id
        attributes.level = dataModel.oldCost
        attributes.category = dataModel.titles
        attributes.position = dataModel.cost
        attributes.difficulty = "INR"
        attributes.description = "product"
        if (dataModel.superGroups != null) {
            attributes.label = dataModel.superGroupIDString
            attributes.slug = dataModel.superGroupTitleString
        } else {
            attributes.label = ""
            attributes.slug = ""
        }
        attributes.items = courseSectionItems
        Analytics.trackEvent(AddToWishlistEvent(attributes), context)
    }

    override fun onStart() {
        super.onStart()
        // A layout listener is added on every onStart and removed in onStop. Each layout pass
        // while started forces the sheet expanded again.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        // Registering here and unregistering in onStop keeps the onEventMainThread handlers active
        // only while the dialog is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        EventBus.getDefault().unregister(this)
    }

    private fun onApplyCouponClicked(view: View) {
        showCouponBottomSheet(true)
    }

    private fun getFileLineNo(): String {
        // Index 1 is the caller: element 0 of a Throwable made here is this method. The
        // result looks like "VelviRaEnrollDialog.postServerError():790".
        val stackTraceElement =
            Throwable().stackTrace[1]
        val fileName = stackTraceElement.className
        // Keeps the simple class name after the last dot, so "app.aldero.VelviRaEnrollDialog"
        // becomes "VelviRaEnrollDialog".
        val fileName1: String = fileName.substring(fileName.lastIndexOf(".") + 1)
        return "$fileName1.${stackTraceElement.methodName}():${stackTraceElement.lineNumber}"
    }

    private fun hideAppliedCouponViews() {
        // Puts the coupon area back to its not-applied look. The price block is anchored to the
        // info hat again, the apply link and offer-tag icon return, the remote-config texts come
        // back, and the applied banner hides.
        val buyCourseIncludeView = view!!.findViewById<View>(R.id.buy_course_include)
        val bgv = buyCourseIncludeView.findViewById<View>(R.id.buy_course_info_hat_include)

        val buyCoursePriceManagerLayout =
            view!!.findViewById<View>(R.id.buy_course_include).findViewById<View>(SelectR.id.include16).layoutParams as RelativeLayout.LayoutParams
        buyCoursePriceManagerLayout.addRule(RelativeLayout.ALIGN_BOTTOM, bgv.id)
        // isInitialized covers a coupon response that arrives before any page load. For a loaded
        // response, the !! still throws when courseResponse or data is missing.
        if (::velviRaResponse.isInitialized && velviRaResponse.courseResponse!!.data!!.referInformationItem != null) view?.findViewById<View>(
            R.id.referralStripLayout
        )?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.more_offer_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.more_offer_tv)?.text =
            RemoteConfigManager.getInstance().getDynamicCouponViewOffersCta()
        view?.findViewById<TextView>(R.id.coupon_code_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.coupon_code_tv)?.text =
            RemoteConfigManager.getInstance().getDynamicCouponText()
        view?.findViewById<ImageView>(R.id.tick_iv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.tick_iv)?.setImageResource(ResourceR.drawable.ic_offer_tag)
        view?.findViewById<View>(R.id.buy_course_include)
            ?.findViewById<View>(R.id.coupon_applied_hat_include)
            ?.visibility = View.GONE
    }

    private fun onCouponAppliedClicked(view: View) {
            clearCoupon()
    }

    private fun onNetworkError(e: Throwable) {
        // Shows only the no-network container and hides the progress and the error container. The
        // list is left as it was, and network_not_found is reported through MessageHelper.
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(httpError: Throwable) {
        // The same as onNetworkError, but it uses the error container with a message built from
        // the throwable, and it also sends an error analytics event.
        httpError.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), httpError)
        MessageHelper.showError(requireContext(), errorMessage)
        postServerError(httpError)
    }

    private fun postServerError(httpError: Throwable) {
        // For a retrofit HttpException, the HTTP status (-1 when there is no raw response) and the
        // request URL are added. Any other throwable leaves errorCode and api unset.
        val attributes: ErrorStateEventAttributes =
            ErrorStateEventAttributes()
        val screen = Analytics.getCurrentScreenName()
        attributes.screen = screen
        attributes.errorMsg = NetworkUtils.buildErrorMessage(context, httpError)
        val fileLineNo = getFileLineNo()
        attributes.fileLineNo = fileLineNo
        attributes.setConstantAttributes(requireContext())
        if (httpError is HttpException) {
            val code = httpError.response()?.raw()?.code() ?: -1
            attributes.errorCode = code
            val url = httpError.response()?.raw()?.request()?.url()?.url()
            attributes.api = "$url"
        }
        val parent = parentFragment
        // The error event is reported only when the parent fragment is a VelviRaFragment;
        // otherwise it is dropped.
        if (parent is VelviRaFragment)
            parent.postErrorEvent(attributes, httpError)
    }

    private fun showCouponBottomSheet(show: Boolean) {

        // Until a response has loaded, nothing happens, not even the analytics event.
        if (!::velviRaResponse.isInitialized) return

            // show=true opens a new ApplyCouponSheet unless the previous one is still added;
            // show=false dismisses an added sheet. sendApplyCouponEvent runs for both values.
            if (show) {
                if (context != null) {
                    val couponParams = buildCouponParams()
                    val bundle = Bundle()
                    // The !! reads cannot fail, because buildCouponParams always sets these three
                    // keys.
                    val bff = DynamicCouponBundle(couponParams["_for"]!!, couponParams["itemType"]!!, couponParams["itemId"]!!, isSkilled)
                    bff.predefinedProductIds = courseId
                    bundle.putParcelable("bundle", bff)
                    // A sheet already added is kept, so a second tap does not stack another sheet.
                    if (couponBottomSheet?.isAdded != true) {
                        couponBottomSheet = ApplyCouponSheet.newInstance(bundle, couponCodeApplyViewModel)
                        couponBottomSheet?.show(parentFragmentManager, "")
                    }
                    }
            } else {
                context?.let { couponBottomSheet?.takeIf { it.isAdded }?.dismiss() }
            }
        sendApplyCouponEvent()
    }

    private fun buildCouponParams(): Map<String, String> {
        // LinkedHashMap keeps insertion order. itemId is the current courseId, so it is empty
        // until the arguments supply one.
        val params = LinkedHashMap<String, String>()
        params["_for"] = "select"
        params["itemType"] = "Select"
        params["itemId"] = courseId
        return params

    }

    private fun bindPrices(product: Product) {
        // Binds the price strip in one pass; bindOfferTimer reads the offer times from
        // viewModel.velviRaResponse, not from product.
        bindDiscountPercent(product)
        bindOfferTimer(product)
        bindDaysLeft(product)
        bindPriceLabels(product)
    }

    private fun bindOfferTimer(product: Product) {
        // The timer shows only when the server time, the offer start and the offer end are all
        // present, the offer has an _id, and the server time is after the start; otherwise the
        // watch icon, timer text and info hat are hidden. Example: server time 10:05 with offer
        // start 10:00 shows the timer, while 09:55 hides it.
        val timerView = view!!.findViewById<View>(R.id.buy_course_include)
            .findViewById<ImageView>(PaymentR.id.watch_iv)
        val offerTimerView = view!!.findViewById<View>(R.id.buy_course_include)
            .findViewById<TextView>(R.id.offer_time_tv)

        val offer = viewModel.velviRaResponse?.courseResponse?.data?.offers
        val curTime = viewModel.velviRaResponse?.courseResponse?.curTime
        val currentTime = if(!curTime.isNullOrEmpty()) AppUtils.parseServerTime(
            curTime
        )
        else null
        if (currentTime != null && !offer?.offerStartTime.isNullOrEmpty() && !offer?.offerEndTime.isNullOrEmpty()) {
            val startTime: Date? =
                AppUtils.parseServerTime(offer!!.offerStartTime)

                    // compareTo <= 0 also hides the offer when the server time equals the start
                    // time exactly.
                    if (TextUtils.isEmpty(offer._id) || startTime == null || currentTime.compareTo(startTime) <= 0) {
                        timerView.visibility = View.GONE
                        offerTimerView.visibility = View.GONE
                        view?.findViewById<View>(R.id.buy_course_include)
                            ?.findViewById<View>(R.id.buy_course_info_hat_include)
                            ?.visibility = View.GONE
                    } else {
                        timerView.visibility = View.VISIBLE
                        offerTimerView.visibility = View.VISIBLE
                        val offerEndDate = AppUtils.parseServerTime(offer.offerEndTime)
                        view?.findViewById<View>(R.id.buy_course_include)
                            ?.findViewById<View>(R.id.buy_course_info_hat_include)?.visibility =
                            View.VISIBLE
                        // An end time that does not parse leaves the views visible with no
                        // countdown. The countdown counts from the server time, not the device
                        // clock, and starts once per response.
                        if (offerEndDate != null && !offerTimerShown) {
                            offerTimerShown = true
                            PassOfferTimers.startCountdown(
                                offerTimerView,
                                offerEndDate,
                                currentTime
                            )
                        }
                    }
                } else {
                    timerView.visibility = View.GONE
                    offerTimerView.visibility = View.GONE
                    view?.findViewById<View>(R.id.buy_course_include)
                        ?.findViewById<View>(R.id.buy_course_info_hat_include)
                        ?.visibility = View.GONE
                }
            }

    private fun bindPriceLabels(product: Product) {
        // The old price is struck through only when it is greater than the cost; otherwise
        // old_cost_tv keeps whatever text and flags it had before.
        val newCost = view!!.findViewById<View>(R.id.buy_course_include)
            .findViewById<TextView>(R.id.new_cost_tv)
        val oldCost : TextView = view!!.findViewById<View>(R.id.buy_course_include).findViewById(R.id.old_cost_tv)

        newCost.text = "₹${product.cost}"

        if (product.oldCost > product.cost) {
            oldCost.text = "₹ ${product.oldCost}"
            oldCost.paintFlags = oldCost.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // A free course (cost 0) never shows the EMI line, even when it has plans.
        if (product.emis.orEmpty().isNotEmpty() && !(product.cost != null && product.cost == 0)) {
            val emiAvailableStatus = view?.findViewById<View>(R.id.buy_course_include)?.
            findViewById<TextView>(R.id.emi_available_status_tv)

            if (emiAvailableStatus != null) {
                emiAvailableStatus.visibility = View.VISIBLE

                // One plan with raisePercentage 0 or below is enough to label all EMIs as no-cost.
                var noCostEmi = false
                product.emis.orEmpty().forEach {
                    if (it.raisePercentage <= 0) {
                        noCostEmi = true
                    }
                }
                emiAvailableStatus.text = getString(if (noCostEmi) ResourceR.string.no_cost_emi_available else ResourceR.string.emi_available)
                emiAvailableStatus.setOnClickListener {
                    openEmiOptions(product, emiAvailableStatus, it)
                }
            }
        } else {
            view?.findViewById<View>(R.id.buy_course_include)?.
            findViewById<TextView>(R.id.emi_available_status_tv)?.visibility = View.GONE
        }
    }

    private fun openEmiOptions(product: Product?, emiAvailableStatus: TextView?, it: View,) {
        // The EMI sheet gets the view model's courseResponse, not the product passed in. Two
        // events are logged after the sheet is shown; product and emiAvailableStatus must be
        // non-null or the !! throws at that point.
        val bundle = Bundle()
        bundle.putParcelable("courseResponse", viewModel.velviRaResponse?.courseResponse)
        EmiOptionsBottomSheet.newInstance(bundle).show(
            childFragmentManager,
            "EmiOptions"
        )
        sendSelectCourseEvent(product!!,"SelectVelviRaPaymentGateway",
            emiAvailableStatus!!.text.toString())
        sendPaymentGatewayEvent(product)

    }

    private fun bindDiscountPercent(product: Product) {

        val newCostPrice = product.cost
        val oldCostPrice = product.oldCost
        // Percent off is (oldCost − cost) / oldCost × 100, truncated toward zero. Example: oldCost
        // 999 and cost 699 give 30.03, shown as "30% OFF". An oldCost of 0 gives NaN or negative
        // infinity, which toInt maps to a value that is not above 0, so the label hides.
        val discountPercent = ((oldCostPrice - newCostPrice).toDouble() / oldCostPrice * 100).toInt()

        val percentOffTv = view!!.findViewById<View>(R.id.buy_course_include)
            .findViewById<TextView>(R.id.percent_of_tv)
        if (discountPercent > 0) {
            percentOffTv.visibility = View.VISIBLE
            percentOffTv.text = "$discountPercent% OFF"
        } else {
            percentOffTv.visibility = View.GONE
        }
    }

    private fun bindDaysLeft(product: Product) {
        // The text is the response's label, shown as it is. availTill must parse, because the !!
        // on it throws otherwise.
        val daysLeftTv = view!!.findViewById<View>(R.id.buy_course_include)
            .findViewById<TextView>(R.id.days_left_tv)
        val availTill = AppUtils.parseServerTime(product.availTill)
        val curDate = Date()
        DateFormatting.daysBetween(curDate, availTill!!).toString()

        daysLeftTv.text = viewModel.velviRaResponse?.label
        daysLeftTv.visibility = View.VISIBLE
    }

    private fun setBuyButtonClick() {
        // This runs on every bindProduct; setOnClickListener replaces the previous listener, so
        // repeated binds do not stack taps.
        val buyCourse = view!!.findViewById<View>(R.id.buy_course_include)
            .findViewById<TextView>(R.id.buy_course_tv)

        buyCourse?.setOnClickListener {
            onBuyClicked(buyCourse, it)
        }
    }

    private fun updateBuyButton(product: Product) {
        // The label is reset to buy_course first, so a price that moves off zero loses the free
        // label. A cost of 0 switches the label to enroll_for_free and hides the EMI line.
        val buyCourse = view!!.findViewById<View>(R.id.buy_course_include)
            .findViewById<TextView>(R.id.buy_course_tv)
        val buyText = getString(ResourceR.string.buy_course)
        buyCourse.text = buyText

        if (product.cost != null && product.cost == 0) {
            val buyText = getString(ResourceR.string.enroll_for_free)
            buyCourse.text = buyText

            val emiAvailableStatus =
                view?.findViewById<View>(R.id.buy_course_include)?.findViewById<TextView>(R.id.emi_available_status_tv)
            emiAvailableStatus?.visibility = View.GONE
        }
    }

    private fun bindProduct(product: Product?, referInformationItem : ReferInformationItem?) {
        // Shows the buy strip, hides the applied-coupon banner, binds the prices and referral, and
        // applies the argument coupon once. product must be non-null. handleSuccessState and
        // refreshEnrollmentState both call this, so a load outside the closed state binds twice,
        // the second time after the saved price is restored.
        view?.findViewById<View>(R.id.buy_course_include)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.buy_course_include)
            ?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.GONE
        bindPrices(product!!)
        setBuyButtonClick()
        updateBuyButton(product!!)
        referInformationItem?.let { bindReferral(it) }

        preFilledCouponCode?.let {
            // Only a non-empty code is applied. The field is then cleared so that a later bind
            // does not apply it again.
            if (preFilledCouponCode.isNullOrEmpty().not()) {
                couponCodeApplyViewModel.applyDirectCoupon(it, courseId, "course")
                this.preFilledCouponCode = null
            }
        }
    }

    private fun bindReferral(it: ReferInformationItem) {
        // Fills {name} and {discount} in hurray_referral_message. A null name or discount shows as
        // "null", because toString is called on it.
        view?.findViewById<View>(R.id.referralStripLayout)?.visibility = View.VISIBLE
        val back = view?.findViewById<View>(R.id.referralStripLayout)
            ?.findViewById<TextView>(PaymentR.id.information_tv)
        var backText = resources.getString(ResourceR.string.hurray_referral_message)
        backText =
            backText.replace("{name}", it.name.toString())
        backText = backText.replace("{discount}", it.discount.toString())
        back?.text = backText
    }

    private fun onGetCheckCouponValidityResponse(couponDetails: CouponData) {

        // For a valid coupon, the applied look and success dialog come first, and then
        // setCourseDetails swaps in the coupon price.
        couponDetails.let {
            showCouponApplied(it)
            setCourseDetails(it)
        }
    }

    private fun refreshEmiOptions() {
        // Unselects every EMI of the view model's product, writes the new list back, and starts
        // payment. Before a response exists, nothing happens.
        viewModel.velviRaResponse?.courseResponse?.let {
            val updatedList = ArrayList<Emi>()
            for (i in  it.data?.product?.emis.orEmpty()) {
                updatedList.add(i.copy(isSelected = false))
            }
            it.data?.product?.emis = updatedList
            startPayment(it)
        }
    }

    private fun setCourseDetails(couponDetails: CouponData) {

        // The pre-coupon cost and EMIs are saved in the view model only while those fields are
        // still null, so stacked coupons keep the original values; the product's cost and EMIs are
        // then overwritten with the coupon's. Example: cost 1999 and coupon cost 1499 save 1999 in
        // selectedIndex and show 1499 in new_cost_tv.
        val newCost  = viewModel.velviRaResponse?.courseResponse?.data?.product
        viewModel.velviRaResponse?.courseResponse?.couponCode = couponSharedViewModel.getCouponCode()

        newCost?.let { item ->
            if (viewModel.selectedIndex == null)
                viewModel.selectedIndex = item.cost
            if (viewModel.emiList == null)
                viewModel.emiList = item.emis
            item.cost = couponDetails.cost
            item.emis = couponDetails.emis
            bindDiscountPercent(item)
        }
        // new_cost_tv is looked up on the whole view and dereferenced with !!, so this throws if
        // the layout lacks it.
        view?.findViewById<TextView>(R.id.new_cost_tv)!!.text = getString(
            ResourceR.string.rupee_amount_nospace
        ).replace("{amount}", couponDetails.cost.toString())
        val emiAvailableStatus =
            view?.findViewById<View>(R.id.buy_course_include)
                ?.findViewById<TextView>(R.id.emi_available_status_tv)
        if (couponDetails.emis.orEmpty().isNotEmpty()) {
            emiAvailableStatus?.visibility = View.VISIBLE
        }
        else emiAvailableStatus?.visibility = View.GONE

        val oldPrice = newCost?.oldCost
        // The replacement row is marked applied (first argument true), so removeUnappliedPricing
        // keeps it.
        val pricingDetailsData = PricingDetailsData(true, oldPrice, couponDetails.cost)
        newCost?.let { showCouponAppliedHat(it) }
        viewModel.velviRaResponse?.courseResponse?.data?.product?.emis = couponDetails.emis
        replacePricingDetails(pricingDetailsData)
    }

    private fun onLoadingStarted() {

    }

    private fun onGetCouponCodeResponse(couponCodeResponse: CouponCodeResponse?) {

        // Null responses are ignored; a real one is saved in the shared model against this
        // courseId.
        couponCodeResponse?.let {
            couponSharedViewModel.saveCouponResponse(courseId = courseId, it)
        }
    }

    private fun expandBottomSheet() {
        // Runs on every global layout while started. It forces the expanded state and sets the
        // peek height to the sheet's current height, so the collapsed height equals the expanded
        // one. It also clears the sheet's background.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(GalleryR.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = bottomSheet.height
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    private fun showCouponApplied(couponDetails: CouponData?) {
        // The referral strip is hidden only if it was visible. The coupon texts switch to their
        // applied look, and then updateNewCostUi updates the buy label and shows the saving
        // dialog.
        view?.findViewById<View>(R.id.referralStripLayout)?.takeIf { it.visibility == View.VISIBLE }?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.more_offer_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.more_offer_tv)?.text =
            RemoteConfigManager.getInstance().getDynamicCouponMoreOffersCta()
        view?.findViewById<TextView>(R.id.coupon_code_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.coupon_code_tv)?.text =
            getString(ResourceR.string.offer_applied)
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.tick_iv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.tick_iv)?.setImageResource(ResourceR.drawable.ic_green_tick)

        updateNewCostUi(couponDetails)
    }

    private fun updateNewCostUi(couponDetails: CouponData?) {
        // The saving is the old cost minus the coupon cost: oldCost 2499 and coupon cost 1999 give
        // 500 for the success dialog. The only caller passes non-null data, and newCost!! relies
        // on that.
        val oldCost = velviRaResponse.courseResponse!!.data!!.product.oldCost
        val newCost = couponDetails?.cost

        view!!.findViewById<View>(R.id.buy_course_include).findViewById<TextView>(R.id.buy_course_tv) .text =
            if (couponDetails?.cost == 0) {
                getString(ResourceR.string.enroll_for_free)
            } else {
                getString(ResourceR.string.buy_course)
            }

        if (couponDetails?.cost == 0) {
            view?.findViewById<View>(R.id.buy_course_include)
                ?.findViewById<TextView>(R.id.emi_available_status_tv)?.visibility = View.GONE
        }

        if (context != null) {
            val yourDiscountAmount = oldCost - newCost!!
            CouponAppliedSuccessfulDialog.showDialog(
                requireContext(),
                yourDiscountAmount,
                lifecycleScope
            )
        }
    }

    fun clearCoupon() {
        // Clears both the page view model's code and the shared coupon state.
        viewModel.clearCouponCode()
        couponSharedViewModel.clearCoupon()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal, whether by back, drag or code, clears the coupon, so a code does not
        // carry over to the next time the sheet opens.
        super.onDismiss(dialog)
        clearCoupon()
    }

    private fun handleVelviRaResult(requestResult: RequestResult<*>) {

        // The three RequestResult cases map one to one onto the loading, success and error
        // handlers.
        when (requestResult) {
            is RequestResult.Loading<*> -> {
                handleLoadingState()
            }
            is RequestResult.Success<*> -> {
                handleSuccessState(requestResult)
            }
            is RequestResult.Error<*> -> {
                handleErrorState(requestResult)
            }
        }
    }

    private fun handleLoadingState() {
        showLoading()
    }

    private fun showLoading() {
        // While loading, the list and both empty states are hidden; hideLoading reverses this.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.course_selling_enroll_dialog_rv)?.visibility = View.GONE
    }

    private fun handleSuccessState(result: RequestResult.Success<*>) {
        hideLoading()

        val data = result.data
        if (data is VelviRaResponse) {
            // Order matters. velviRaResponse must be set before binding, and the timer flag
            // is reset so the new offer can start its countdown.
            velviRaResponse = data
            offerTimerShown = false
            // The !! on courseResponse and data throws for a response that lacks them.
            bindProduct(data.courseResponse!!.data!!.product, data.courseResponse.data?.referInformationItem)
            items.clear()
            items.addAll(data.itemList)
            // The initial rows also leave out the pricing row that has no coupon applied, the same
            // as after a coupon response.
            adapter.submitList(removeUnappliedPricing(items.toMutableList()))
            velviRaInfo = buildVelviRaInfo(velviRaResponse)
            velviRaResponse.courseResponse?.data?.product?.titles?.let { courseName = it }

        }

        // Runs even when data is not a VelviRaResponse. It binds again from the view model's
        // copy, clears any coupon code and restores the saved price.
        refreshEnrollmentState()
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.course_selling_enroll_dialog_rv)?.visibility = View.VISIBLE
    }

    private fun refreshEnrollmentState() {
        // This reads the view model's response, not the velviRaResponse field, and returns while
        // there is none. When enrollment is over, the closed state is shown. Otherwise any applied
        // code is cleared, and the saved price and EMIs replace the coupon values before binding.
        val velviRaData = viewModel.velviRaResponse ?: return

        if (velviRaData.isEnrollmentOver) {
            val lastEnrollmentDate =
                velviRaData.courseResponse.data.product.classProperties.classType.lastEnrollmentDate
            showExpiredState(lastEnrollmentDate)
        } else {
            val product = velviRaData.courseResponse?.data?.product ?: return
            // Clear a previously applied coupon
            if (!TextUtils.isEmpty(couponSharedViewModel.getCouponCode())) {
                velviRaData.courseResponse.couponCode = ""
                couponSharedViewModel.setCouponCode("")
            }
            // restore the saved cost
            viewModel.selectedIndex?.let { selectedCost ->
                product.cost = selectedCost
            }
            // restore the saved emi list
            viewModel.emiList?.let { emiList ->
                product.emis = emiList
            }
            bindProduct(product, velviRaData.courseResponse.data?.referInformationItem)
        }
    }

    private fun showExpiredState(lastEnrollmentDate: String) {
        // Replaces the buy strip with the closed message. formatDateString must return non-null or
        // the !! throws. The explore link posts the "ExploreScreen" string on EventBus and closes
        // the activity.
        view?.findViewById<View>(R.id.buy_course_include)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.expired_course_layout)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.expired_course_tv)?.let {
            it.text = requireContext().getString(ResourceR.string.enrollment_closed_on).replace(
                "{date}",
                DateFormatting.formatDateString(lastEnrollmentDate)!!,
                false
            )
        }
        view?.findViewById<MaterialButton>(R.id.go_to_course_btn)?.isEnabled = false
        view?.findViewById<MaterialButton>(R.id.go_to_course_btn)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.explore_courses_tv)?.setOnDebouncedClick {
            EventBus.getDefault().post("ExploreScreen")
            activity?.finish()
        }
    }

    private fun buildVelviRaInfo(body: VelviRaResponse?): ProfileFormState {
        // Packs course fields into a form object. The id goes in firstName and the title in
        // lastName; the target title in pincode and its id in landmark; the target group title in
        // street and its id in city; the super group title in state and its id in country. Groups
        // the product lacks stay empty.
        val productData: Product = body!!.courseResponse?.data!!.product
        val info = ProfileFormState()
        val courseName: String? = productData.titles
        val courseId: String? = productData.id
        var target = ""
        var targetId = ""
        var targetGroupId = ""
        var targetGroupTitle = ""
        var superGroupId = ""
        var superGroupTitle = ""
        if (productData.targets != null) {
            targetId = productData.targetIDString
            target = productData.targetTitleString
        }
        if (productData.targetGroups != null) {
            targetGroupId = productData.targetGroupIDString
            targetGroupTitle = productData.targetGroupTitleString
        }
        if (productData.superGroups != null) {
            superGroupId = productData.superGroupIDString
            superGroupTitle = productData.superGroupTitleString
        }
        info.firstName = courseId.orEmpty()
        info.lastName = courseName.orEmpty()
        info.email = "SelectVelviRa"
        info.pincode = target
        info.landmark = targetId
        info.street = targetGroupTitle
        info.city = targetGroupId
        info.state = superGroupTitle
        info.country = superGroupId
        return info
    }

    private fun handleErrorState(result: RequestResult.Error<*>) {
        val e = result.throwable
        // Network availability at the time of the error picks the message: online means a server
        // error with an analytics event, offline means a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    private fun handleCouponApplyResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading<*> -> {
                onLoadingStarted()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(requestResult.data)
            }
            is RequestResult.Error<*> -> {
                handleError(requestResult.throwable)
            }

        }
    }

    private fun handleSuccess(data: Any?) {
        // The cast throws ClassCastException for any data that is not a CouponCodeResponse.
        submitCouponCode(data as CouponCodeResponse)

    }

    private fun submitCouponCode(data: CouponCodeResponse) {
        // The response goes to the shared coupon model rather than being bound here.
        couponSharedViewModel.postCouponResponse(data)
    }

    private fun handleError(throwable: Throwable) {
        showCouponError(throwable)
    }

    private fun showCouponError(throwable: Throwable) {
        // notifyDataSetChanged redraws every row after a failed apply; isInitialized covers an
        // error that arrives before initAdapter.
        ToastUtils.showToast(requireContext(), throwable.localizedMessage)
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }
}
