/*
 * Shows the previous-year-paper dashboard list and switches between loading, content, server-error
 * and no-network states. Each onResume asks the view model to reload, and its LiveData results
 * come back through the observers set up in init. Paper data replaces the whole list, and a super
 * group result is spliced into that list. The retry buttons in both error panels call the same
 * reload. Server errors are also sent as analytics events, and section-title clicks arrive over
 * EventBus between onStart and onStop and are forwarded to TestModule.
 */
package app.pyp.ui

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.home.PreviousYearPaperViewModel
import app.image.AnimationUtils2
import messages.MessageHelper
import app.test.TestModule
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.pyp_submodule.PreviousYearPaperActivity
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.ui.R
import databinding.PypSectionsBinding
import de.greenrobot.event.EventBus
import retrofit2.HttpException

class PypSectionsFragment : BaseFragment() {

    /**
     * Scoped to this fragment's own ViewModelStore, so the view model outlives view recreation but
     * is not shared with the activity; the factory builds it with a repo over this fragment's
     * resources on first access.
     */
    private val viewModelDelegate = createViewModelLazy(PreviousYearPaperViewModel::class, {viewModelStore}, factoryProducer = { SimpleViewModelFactory(PreviousYearPaperViewModel::class) { PreviousYearPaperViewModel(PreviousYearPaperRepo(resources)) } })

    companion object{
        fun create(): PypSectionsFragment {
            return PypSectionsFragment()
        }
    }

    private val viewModel: PreviousYearPaperViewModel
        get() {
            return viewModelDelegate.value
        }

    lateinit var binding: PypSectionsBinding

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: PypDashboardAdapter

    /**
     * Last list handed to the adapter; handleSuperGroupSuccess rebuilds from it, so a paper-data
     * success must have set it first.
     */
    private var items: MutableList<Any?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.test.R.layout.fragment_pyp_sections, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Observers are attached before the list and panels are set up, and the progress panel stays
     * visible until the first result arrives.
     */
    fun init() {
        applyToolbarTitle()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        showLoading()
    }

    private fun applyToolbarTitle() {
        // Only sets a title when hosted by PreviousYearPaperActivity; any other host keeps its own
        // toolbar.
        if (activity is PreviousYearPaperActivity) {
            (activity as PreviousYearPaperActivity).setToolBarTitle(resources.getString(com.dornerio.tbapp.resource_module.R.string.prev_papers), "")
        }
    }

    /**
     * All four observe with viewLifecycleOwner, so they stop when the view is destroyed and are
     * attached again for a new view.
     */
    private fun initViewModelObservers() {
        viewModel.run {
            paperDataResult.observe(viewLifecycleOwner, {
                handleRequestResult(it)
            })

            superGroupResult.observe(viewLifecycleOwner, {
                handleResult(it)
            })

            superGroupTargets.observe(viewLifecycleOwner, {
                notifyAdapterChanged(it)
            })

            uploadFormLink.observe(viewLifecycleOwner, {
                it?.let { link -> openChromeUrl(link) }
            })
        }
    }

    /**
     * Change animations are turned off below so rows do not cross-fade on each
     * notifyDataSetChanged.
     */
    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rv.layoutManager = linearLayoutManager

        (binding.rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        initAdapter()
    }

    private fun initNetworkContainer() {
        // Runs from onViewCreated, so view is set here; both retry buttons end in retry, which
        // requests the paper data again.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.let { networkContainer ->
            networkContainer.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                onNoNetworkRetryClicked(it)
            }
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.let { errorContainer ->
            errorContainer.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                onServerErrorRetryClicked(it)
            }
        }
    }

    private fun initAdapter() {
        adapter = PypDashboardAdapter(viewModel, parentFragmentManager, lifecycle)
        binding.rv.adapter = adapter
        binding.rv.layoutManager = linearLayoutManager
        binding.rv.addItemDecoration(DashboardItemDecoration(requireContext()))
        binding.rv.adapter = adapter
    }

    private fun handleRequestResult(result: RequestResult<Any>) {
        when(result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleErrorState(result)
        }
    }

    /**
     * With connectivity, a failure is treated as a server error (error panel, message and
     * analytics event); without it, only the no-network panel and message are shown.
     */
    private fun handleErrorState(error: RequestResult.Error<Any>) {
        val throwable = error.throwable

        if(NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        hideLoading()
        submitItems(result.data)
    }

    private fun handleResult(result: RequestResult<Any?>) {
        when(result) {
            is RequestResult.Success -> handleSuperGroupSuccess(result)
            is RequestResult.Error -> handleSuperGroupError(result)
            is RequestResult.Loading -> handleSuperGroupLoading(result)
        }
    }

    /**
     * Same split as handleErrorState, so a failed super group request hides the whole list behind
     * an error panel.
     */
    private fun handleSuperGroupError(error: RequestResult.Error<Any?>) {
        val throwable = error.throwable

        if(NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    private fun handleSuperGroupLoading(loading: RequestResult.Loading<Any?>) {
        showLoading()
    }

    private fun handleSuperGroupSuccess(result: RequestResult.Success<Any?>) {
        hideLoading()
        // Drop earlier super group entries and insert the new one before the last item
        val filteredItems = ArrayList<Any?>()
        // Requires items to hold at least one entry from an earlier paper-data success. Example:
        // [A, oldGroup, B, Footer] filters to [A, B, Footer], and the new data goes in at index 2,
        // giving [A, B, newGroup, Footer].
        for (item in items!!) {
            if (item !is SuperGroupTargets_PyPResponse) {
                filteredItems.add(item)
            }
        }
        items = filteredItems
        items?.add(filteredItems.size - 1, result.data)
        // A full notify follows submitList so every visible row rebinds, whatever the adapter
        // itself compares.
        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    private fun openChromeUrl(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // Pins the intent to Chrome, so launching throws ActivityNotFoundException when Chrome is
        // absent instead of opening another browser.
        customTabsIntent.intent.setPackage("com.android.chrome")
        try {
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        } catch (ex: ActivityNotFoundException) {
            // Chrome browser is not installed
            val message = "Please install Chrome to continue."
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun submitItems(newItems: Any) {
        // Unchecked cast; the same list object is kept as items, so later splices start from
        // exactly what was submitted.
        items = newItems as MutableList<Any?>
        adapter.submitList(newItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows only the list; all three overlay panels are hidden.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.rv.visibility = View.VISIBLE
    }

    /**
     * Shows only the progress panel; both error panels and the list are hidden.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.rv.visibility = View.GONE
    }

    private fun onServerErrorRetryClicked(view: View) {
        retry()
    }

    private fun onNoNetworkRetryClicked(view: View) {
        retry()
    }

    fun refresh() {
        // Results arrive asynchronously through paperDataResult, which drives the loading, success
        // and error handlers.
        viewModel.getPreviousYearPaperData()
    }

    fun retry() {
        refresh()
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.rv.visibility = View.GONE
        // Visibility is set before the fade so the error panel is on screen when the animation
        // starts.
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))

        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), message)

        postServerError(throwable)
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.rv.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))

        MessageHelper.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Only server errors reach here; onNetworkError sends no event.
     */
    private fun postServerError(throwable: Throwable) {
        val errorEventAttributes = ErrorStateEventAttributes()
        errorEventAttributes.apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())

            if (throwable is HttpException) {
                // With no raw response the code is -1; a missing URL anywhere in the chain makes
                // api the string "null", because toString is called on a nullable value.
                errorCode = throwable.response()?.raw()?.code() ?: -1
                api = throwable.response()?.raw()?.request()?.url()?.url().toString()
            }
        }

        postErrorEvent(errorEventAttributes, throwable)
    }

    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method itself, so index 1 points at
        // the caller, postServerError. Moving this call into a helper shifts the frame.
        val className = Throwable().stackTrace[1].className
        // Drops everything up to the first dot, e.g. app.pyp.ui.PypSectionsFragment becomes
        // pyp.ui.PypSectionsFragment, so the result reads like
        // pyp.ui.PypSectionsFragment.postServerError():N.
        val fileName = className.substring(className.indexOf(".") + 1)
        return fileName + "." + Throwable().stackTrace[1].methodName + "():" +
                Throwable().stackTrace[1].lineNumber

    }

    /**
     * Ignores the emitted value; it only forces every visible row to rebind.
     */
    private fun notifyAdapterChanged(targetSuperGroupResponse: TargetSuperGroupResponse) {
        adapter.notifyDataSetChanged()
    }

    /**
     * EventBus calls this on the main thread, matched by method name, while the fragment is
     * registered; it pairs the section title with its item and sends both, with the context, to
     * TestModule.
     */
    fun onEventMainThread(event: SectionTitle2Clicked) {
        val sectionTitleViewType2 = event.sectionTitleViewType2
        val currentTitle = sectionTitleViewType2.getTitle(requireContext())
        val currentItem = sectionTitleViewType2.any
        val titledItem = TitledItem(currentTitle, currentItem)
        val data = Pair<Any?, Any?>(requireContext(), titledItem)
        TestModule.sendTestChannelData(data)
    }

    /**
     * Reloads on every resume, including return from the Chrome tab, so the list reflects changes
     * made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run several times; the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop means clicks posted while stopped are not delivered here.
        EventBus.getDefault().unregister(this)
    }

}
