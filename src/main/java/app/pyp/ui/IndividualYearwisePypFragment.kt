/*
 * Shows a filterable list of previous-year papers for one target, driven by a
 * PreviousYearPaperViewModel that is keyed by the target id read from the fragment's arguments.
 * After the view is created, init reads the arguments, registers LiveData observers, builds the
 * list and then requests the filters and the first page, so the results land on observers that are
 * already attached. List and filter results each pass through a RequestResult switch that toggles
 * the list, progress, empty and error containers. Checking a chip sends applyFilters to the view
 * model, whose new list comes back through the same observer.
 */
package app.pyp.ui

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PypFiltersAppliedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.common.pyp.PypFiltersViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RequestResult.Error
import com.dornerio.tbapp.network.RequestResult.Loading
import com.dornerio.tbapp.network.RequestResult.Success
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.ui.R
import analytics.attributes.UrlParts
import app.databinding4.FilterChipsBinding
import app.home.PreviousYearPaperViewModel
import app.image.AnimationUtils2
import messages.MessageHelper
import app.toast.HtmlUtil
import app.viewmodel2.SimpleViewModelFactory
import retrofit2.HttpException

class IndividualYearwisePypFragment : BaseFragment() {
    companion object {
        /**
         * Bundle key for the target id, which readArguments looks up through this same constant;
         * callers reach it through getTargetIdKey or TargetIdKey.
         */
        private val targetIdKey = "target_id"
        private val isFromExamScreenKey = "is_from_exam_screen"

        fun getIsFromExamScreenKey(): String {
            return isFromExamScreenKey
        }

        fun getTargetIdKey(): String {
            return targetIdKey
        }

        /**
         * The bundle is used as the arguments unchanged; readArguments reads only the keys it
         * contains, so absent keys leave the defaults (targetId empty, isSuper false).
         */
        fun newInstance(bundle: Bundle): IndividualYearwisePypFragment {
            return IndividualYearwisePypFragment().apply {
                arguments = bundle
            }
        }

        /** The argument keys as their Kotlin callers read them. */
        @get:JvmName("targetIdKeyName")
        val TargetIdKey: String get() = targetIdKey

        /**
         * Like the property above, the getter gets its own JVM name because the default name,
         * getIsFromExamScreenKey, would clash with the function of that name; the same applies to
         * getTargetIdKey.
         */
        @get:JvmName("isFromExamScreenKeyName")
        val IsFromExamScreenKey: String get() = isFromExamScreenKey
    }

    private var targetName: String? = null
    private var goalId: String? = null
    private var goalTitle: String? = null
    private var isSuper: Boolean = false

    /**
     * Stays empty until readArguments finds the key; requests, filters, resume reloads and the
     * adapter all use it, so it has to be set before initAdapter runs.
     */
    var targetId = ""

    lateinit var binding: FilterChipsBinding
    private lateinit var adapter: PypTargetAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * The factory builds the view model over a repo using this fragment's resources; viewModels
     * keeps one instance per fragment across configuration changes.
     */
    private val viewModel: PreviousYearPaperViewModel by viewModels {
        SimpleViewModelFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(PreviousYearPaperRepo(resources))
        }
    }

    /**
     * Null until the first non-empty page is shown, and onResume uses it as a flag, so a resume
     * before any data arrives does not reload.
     */
    private var items: List<Any>? = null

    /**
     * Latest value from getFilterData, reused by the resume reload and by logAnalytics, which logs
     * nothing while it is empty.
     */
    private var sourceName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.test.R.layout.fragment_individual_yearwise_pyp, container, false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after data has been shown once, passing the current sourceName so the
        // reload matches the active filter state.
        if (items != null) {
            viewModel.getOnResumeIndividualYear(targetId, sourceName, 0, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters: targetId must be read before the adapter and the requests use it, and the
     * observers must be registered before loadFirstPage so that its Loading and result states are
     * seen.
     */
    fun init() {
        readArguments()
        initViewModelObservers()
        initViews()
        initRV()
        loadFirstPage()
        initNetworkContainer()
    }

    fun loadFirstPage() {
        // Filters and targets are requested independently, and each result reaches its own
        // observer in whatever order it completes.
        viewModel.getFilters(targetId)
        viewModel.fetchIndividualYearTargets(targetId, null, null, 0, 5, true)
    }

    fun retry() {
        loadFirstPage()
    }

    private fun readArguments() {
        // Apart from targetIdKey, the keys are literal strings that must match whatever the caller
        // puts into the bundle.
        arguments?.let {
            if (it.containsKey("TargetName")) {
                targetName = it.getString("TargetName")
            }
            if (it.containsKey(targetIdKey)) {
                targetId = it.getString(targetIdKey).toString()
            }
            if (it.containsKey("IsSuper")) {
                isSuper = it.getBoolean("IsSuper")
            }
            if (it.containsKey("GoalTitle")) {
                goalTitle = it.getString("GoalTitle").toString()
            }
            if (it.containsKey("GoalId")) {
                goalId = it.getString("GoalId").toString()
            }
        }
    }

    private fun initViews() {

    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.courseList.layoutManager = linearLayoutManager
        (binding.courseList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        initAdapter()
    }

    private fun initAdapter() {
        // isSuper, goalId and goalTitle come from readArguments and are passed as isSelectable,
        // label and subLabel.
        adapter = PypTargetAdapter(
            viewModel = viewModel,
            requireFragmentManager = parentFragmentManager,
            targetId = targetId,
            lifecycle = lifecycle,
            isSelectable = isSuper,
            label = goalId,
            subLabel = goalTitle
        )
        val itemSpacingDecoration = ItemSpacingDecoration(requireContext())
        binding.courseList.adapter = adapter
        binding.courseList.layoutManager = linearLayoutManager
        binding.courseList.addItemDecoration(itemSpacingDecoration)
        binding.courseList.adapter = adapter
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner detaches the observers when the view is destroyed, so
        // a re-created view registers fresh ones rather than duplicates.
        viewModel.individualYearTargetsResult.observe(viewLifecycleOwner, Observer {
            observeViewModelResult(it)
        })

        viewModel.filtersResult.observe(viewLifecycleOwner, Observer {
            observeResult(it)
        })

        viewModel.getFilterData().observe(viewLifecycleOwner, Observer {
            sourceName = it
        })

        // A null link is ignored; any other link opens in a custom tab.
        viewModel.uploadFormLink.observe(viewLifecycleOwner, Observer {
            it?.let { link -> openInChrome(link) }
        })
    }

    /**
     * A failed filter fetch goes to the same onErrorResult as the list, so it shows the same error
     * containers.
     */
    private fun observeResult(result: RequestResult<out Any?>) {
        when (result) {
            is Loading -> onFiltersLoading(result)
            is Success<*> -> showFilters(result)
            is Error -> onErrorResult(result)
        }
    }

    private fun observeViewModelResult(result: RequestResult<out Any?>) {
        when (result) {
            is Loading -> onLoadingResult(result)
            is Success<*> -> onSuccessResult(result)
            is Error -> onErrorResult(result)
        }
    }

    private fun onLoadingResult(result: Loading<*>) {
        showLoading()
    }

    private fun onSuccessResult(result: Success<*>) {
        hideLoading()
        // The data is assumed to be a MutableList; a non-empty list is shown with
        // logAnalytics(true), and an empty one gives the empty state with logAnalytics(false).
        if ((result.data as MutableList<Any>).size > 0) {
            showItems(result.data)
            logAnalytics(true)
        } else {
            showEmptyState()
            logAnalytics(false)
        }
    }

    private fun onErrorResult(result: Error<*>) {
        result.throwable.let {
            // The choice is made from the current connectivity, not from the throwable, so any
            // failure while offline, whatever its cause, is reported as a network error.
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                onServerError(it)
            } else {
                onNetworkError(it)
            }
        }
    }

    private fun onFiltersLoading(result: Loading<*>) {

    }

    private fun showItems(data: Any?) {
        // Storing the list here also enables the reload in onResume.
        items = data as MutableList<Any>
        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    private fun showFilters(result: Success<*>) {
        // An empty filter list hides the whole filter container; otherwise the chips are rebuilt.
        if ((result.data as ArrayList<PypFiltersViewType>).size > 0) {
            binding.filterContainer.visibility = View.VISIBLE
            addFilterChips(result.data)
        } else {
            binding.filterContainer.visibility = View.GONE
        }
    }

    private fun addFilterChips(list: ArrayList<PypFiltersViewType>) {
        // Clearing first means each filter result replaces the chips instead of adding to them.
        binding.chipGroup.removeAllViews()
        list.forEach {
            val filterChip = createFilterChip(it).also { chip ->
                chip.setOnCheckedChangeListener { compoundButton, b ->
                    onChipChecked(chip, compoundButton, b)
                }
            }
            binding.chipGroup.addView(filterChip)
        }
    }

    private fun createFilterChip(type: PypFiltersViewType): Chip {
        val layoutInflater = layoutInflater
        val mCategory =
            layoutInflater.inflate(com.dornerio.tbapp.doubt.R.layout.doubt_filter_chip, null) as Chip

        // The filter text may hold HTML; onChipChecked later sends the rendered chip text, not the
        // raw markup, to applyFilters.
        mCategory.text = type.filters?.let { HtmlUtil.fromHtml(it) }
        mCategory.tag = type
        // An unselected chip shows an add icon and a selected one shows a close icon; the icon is
        // chosen once here and only changes when the chips are rebuilt.
        mCategory.closeIcon = if (!type.isSelected) {
            ContextCompat.getDrawable(requireContext(), com.dornerio.tbapp.resource_module.R.drawable.ic_add)
        } else {
            ContextCompat.getDrawable(
                requireContext(),
                com.dornerio.tbapp.resource_module.R.drawable.ic_close_svg
            )
        }
        // Tapping the icon performs a normal click, which toggles the checked state and so goes
        // through onChipChecked.
        mCategory.setOnCloseIconClickListener { view ->
            onChipCloseClicked(mCategory, view)
        }

        mCategory.isChecked = type.isSelected
        if (mCategory.isChecked)
            mCategory.isEnabled
        return mCategory
    }

    /**
     * The progress and error containers are found through view? rather than the binding, so these
     * calls do nothing if the view is gone.
     */
    private fun showLoading() {
        binding.courseList.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.courseList.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * loadingView acts as the empty-state view here, and the filters stay visible so that another
     * filter can still be chosen.
     */
    private fun showEmptyState() {
        binding.loadingView.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.courseList.visibility = View.GONE
        binding.filterContainer.visibility = View.VISIBLE
    }

    private fun onNetworkError(it: Throwable) {
        it.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        // The container is faded in after being made visible; the message toast is shown as well.
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(it: Throwable) {
        it.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        // The same message is rebuilt in postServerError for the tracking event.
        val errorMessage = NetworkUtils.buildErrorMessage(
            requireContext(),
            it
        )
        MessageHelper.showError(requireContext(), errorMessage)
        postServerError(it)
    }

    /**
     * The event holds the screen, the error message and the caller's location; HTTP failures also
     * add the status code and the request URL.
     */
    private fun postServerError(it: Throwable) {
        val errorDetailTracking = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, it)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
        }

        if (it is HttpException) {
            // -1 stands for an HttpException that has no raw response to read a code from.
            errorDetailTracking.errorCode = it.response()?.raw()?.code() ?: -1
            errorDetailTracking.api = it.response()?.raw()?.request()?.url()
                ?.url().toString()
        }
        postErrorEvent(errorDetailTracking, it)
    }

    // simple class name, method and line of the caller
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is getFileLineNo itself, so index 1 is the caller.
        // The result is the class name after its first dot, plus the method and line, e.g. "a.B"
        // gives "B.postServerError():348".
        val ste = Throwable().stackTrace
        val fileName = ste[1].className
        return (fileName.substring(fileName.indexOf(".") + 1)) + "." + ste[1].methodName + "():" + ste[1].lineNumber
    }


    private fun onNoNetworkRetryClicked(view: View) {
        retry()
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    private fun onChipCloseClicked(mCategory: Chip, view: View) {
        // performClick toggles the chip, so the close icon and the chip body lead to the same
        // filter change.
        mCategory.performClick()
    }

    /**
     * The new checked state and the chip's displayed text are sent together; the view model's
     * updated list then arrives through individualYearTargetsResult.
     */
    private fun onChipChecked(mCategory: Chip, compoundButton: CompoundButton, b: Boolean) {
        if (b) {
            viewModel.applyFilters(
                targetId,
                true,
                mCategory.text.toString()
            )
        } else {
            viewModel.applyFilters(
                targetId,
                false,
                mCategory.text.toString()
            )
        }
    }

    private fun openInChrome(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // Setting the package limits the intent to that one browser; if it is not installed,
        // launchUrl throws ActivityNotFoundException, which is caught below.
        customTabsIntent.intent.setPackage("com.android.chrome")
        try {
            // throws if Chrome is not installed
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(), "Please install Chrome to continue.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun initNetworkContainer() {
        // Both containers hold a view with the same retry id, so each lookup is scoped to its own
        // container first; both retry paths call loadFirstPage again.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                onNoNetworkRetryClicked(
                    it
                )
            }
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                onErrorRetryClicked(
                    it
                )
            }
    }

    private fun logAnalytics(emptyList: Boolean) {
        // Nothing is logged until getFilterData has supplied a source name.
        if (sourceName.isNotEmpty()) {
            // The UrlParts fields carry the event values: path is the source, query the target
            // name when there is one, scheme the target id, and port is 1 when the argument is
            // true, otherwise 0.
            val params = UrlParts()
            params.path = sourceName
            params.fragment = "Target Screen"
            targetName?.let { params.query = it }
            params.scheme = targetId
            params.host = "Stage"
            params.port = if (emptyList) 1 else 0
            Analytics.trackEvent(
                PypFiltersAppliedEvent(
                    params = params
                ),
                context
            )
        }
    }
}
