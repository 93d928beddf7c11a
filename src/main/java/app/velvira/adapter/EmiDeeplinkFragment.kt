/*
 * Shows the EMI (instalment) options for one course and lets the user start paying for it.
 * onViewCreated reads the bundle arguments, sets up the toolbar and list, observes the view model
 * and asks it for data, choosing the student EMI call or the first-EMI call by plan id. Each
 * RequestResult switches the loading, error and no-network overlays; a non-empty Success fills the
 * adapter, the price summary and emiData. The pay button reads emiData, hands the course response
 * to the host BasePaymentActivity and records an analytics event. While the fragment is resumed,
 * EventBus posts replace the list's GenericModel item with new data.
 */
package app.velvira.adapter

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.attributes.PaymentTypeSelectedAttributes as PaymentDialogConfig
import app.checkout.models.EMIPageModel as EmiPageModel
import app.core.Event2
import app.payment.binding.BasePayBarBinding
import app.toast.HtmlUtil
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PaymentTypeSelectedEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import emi.data.EmiRepositoryImpl
import emi.usecase.EmiUseCase
import addDoubt.model.AnimationUtils
import app.image.SnackbarHelper
import app.image.ToastUtils
import app.image.UiUtils
import app.image.setThrottledClickListener as setDebouncedClickListener
import app.viewmodel2.SimpleViewModelFactory as ViewModelFactory

class EmiDeeplinkFragment : BaseFragment() {

    /**
     * Stays null until onCreateView inflates the layout; every use goes through safe calls, so
     * those lines do nothing without a view.
     */
    private var binding: BasePayBarBinding? = null

    //necessary data from the bundle previous page
    private var courseId = ""
    /**
     * A null or blank value makes loadEmiData fetch the student EMI, and it also hides the
     * percent-off label in bindEmiSummary.
     */
    var planId: String? = ""
        private set
    private var couponCode = ""

    /**
     * Created in setupRecyclerView; getCurrentInstalments checks isInitialized before reading it.
     */
    lateinit var adapter: VelviRaAdapter

    /**
     * Set only by bindEmiData for a non-empty list, so until then the pay button only logs.
     */
    var emiData: EmiPageModel? = null
        private set

    /**
     * The factory builds the view model over a use case and a repository that receives this
     * fragment's resources; viewModels scopes the instance to the fragment.
     */
    private val viewModel: EmiViewModel by viewModels { ViewModelFactory(EmiViewModel::class) { EmiViewModel(EmiUseCase(EmiRepositoryImpl(resources))) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.payment.R.layout.fragment_emi_deeplink, container, false)
        return binding?.root
    }


    override fun onResume() {
        super.onResume()
        // The isRegistered check keeps a repeated onResume, one with no onStop in between, from
        // registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop means posts made while the fragment is stopped are not delivered
        // here.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Receives a list posted on the [EventBus] and puts it in place of the
     * [GenericModel] item of the adapter's list
     */
    fun onEventMainThread(hideShowListModel: Event2<List<Any>>) {

        // Works on a copy, so the adapter's current list is not changed in place before
        // submitList.
        val list = adapter.currentList.toMutableList()
        // Wraps the posted data under the tag "second"; null data gives the model a null list.
        val model = GenericModel("second", hideShowListModel.data?.toMutableList())
        // Position of the first GenericModel item, which the new model replaces.
        val index = list.indexOf(list.find { it is GenericModel<*> })
        list[index] = model

        if (::adapter.isInitialized)
            adapter.submitList(list)
    }

    /**
     * The order matters: arguments must be read before loadEmiData uses them, and the adapter must
     * exist before an observed result reaches bindEmiData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        readArguments()
        setupToolbar()
        setupRecyclerView()

        initViewModelObservers()
        loadEmiData()
        registerListeners()
        initNetworkContainer()
    }

    private fun retry() {
        loadEmiData()
    }

    /**
     * The retry buttons in both the no-network and the error containers end in loadEmiData.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener(::retryFromNoNetwork)

        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener(::retryFromError)
    }

    private fun readArguments() {

        // Missing arguments become empty strings, and an empty plan id selects the student EMI
        // request.
        courseId = arguments?.getString("course_id") ?: ""
        planId = arguments?.getString("plan_id") ?: ""
        couponCode = arguments?.getString("coupon_code") ?: ""
    }

    private fun registerListeners() {

        // Debounced, so quick repeated taps do not start several payments.
        binding?.payButton?.setDebouncedClickListener {
            val courseResponse = emiData?.courseResponse
            if (courseResponse != null) {
                //using not null assertion operator because checked for null above
                (activity as BasePaymentActivity).startPayment(courseResponse!!)

                // Falls back to 1 when no instalment is marked, as findInstallmentNumber shows.
                val installmentNumber = findInstallmentNumber()
                // Three instalments give "Installments-3"; a null count gives "Installments-null".
                val installmentsTag = "Installments-${getItemCount()}"

                val paidAmount = emiData?.emiToPay ?: 0.0
                val installmentTag = "Installment-" + installmentNumber
                // Example: oldCost 5000 and cost 3500 give savings of 1500.0.
                val courseSavings = courseResponse.data.product.oldCost - courseResponse.data.product.cost.toDouble()
                trackEmiAnalytics(courseResponse, installmentsTag, paidAmount, installmentTag, courseSavings)
            } else {
                Log.d("Error", "EmiDeeplinkFragment:- Data not available to proceed (courseResponse model is null)")
            }

        }
    }

    private fun bindEmiData(emiModel: EmiPageModel) {
        // For an empty list, the earlier emiData and list are kept and only a toast is shown.
        if (emiModel.list.isNotEmpty()) {
            emiData = emiModel
            adapter.submitList(emiModel.list)
            bindEmiSummary(emiModel)
        } else {
            ToastUtils.showToast(context, "EMIs Not available at the moment")
        }
    }

    private fun bindEmiSummary(emiModel: EmiPageModel) {
        binding?.apply {
            // toInt drops the fraction, so 1499.99 shows as "₹ 1499".
            newPriceText.text = "₹ ${emiModel.emiToPay.toInt()}"
            oldPriceText.text = "₹ ${emiModel.oldCost}"
            oldPriceText.paintFlags = oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Fills the {perc} placeholder in the resource string; the match is case-sensitive.
            offText.text =
                getString(com.dornerio.tbapp.resource_module.R.string.perc_off)
                    .replace(
                        "{perc}",
                        emiModel.percentOff.toString(),
                        false
                    )
            // Shown only for a positive discount when a plan id is present.
            offText.visibility = if (emiModel.percentOff > 0 && !planId.isNullOrBlank()) View.VISIBLE else View.GONE

            // The frequency text from installmentType fills the {frequency} placeholder of the EMI
            // label.
            val emiType = HtmlUtil.getFrequencyText(emiModel.installmentType)
            monthlyText.text =
                getString(com.dornerio.tbapp.resource_module.R.string.emi).replace("{frequency}", emiType, false)
        }

    }

    private fun loadEmiData() {
        // No plan id: request by course only. Otherwise the first EMI for the plan is requested,
        // with the coupon code.
        if (planId.isNullOrBlank())
            viewModel.getStudentEmi(courseId)
        else
            viewModel.getFirstEmi(courseId, planId ?: "", couponCode)
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed; null
        // values are skipped.
        viewModel.result.observe(viewLifecycleOwner, {
            it?.let { handleRequestResult(it) }
        })
    }

    private fun setupRecyclerView() {
        adapter = VelviRaAdapter()
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(EmiItemDecoration())
            // With no item animator, list swaps redraw at once.
            itemAnimator = null
            adapter = this@EmiDeeplinkFragment.adapter
        }
    }

    private fun setupToolbar() {

        // The not-null assertion throws if the binding or the toolbar view is missing.
        val toolbar = binding?.toolbar?.findViewById<Toolbar>(com.dornerio.tbapp.payment.R.id.toolbar_actionbar)!!

        // The back arrow's click is routed to onToolbarNavigationClick.
        UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.emi_options), "")
            .setOnClickListener(::onToolbarNavigationClick)
        (activity as? BaseActivity)?.setSupportActionBar(toolbar)

    }

    /**
     * Handle on back nav button clicked
     */
    private fun onToolbarNavigationClick(view: View?) {
        activity?.onBackPressed()
    }

    /**
     * Any result other than Loading hides every overlay first; an error then shows one of them
     * again.
     */
    private fun handleRequestResult(result: RequestResult<Any>) {

        //handle Loading
        if (result is RequestResult.Loading)
            showLoading()
        else
            hideLoading()

        //handle error
        if (result is RequestResult.Error)
            handleError(result)
        else if (result is RequestResult.Success) {
            // Success data is cast to EmiPageModel before it is bound.
            bindEmiData(result.data as EmiPageModel)
        }
    }

    private fun handleError(e: RequestResult.Error<*>) {
        val exception = e.throwable

        // Connectivity decides between the server-error state and the no-network state.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The message falls back from message to localizedMessage, then to the generic string
            // resource.
            var errorMessage = exception.message
            if (errorMessage == null)
                errorMessage = exception.localizedMessage
            if (errorMessage == null)
                errorMessage = getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong)

            onServerError(errorMessage)

        } else {
            onNetworkError()
        }
    }

    private fun hideLoading() {
        binding?.loadingItemsView?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun showLoading() {

        binding?.loadingItemsView?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE

    }

    private fun onServerError(errorMessage: String) {
        // The loading view stays visible behind the error container while the progress bar is
        // hidden.
        binding?.loadingItemsView?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        // The error container fades in, and a snackbar repeats the message.
        AnimationUtils.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        SnackbarHelper.showErrorMessage(requireActivity(), errorMessage)
    }

    private fun retryFromError(view: View?) {
        retry()
    }

    private fun retryFromNoNetwork(view: View?) {
        retry()
    }

    private fun onNetworkError() {
        // Same layout as the server error, but the no-network container is the one made visible.
        binding?.loadingItemsView?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        SnackbarHelper.showErrorMessage(
            requireActivity(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)

        )
    }

    /**
     * Takes the first Instalment whose stroke direction is TOP or ALONE and returns its
     * installmentNumber.
     */
    private fun findInstallmentNumber(): Int {
        val installmentModel = getCurrentInstalments()?.find {
            it is Instalment && (it.strokeDirection == Instalment.StrokeEnum.TOP || it.strokeDirection == Instalment.StrokeEnum.ALONE)
        } as? Instalment

        return installmentModel?.installmentNumber ?: 1
    }

    /**
     * Returns an empty list before the adapter exists, and null when the list holds no
     * GenericModel.
     */
    private fun getCurrentInstalments() =
        if (::adapter.isInitialized)
            (adapter.currentList.find { it is GenericModel<*> } as? GenericModel<*>)?.mutableList
        else
            ArrayList<Any>()

    /**
     * Null when there is no GenericModel; the instalment tag then reads "null".
     */
    private fun getItemCount() = getCurrentInstalments()?.size

    /**
     * Track events
     */

    private fun trackEmiAnalytics(
        response: CourseResponse?,
        installmentsTag: String,
        paidAmount: Double,
        installmentTag: String,
        courseSavings: Double
    ) {
        // With a null response, no event is tracked.
        response?.let {
            val courseConfig =
                PaymentDialogConfig(
                    it.data.product.titles,
                    it.data.product.id,
                    "EMI Standalone UI" + it.data.product.titles,
                    installmentsTag,
                    it.couponCode,
                    courseSavings,
                    paidAmount,
                    installmentTag
                )

            // Sends a PaymentTypeSelectedEvent built from the course title, id, coupon, savings,
            // paid amount and both tags.
            Analytics.trackEvent(
                PaymentTypeSelectedEvent(courseConfig),
                context
            )
        }
    }


    /**
     * The keys written by newInstance must match the ones readArguments reads.
     */
    companion object {
        //use this function to create a new instance
        fun newInstance(
            courseId: String,
            planId: String,
            couponCode: String
        ): EmiDeeplinkFragment {
            val fragment = EmiDeeplinkFragment()
            val bundle = Bundle()
            bundle.putString("course_id", courseId)
            bundle.putString("plan_id", planId)
            bundle.putString("coupon_code", couponCode)
            fragment.arguments = bundle

            return fragment
        }
    }
}
