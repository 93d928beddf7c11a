/*
 * Shows the tests for one exam. init reads exam_id and exam_name from the arguments, builds the
 * ExamScreenViewModel and the list adapter, then starts fetchTestTabList and observes
 * testTabListResponse. Each RequestResult drives the screen: Loading shows the shimmer, Success
 * submits the list to the adapter, and Error shows the no-network or the server-error container
 * depending on current connectivity. The retry buttons and a RefreshFragment event aimed at
 * TEST_FRAGMENT both refetch. The binding exists only between onCreateView and onDestroyView, so
 * every safeBinding use must fall inside that window.
 */
package app.examlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.ResultCallback
import app.exam.ItemOffsetDecoration
import app.examscreen.ExamScreenViewModel
import app.examscreen.ViewModelFactory
import app.databinding5.ShimmerBinding
import app.ui2.LoadingDialog
import app.mobileverification.MobileVerificationFragment
import data.TestData as ActionListener
import app.mytests.presenter.MyTestsAnalytics
import app.mytests.presenter.MyTestsBaseView
import app.mytests.presenter.MyTestsDataSource
import app.mytests.presenter.MyTestsPresenter
import app.mytests.presenter.MyTestsView
import app.mytests.presenter.TestPresenter
import app.ui.AnimationHelper
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.misc.MyTests
import com.dornerio.tbapp.models.misc.ProductBundle
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import retrofit2.HttpException

/**
 * EventBus is registered in onStart and unregistered only in onDestroy, so the event handlers
 * below can also run while the fragment is stopped.
 */
class ExamTestFragment : MobileVerificationFragment() {

    /**
     * Set in readArguments and read by setupRecyclerView, observeResults and retry, so it must be
     * set before any of them runs.
     */
    lateinit var examId: String
    var examName: String = ""
    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so it outlives view
     * recreation; retry checks isInitialized to learn whether init has run.
     */
    lateinit var examViewModel: ExamScreenViewModel
    /**
     * Holds the inflated layout and is cleared in onDestroyView.
     */
    private var binding: ShimmerBinding? = null
    /**
     * Created in setupRecyclerView; updateList creates it if it is still null.
     */
    var adapter: ExamListAdapter? = null

    /**
     * The presenter is built lazily, so requireContext() runs on first access, which is
     * presenter.start2() in onStart, when the fragment is already attached.
     */
    val presenter: TestPresenter by lazy {
        TestPresenter(
            object : MyTestsView {
                // Each call returns a new LoadingDialog bound to the host activity; every other
                // callback in this object is a no-op, so the presenter's UI calls have no visible
                // effect here.
                override fun getTestSeriesData(): LoadingDialog = LoadingDialog(requireActivity())

                override fun handleResult(status: ResultCallback<Boolean, Any>?) = Unit

                override fun showProductBundle(productBundle: ProductBundle, actionListener: ActionListener) {}
                override fun showTestsData(
                    productsBundleData: LinkedHashMap<String, ArrayList<ProductBundle>>,
                    testsSpecificData: HashMap<String, TestSpecificExam>,
                    dataSource: MyTestsDataSource,
                ) = Unit

                override fun showApplicationInfo(
                    applicationNumberInfo: MyTests.ApplicationNumberInfo?,
                    status: String,
                    isExpired: Boolean,
                    subscriptionValidExams: MyTests?,
                    listener: ActionListener,
                    test: Test,
                ) {}

                override fun showTestDetails(test: Test?) = Unit
                override fun showTestId(testId: String?) = Unit
                override fun showLoading() = Unit
                override fun hideLoading() = Unit
                override fun showToast(message: String) = Unit
                override fun showMessage(message: String) = Unit
                override fun showLoader() = Unit
                override fun hideLoader() = Unit
                override fun setLoading(isLoading: Boolean) = Unit
                override fun startTest(testId: String, resume: Boolean, startScreenType: String, startPageSource: String, test: Test?) = Unit
                override fun showError(error: String?) = Unit
                override fun showError2(error: String?) = Unit
                override fun attachView(myTestsView: MyTestsBaseView) = Unit
            },
            MyTestsPresenter(requireContext(), ""),
            MyTestsAnalytics(requireContext()),
        )
    }

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, because
     * binding is null then.
     */
    val safeBinding: ShimmerBinding
        get() = binding!!

    /**
     * Order matters: readArguments sets examId and initViewModel sets examViewModel, and
     * setupRecyclerView and observeResults read both.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeResults()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // view is null before onCreateView returns; in that case no listener is attached and the
        // retry buttons do nothing.
        val noNetwork = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        noNetwork?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retryFromNoNetwork(this@ExamTestFragment, it) }

        val error = view?.findViewById<View>(UiR.id.empty_state_error_container)
        error?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retryFromError(this@ExamTestFragment, it) }
    }

    private fun initViewModel() {
        val factory = ViewModelFactory(resources)
        // The provider hands back the same instance on later calls with this owner, and the
        // factory receives the fragment's Resources.
        examViewModel = ViewModelProvider(this, factory)[ExamScreenViewModel::class.java]
    }

    private fun readArguments() {
        val args = arguments
        // Without arguments examId stays uninitialized, and its first read in setupRecyclerView
        // throws UninitializedPropertyAccessException.
        if (args != null) {
            // getString returns null for a missing key, and calling toString on that null gives
            // the text "null", not an empty string.
            examId = args.getString("exam_id").toString()
            examName = args.getString("exam_name").toString()
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = safeBinding.recycler

        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(ItemOffsetDecoration(requireContext()))
        // With no item animator, the notifyItemRangeChanged call in updateList redraws rows
        // without change animations.
        recyclerView.itemAnimator = null

        // The adapter receives the view model, the fragment manager, the exam id, a fixed "Exam
        // Screen" label and the exam name; requireFragmentManager throws if the fragment is not
        // attached.
        adapter = ExamListAdapter(requireContext(), examViewModel, requireFragmentManager(), examId, "Exam Screen", examName)

        recyclerView.adapter = adapter
    }

    private fun observeResults() {
        // The observer is tied to viewLifecycleOwner, so it stops at onDestroyView, and each newly
        // created view starts a new fetch and adds a new observer.
        examViewModel.fetchTestTabList(examId, examName)
        examViewModel.testTabListResponse.observe(viewLifecycleOwner) { result -> handleResult(result) }
    }

    private fun retry() {
        // A retry can arrive through the event bus before init has run; init then sets up the view
        // model, the list and the observer first.
        if (!::examViewModel.isInitialized) {
            init()
        }
        examViewModel.fetchTestTabList(examId, examName)
    }

    private fun handleResult(result: RequestResult<List<Any>?>) {
        when (result) {
            is RequestResult.Error -> {
                val throwable = result.throwable
                // Connectivity is checked when the error is handled, not when the request failed.
                // For example, a timeout while online counts as a server error and goes to
                // analytics, while any failure while offline shows the no-network state.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    onServerError(throwable)
                } else {
                    onNetworkError(throwable)
                }
            }
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                updateList(result.data)
                hideLoading()
            }
        }
    }

    private fun showLoading() {
        // The shimmer serves as the loading indicator here: all three state containers and the
        // list are hidden, and only the shimmer and the divider show.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = GONE
        safeBinding.recycler.visibility = GONE
        safeBinding.divider.visibility = VISIBLE

        setShimmerVisibility(true)
    }

    /**
     * The reverse of showLoading: it shows the recycler and hides the shimmer and the divider.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = GONE
        safeBinding.recycler.visibility = VISIBLE
        safeBinding.divider.visibility = GONE

        setShimmerVisibility(false)
    }

    private fun updateList(list: List<Any>?) {
        // Covers a result that arrives before setupRecyclerView has created the adapter.
        if (adapter == null) {
            setupRecyclerView()
        }
        // The range notified starts at the first position and spans the item count after the new
        // list is submitted.
        val positionStart = 0

        adapter?.submitList(list)
        adapter?.notifyItemRangeChanged(positionStart, adapter?.itemCount ?: 0)
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Example: submitting an empty list leaves itemCount at 0, so updateEmptyState(true) shows
        // the empty view and hides the recycler.
        updateEmptyState((adapter?.itemCount == 0))
    }

    private fun updateEmptyState(empty: Boolean) {
        safeBinding.emptyView.root.visibility = if (empty) VISIBLE else GONE
        // The shimmer runs exactly when the list is not empty.
        setShimmerVisibility(!empty)
        safeBinding.recycler.visibility = if (empty) GONE else VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = if (empty) GONE else VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = if (empty) GONE else VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = if (empty) GONE else VISIBLE
    }

    /**
     * Starts and shows the shimmer placeholder when [isVisible] is true, otherwise stops and hides it.
     */
    private fun setShimmerVisibility(isVisible: Boolean) {
        val shimmer = safeBinding.shimmer
        if (isVisible) {
            shimmer.startShimmer()
        } else {
            shimmer.stopShimmer()
        }
        shimmer.visibility = if (isVisible) VISIBLE else GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated through DataBindingUtil with attachToParent false, because the
        // fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.test_fragment, container, false)

        // start2() is called in onStart, and stop() in onStop.
        return safeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onStart() {
        super.onStart()
        // Registering an already registered subscriber makes EventBus throw. onStart repeats each
        // time the fragment becomes visible again, while registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter.start2()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may live on,
        // for example on the back stack.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus finds handlers by the onEventMainThread name and calls them on the main thread,
     * which is why the method looks unused; ResultCallback events are passed on to the presenter.
     */
    @Suppress("unused")
    fun onEventMainThread(dataHandler: ResultCallback<Boolean, Test>) {
        presenter.onEventMainThread(dataHandler)
    }

    @Suppress("unused")
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Only refresh events aimed at TEST_FRAGMENT refetch; all other targets are ignored.
        if (refreshFragment.enum == ClassToReload.TEST_FRAGMENT) {
            retry()
        }
    }

    private fun postServerError(t: Throwable) {
        val attributes = ErrorStateEventAttributes()

        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.buildErrorMessage(context, t)
        attributes.fileLineNo = getFileLineNo()
        // setConstantAttributes goes through requireContext and throws once the fragment is
        // detached, while buildErrorMessage above receives the nullable context.
        attributes.setConstantAttributes(requireContext())

        if (t is HttpException) {
            // The status code comes from the raw response, or -1 when there is none. api becomes
            // the request URL as text, or "null" if any step in the chain is null. Throwables
            // other than HttpException leave both fields unset.
            attributes.errorCode = t.response()?.raw()?.code() ?: -1
            attributes.api = t.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(attributes, t)
    }

    private fun getFileLineNo(): String {
        // Class, method and line number are all taken from the caller's frame, index 1 of a
        // Throwable made here (a thread's stack trace starts with platform frames on Android).
        // Calling this through another helper would move the frame that index points to.
        val fileName = Throwable().stackTrace[1].className
        // Example: the className app.examlist.ExamTestFragment becomes ExamTestFragment; a name
        // with no dot gives lastIndexOf -1, so substring(0) keeps the whole name.
        val fileNameTrimmed = fileName.substring(fileName.lastIndexOf(".") + 1)
        val method = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber
        // Because postServerError is the caller, the result reads like
        // ExamTestFragment.postServerError():N, where N is the line of that call.
        return String.format("%s.%s():%s", fileNameTrimmed, method, lineNumber)
    }

    private fun onServerError(t: Throwable) {
        t.printStackTrace()

        // A server error shows the error container, hides the no-network and progress views, shows
        // a toast and reports to analytics; onNetworkError below does the same but skips the
        // report.
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = GONE
        setShimmerVisibility(false)

        AnimationHelper.fadeIn(view?.findViewById<View>(UiR.id.empty_state_error_container))
        showErrorToast(t)
        postServerError(t)
    }

    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = GONE
        setShimmerVisibility(false)

        AnimationHelper.fadeIn(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        showNetworkNotFound()
    }

    private fun showErrorToast(t: Throwable) {
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), t)
        Common.showError(requireContext(), errorMsg)
    }

    private fun showNetworkNotFound() {
        Common.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    companion object {

        /**
         * Both retry buttons lead to the same retry(), whichever empty state was showing.
         */
        private fun retryFromNoNetwork(fragment: ExamTestFragment, v: View) {
            fragment.retry()
        }

        private fun retryFromError(fragment: ExamTestFragment, v: View) {
            fragment.retry()
        }

        /**
         * The bundle should carry exam_id and exam_name, which readArguments reads when the view
         * is created.
         */
        fun newInstance(bundle: Bundle): ExamTestFragment {
            val fragment = ExamTestFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
