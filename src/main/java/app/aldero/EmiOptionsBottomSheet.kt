/*
 * Shows a course's installment plans in an expanding bottom sheet and hands the chosen plan, or a
 * full-payment choice, to whoever starts the payment. The course and a preselected plan id arrive
 * as arguments, and the plan list's isSelected flags are kept in step with the productId held by a
 * view model that is shared across the activity. The pay buttons, the list adapter and the
 * productId observer all read and change the same emis list inside courseResponse. Both pay
 * buttons log an analytics event, route the response to the parent fragment or host activity, and
 * then dismiss the sheet.
 */
package app.aldero

import analytics.attributes.PaymentTypeSelectedAttributes
import app.payment.binding.BaseEmiOptionsBinding
import app.payment.partner.EmiAdapter
import livedata.toNonNull
import app.viewmodel2.SimpleViewModelFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PaymentTypeSelectedEvent
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.R
import solvavio.EmiAccessViewModel
import app.image.setThrottledClickListener as setOnDebouncedClickListener

class EmiOptionsBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding : BaseEmiOptionsBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: EmiAdapter
    var courseResponse: CourseResponse? = null
    var emiId: String? = null
    private val expandListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    companion object EmiOptionsFactory {
        fun newInstance(bundle: Bundle): EmiOptionsBottomSheet =
            EmiOptionsBottomSheet().apply { arguments = bundle }
    }

    /**
     * The view model is scoped to the activity, not this fragment, so the productId selection
     * outlives the sheet and is shared with other screens in the same activity.
     */
    val viewModel: EmiAccessViewModel by lazy {
        ViewModelProvider(requireActivity(),
            SimpleViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }
        ).get(EmiAccessViewModel::class.java)

    }

    fun init() {
        setupClickListeners()
    }

    private fun initAdapter() {
        val ctx = requireContext()
        adapter = EmiAdapter(ctx, viewModel)
        binding.optionsList.adapter = adapter
        val emis = courseResponse?.data?.product?.emis
        // Example with plans A, B, C: emiId "B" selects only B and pushes "B" to the view model; a
        // null or blank emiId selects only A; an emiId matching none of them leaves all three
        // unselected.
        emis?.forEachIndexed { index, emi ->
            if (emiId == emi.emiId) {
                emi.isSelected = true
                viewModel.reselectProduct(emiId)
            } else if (index == 0 && emiId.isNullOrBlank()) {
                emi.isSelected = true
            } else {
                emi.isSelected = false
            }
        }
        courseResponse?.data?.product?.emis = emis
        adapter.submitList(courseResponse?.data?.product?.emis)
    }

    private fun readArguments() {
        arguments?.let { args ->
            if (args.containsKey("courseResponse")) {
                // The !! makes a bundle that has the key but holds a null value fail here.
                courseResponse = args.getParcelable<CourseResponse>("courseResponse")!!
            }
            if (args.containsKey("emiId")) {
                emiId = args.getString("emiId")
            }
        }
    }


    private fun setupClickListeners() {
        binding.closeIv.setOnDebouncedClickListener { dismiss() }
        binding.payInFullCl.setOnDebouncedClickListener {
            // Each plan is replaced with a copy whose flag is cleared, so the parent receives a
            // response with no plan selected, which stands for full payment.
            val list: MutableList<Emi> = mutableListOf()
            courseResponse?.data?.product?.emis?.forEach {
                list.add(it.copy(isSelected = false))
            }
            courseResponse?.data?.product?.emis = list
            passResponse(courseResponse)
            // For full payment, the logged upfront amount is the product cost, or 0.0 when the
            // cost is missing.
            trackPayment(courseResponse, "FullPayment", courseResponse?.data?.product?.cost?.toDouble() ?: 0.0, "FullPayment")
        }
        binding.payInEmiCl.setOnDebouncedClickListener {
            val response = courseResponse
            // With no selection in the view model, the first plan is marked. Otherwise the flags
            // were already set by markSelectedEmi through the observer.
            if (viewModel.productId.value == null) {
                response?.data?.product?.emis?.firstOrNull()?.isSelected = true
            }
            passResponse(response)
            var amount = 0.0
            var numOfInstallments = 1
            // If several plans are flagged, the last one wins. If none is flagged, the event
            // records "Installments-1" with an amount of 0.0.
            response?.data?.product?.emis?.forEach {
                if (it.isSelected) {
                    amount = it.totalAmount.toDouble()
                    numOfInstallments = it.emiPaymentStructures.size
                }
            }
            trackPayment(response, "Installments-$numOfInstallments", amount, "Installment-1")
        }
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.optionsList.layoutManager = linearLayoutManager
    }

    private fun observeSelection() {
        // The observer calls the adapter, which initAdapter assigns later in onViewCreated.
        // LiveData delivers values only once the view lifecycle is started, so by then the adapter
        // exists.
        viewModel.productId.toNonNull().observe(viewLifecycleOwner) { selectedEmiId ->
            markSelectedEmi(selectedEmiId)
            adapter.notifyDataSetChanged()
        }
    }

    private fun markSelectedEmi(selectedEmiId: String) {
        courseResponse?.data?.product?.emis?.forEach { emi ->
            emi.isSelected = emi.emiId == selectedEmiId
        }
    }

    private fun trackPayment(
        response: CourseResponse?,
        installmentsSelected: String?,
        upfrontPayment: Double,
        downPaymentAmount: String?
    ) {
        if (response == null) return
        val courseName = response.data.product.titles
        val productId = response.data.product.id
        // The title goes into a fixed label, for example "Specific Select Course - Physics" for
        // the title "Physics".
        val specificCourseName =
            "Specific Select Course - {courseName}".replace("{courseName}", response.data.product.titles, false)
        val couponCode = response.couponCode ?: ""
        // The logged price is the discount, not the price paid: oldCost 5000 and cost 3500 give
        // 1500.0.
        val coursePrice = (response.data.product.oldCost - (response.data.product.cost)).toDouble()

        val attributes = PaymentTypeSelectedAttributes(
            courseName = courseName,
            productId = productId,
            specificCourseName = specificCourseName,
            installmentsSelected = installmentsSelected,
            couponCode = couponCode,
            coursePrice = coursePrice,
            upfrontPayment = upfrontPayment,
            downPaymentAmount = downPaymentAmount
        )
        Analytics.trackEvent(PaymentTypeSelectedEvent(attributes), context)
    }

    private fun passResponse(response: CourseResponse?) {
        if (response == null) return

        // The parent types are checked in order. The host activity is used only when there is no
        // parent fragment at all. Any other parent starts nothing, yet the sheet is still
        // dismissed.
        when (val pf = this.parentFragment) {
            is VelviRaEnrollDialog -> {
                pf.startPayment(courseResponse = response)
            }
            is VelviRaFragment -> {
                pf.proceedToPayment(courseResponse = response)
            }
            else -> {
                if (pf == null) {
                    val activity = this.context as? BasePaymentActivity
                    activity?.startPayment(response)
                }
            }
        }

        this.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The background of the container holding this view is cleared, so only the inflated
        // layout's own background shows.
        val parent = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.emi_options_bottomsheet, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The listener fires on every layout pass while the sheet is started, so the sheet is
        // expanded again after any resize.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(expandListener)
    }

    private fun expandBottomSheet() {
        val bottomSheet = (dialog as BottomSheetDialog)
            .findViewById<FrameLayout>(com.intercom.input.gallery.R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Setting the peek height to the sheet's full measured height makes the collapsed
            // state as tall as the expanded one.
            peekHeight = bottomSheet.height
        }
    }

    override fun onStop() {
        // The listener is removed here, to match its registration in onStart, so it does not keep
        // firing on a stopped sheet.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(expandListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners read courseResponse only when tapped, so they can be set before
        // readArguments fills it. readArguments must still run before initAdapter, which builds
        // the list from courseResponse and emiId.
        init()
        observeSelection()
        readArguments()
        setupRecyclerView()
        initAdapter()
    }

    override fun onDestroyView() {
        // Resets the shared selection when the sheet's view goes away, so the next opening starts
        // from the argument emiId or the first plan.
        viewModel.reselectProduct(null)
        super.onDestroyView()
    }
}
