/*
 * Shows the quizzes of one exam category as a vertical list, driven by a
 * CategoriesQuizzesViewModel built through ViewModelFactory from the fragment arguments. The
 * ViewModel publishes RequestResult values on quizzesState, and handleResult turns each one into
 * the loading view, the filled list, or one of two error containers. The error container is chosen
 * by whether a network is available when the error is handled. The retry button in each container
 * calls viewModel.retry, which posts Loading again and refetches. Server errors also show a
 * message and send an analytics event carrying the screen, the message, the caller's location and,
 * for HTTP failures, the status code and URL.
 */
package belsanix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.toast.PaginationScrollListener
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.ui.R
import app.image.AnimationUtils2
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import quizzes.MixedItemAdapter as CategoriesQuizzesAdapter
import quizzes.SpacingItemDecoration as QuizzesItemDecoration
import retrofit2.HttpException

class CategoriesQuizzesFragment : BaseFragment() {
    /**
     * Set only in readArguments. Reading this or the other lateinit fields before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var examId: String
    lateinit var categoryName: String
    lateinit var categoryId: String
    lateinit var viewModel: CategoriesQuizzesViewModel
    /**
     * Holds the list from the latest successful result. Each success replaces it rather than
     * appending to it.
     */
    private var quizzesList: ArrayList<Any>? = arrayListOf()
    lateinit var adapter: CategoriesQuizzesAdapter

    companion object {
        /**
         * The bundle is expected to carry the string keys examId, categoryId, categoryName and
         * examName, which readArguments reads.
         */
        fun newInstance(bundle: Bundle)  : CategoriesQuizzesFragment {
            val fragment = CategoriesQuizzesFragment()
                fragment.apply {
                    arguments = bundle
                }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.exam_categories_quizzes_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters: readArguments must run before initViewModel, because the factory needs
     * examId and categoryId. The ViewModel must exist before observeViewModel attaches to its
     * LiveData.
     */
    fun init() {
        readArguments()
        initViewModel()
        observeViewModel()
        initRV()
        setupToolbar()
        initClickListeners()
        initNetworkContainer()
    }
    private fun initClickListeners() {

    }

    override fun onResume() {
        super.onResume()
        // Requests offset 0 with limit 10 on every resume. Once loadedCount is above zero,
        // fetchQuizzes posts no Loading state, so the current rows stay visible until the new
        // result replaces them.
        viewModel.fetchQuizzes(0, 10)
        viewModel.resultCount
    }

    /**
     * Both error containers include a view with the id retry. Each container's button gets its own
     * handler, and both handlers end in viewModel.retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(
            ViewIds.retry
        )?.setOnClickListener(this::onRetryClicked)
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(
            ViewIds.retry
        )?.setOnClickListener(this::onRetryErrorClicked)
    }

    /**
     * The adapter is created even when the RecyclerView cannot be found, so handleSuccess can
     * always call submitList on it.
     */
    private fun initRV() {
        adapter = CategoriesQuizzesAdapter(
            requireContext(), null
        )

        val lm = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)
            ?.apply {
                adapter = this@CategoriesQuizzesFragment.adapter
                layoutManager = lm
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                addItemDecoration(
                    QuizzesItemDecoration(
                        requireActivity()
                    )
                )
                addOnScrollListener(object : PaginationScrollListener(lm) {
                    override fun onLoadMore(
                        currentFirstVisible: Int,
                        currentSecondVisible: Int,
                        view: RecyclerView
                    ) {
                    }
                })
            }
    }

    /**
     * ViewModelProvider scoped to this fragment returns the stored ViewModel if one exists, so the
     * factory, and with it the ViewModel's initial load, runs only on first creation.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                requireContext(),
                examId,
                categoryId,
                resources
            )
        ).get(CategoriesQuizzesViewModel::class.java)
    }

    private fun setupToolbar() {
        // The back arrow's id comes from the payment module's R class, not from the UI module's R.
        view?.findViewById<View>(R.id.toolbar_actionbar)?.findViewById<TextView>(ViewIds.title_tv)?.text = categoryName
        view?.findViewById<View>(R.id.toolbar_actionbar)
            ?.findViewById<ImageView>(
                com.dornerio.tbapp.payment.R.id.back_arrow_iv
            )?.setOnClickListener(this::onBackClicked)
    }
    /**
     * With the as? cast, a null host or one that is not a ComponentActivity makes the click do
     * nothing.
     */
    private fun onBackClicked(view: View) {
        (activity as? ComponentActivity)?.onBackPressed()
    }
    private fun readArguments() {
        arguments?.let {
            // getString returns null for a missing key, and toString turns that into the text
            // "null". If arguments itself is null, nothing is set, and initViewModel then throws.
            examId = it.getString("examId").toString()
            categoryId = it.getString("categoryId").toString()
            categoryName = it.getString("categoryName").toString()
            setExamName(it.getString("examName").toString())
        }
    }
    private fun observeViewModel() {
        // Observers bound to viewLifecycleOwner stop when the view is destroyed. A recreated view
        // registers them again without duplicates.
        viewModel.quizzesState.observe(viewLifecycleOwner, this::dispatchResult)
        viewModel.updateState.observe(viewLifecycleOwner, this::dispatchUpdateResult)
    }
    /**
     * Shows only the no-network container, fades it in and shows the network_not_found string. The
     * throwable is only printed.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(R.id.empty_state_no_network_container)
        )
        Common.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows only the error container, shows the message NetworkUtils builds from the throwable,
     * then reports the error through postServerError.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(R.id.empty_state_error_container)
        )
        var message = NetworkUtils.buildErrorMessage(requireContext(), e)
        Common.showError(requireContext(), message)
        postServerError(e)
    }

    /**
     * Hides the list and every empty state, including include_no_quiz, while both loaders are
     * shown.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.exam_categories_quizzes_rv)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.include_no_quiz)?.visibility =
            View.GONE
    }

    /**
     * Shows the list again but leaves include_no_quiz as it was. handleError calls this first, and
     * an error container is then made visible on top.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.exam_categories_quizzes_rv)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility =
            View.GONE
    }

    private fun onRetryClicked(view: View) {
        retry()
    }

    private fun onRetryErrorClicked(view: View) {
        retry()
    }

    private fun retry() {
        viewModel.retry()
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        handleResult(result)
    }

    private fun dispatchUpdateResult(result: RequestResult<Any>) {
        handleUpdateResult(result)
    }

    /**
     * Results of any type other than these three are ignored.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> handleLoading(result)
            is RequestResult.Error -> handleError(result)
            is RequestResult.Success -> handleSuccess(result)
        }
    }

    private fun handleError(e: RequestResult.Error<Any>) {
        hideLoading()
        // Network state is checked when the error is handled, not when the request failed. For
        // example, a server error handled after the device goes offline is shown as a network
        // error.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            onNetworkError(e.throwable)
        } else {
            onServerError(e.throwable)
        }
    }

    private fun handleLoading(loading: RequestResult.Loading<Any>) {
        showLoading()
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        hideLoading()
        // The unchecked cast expects an ArrayList or null. Null skips submitList, so the previous
        // rows stay on screen.
        quizzesList = success.data as ArrayList<Any>?
        quizzesList?.let {
            adapter.submitList(it)
        }
    }

    /**
     * Loading results on updateState are ignored.
     */
    private fun handleUpdateResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success -> onRefreshSuccess(result)
            is RequestResult.Error -> handleUpdateError(result)
            else -> {}
        }
    }

    /**
     * Every update error ends with the "quiz not updated" toast, shown after either the network
     * toast or the throwable's message.
     */
    private fun handleUpdateError(e: RequestResult.Error<Any>) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            Common.showToast(
                requireContext(),
                getString(ResourceR.string.network_not_found)
            )
        } else {
            Common.showError(
                requireContext(),
                e.throwable.message
            )
        }
        Common.showToast(requireContext(), "quiz not updated")
    }

    private fun onRefreshSuccess(success: RequestResult.Success<Any>) {
        viewModel.resultCount = -1
    }

    fun setExamName(examName: String) {}

    // Class, method and line of the caller, for error reports
    private fun getFileLineNo(): String {
        // Index 3 skips the two runtime frames and this method, so the frame is the caller,
        // postServerError. Example: "CategoriesQuizzesFragment.postServerError():304".
        val className = Thread.currentThread().stackTrace[3].className
        // For example, "belsanix.CategoriesQuizzesFragment" becomes "CategoriesQuizzesFragment".
        // With no dot, lastIndexOf gives -1, so the substring starts at 0 and keeps the whole
        // name.
        val shortName = className.substring(className.lastIndexOf(".") + 1)
        // Each call takes a fresh stack trace, and every one reads index 3, which works because
        // all three are taken in this same method.
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val line = Thread.currentThread().stackTrace[3].lineNumber
        return "$shortName.$methodName():$line"
    }

    private fun postServerError(e: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            // Uses the nullable context here, while setConstantAttributes below uses
            // requireContext, which throws once the fragment is detached.
            errorMsg = NetworkUtils.buildErrorMessage(context, e)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (e is HttpException) {
                // With no response, the code falls back to -1 and the api field is the text
                // "null".
                val errorCode = e.response()?.raw()?.code() ?: -1
                api = e.response()?.raw()?.request()?.url()?.url().toString()
                this.errorCode = errorCode
            }
        }
        // Passes the filled attributes together with the original throwable to postErrorEvent.
        postErrorEvent(errorStateEventAttributes, e)
    }
}
