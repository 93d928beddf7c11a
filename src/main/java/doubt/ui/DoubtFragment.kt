/*
 * Shows one doubt thread in a list and keeps it in sync with the server and with app-wide events.
 * After the view exists, init reads the DoubtBundle, wires the view model's two LiveData streams
 * and requests the doubt. Doubt results are sorted so moderator answers come first, then sent to
 * DoubtAdapter, while comment results go to the adapter unsorted. The same handlers switch the
 * progress, empty, error and list views. EventBus feedback and delete events reload answers or
 * comments, refresh the whole page, or finish the activity, and a posted answer can queue an
 * appreciation dialog that appears at the next onResume.
 */
package doubt.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import doubt.ui2.FeedbackEvent
import app.doubt.delete.DeleteEvent
import app.valrozo.ValroZoSharedViewModel
import common.util.ViewExtensions
import doubt.util.DoubtUtils

class DoubtFragment : BaseFragment() {

    companion object {
        private val TAG = DoubtFragment::class.java.name
        fun getTag(): String = TAG

        /**
         * Stores the bundle under "doubt_bundle", the same key readArguments reads, so the two
         * must change together.
         */
        fun newInstance(doubtBundle: DoubtBundle): DoubtFragment {
            val bundle = Bundle().apply {
                putParcelable(
                    "doubt_bundle",
                    doubtBundle
                )
            }

            return DoubtFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Called from initViewModel with the activity-scoped instance, so the activity's store creates
     * or reuses it even though the fragment keeps no reference.
     */
    fun setSharedViewModel(valroZoSharedViewModel: ValroZoSharedViewModel) {
        // Nothing is stored.
    }

    private var appreciationDialog: AppreciationDialog? = null
    /**
     * Set by a qualifying post event and cleared by showAppreciationDialog, so a dialog is queued
     * at most once per event.
     */
    private var isAppreciationPending = false
    var doubtItem: DoubtItemViewType = DoubtItemViewType()
    private lateinit var adapter: DoubtAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Guards pagination: set before loadNextPage asks the view model, and cleared only when a
     * doubts success with data arrives.
     */
    private var isLoadingMore = false

    private lateinit var viewModel: DoubtViewModel

    /**
     * Assigned in readArguments; if the arguments lack a DoubtBundle, any later read of it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: DoubtBundle

    /**
     * Copied from the bundle in readArguments and passed to DoubtAdapter, so it must be set before
     * setupAdapter runs.
     */
    private var showAppBar = false

    /**
     * Sorts by isModeratorAns, descending, only when both items are of type "answers"; such an
     * item whose flag is true lands ahead of one whose flag is false. Every other pair compares
     * equal, so the stable sort keeps non-answer items in their original order.
     */
    class AnswerOrderComparator : Comparator<Any> {
        override fun compare(first: Any?, second: Any?): Int {
            return if (first is DoubtItemViewType && second is DoubtItemViewType) {
                // Moderator's answer should come first
                if (first.type == "answers" && second.type == "answers") {
                    // Boolean ordering puts false before true, so with first moderator and second
                    // not, false.compareTo(true) is -1 and first stays ahead.
                    second.isModeratorAns.compareTo(first.isModeratorAns)
                } else {
                    0
                }
            } else {
                0
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.doubt_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * EventBus calls this on the main thread for each FeedbackEvent while the fragment is
     * registered. Both the mark and unmark best-answer keys reload answers for the event's item.
     */
    fun onEventMainThread(doubtsEventBus: FeedbackEvent) {
        when {
            doubtsEventBus.key == "mark_as_best_answer" -> {
                viewModel.loadAnswers(doubtsEventBus.doubtItem)
            }
            doubtsEventBus.key == "unMark_as_best_answer" -> {
                viewModel.loadAnswers(doubtsEventBus.doubtItem)
            }
            doubtsEventBus.key == "show_comment" -> {
                // With a null item or answerId, no comment fetch happens.
                doubtsEventBus.doubtItem?.answerId?.let {
                    viewModel.fetchComment(it)
                }
            }
            // Up and down votes on a doubt both reload comments for the event's item.
            doubtsEventBus.key == "upvote_doubt" || doubtsEventBus.key == "downVote_doubt" -> {
                viewModel.loadComments(doubtsEventBus.doubtItem)
            }
            doubtsEventBus.key == "post_answer" ||
                    doubtsEventBus.key == "post_comment" ||
                    doubtsEventBus.key == "post_answer_feedback" -> {
                // The list is emptied before the refresh so stale items don't stay on screen while
                // refreshPage's result is pending.
                adapter.submitList(arrayListOf())
                fetchDrameVo()

                // Comparing with == false and == true means a null flag fails the check, so all
                // four flags must be set explicitly. The dialog is only queued here and is shown
                // at the next onResume.
                if (doubtsEventBus.isVisible == false &&
                    doubtsEventBus.isEnabled == false &&
                    doubtsEventBus.isLogged == true &&
                    doubtsEventBus.isUrgent == true
                ) {
                    doubtsEventBus.doubtItem?.let {
                        isAppreciationPending = true
                        doubtItem = it
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but only does something while an appreciation is pending.
        showAppreciationDialog(true)
    }

    fun showAppreciationDialog(isAppreciationDialogPending: Boolean) {
        // The tag lookup keeps a second copy from being added when a dialog with this tag is
        // already attached.
        val fragment = childFragmentManager.findFragmentByTag("AppreciationScreenDialogFragment")
        if (isAppreciationPending && fragment == null) {
            // The flag is cleared before the dialog is built, so a missing name or doubt id still
            // uses up the pending request. With no name, the stored dialog isn't replaced and any
            // earlier one is shown again. With no doubt id, null is stored and show is skipped.
            isAppreciationPending = false
            doubtItem.user?.name?.let { name ->
                val dialog = doubtItem.dorlaVia?.id?.let { doubtId ->
                    AppreciationDialog.newInstance(
                        name,
                        doubtId,
                        isAppreciationDialogPending,
                        "",
                        bundle.productId,
                        doubtItem?.subjectId,
                        true,
                        true
                    )
                }
                setAppreciationDialog(dialog)
            }
            appreciationDialog?.show(childFragmentManager, "AppreciationScreenDialogFragment")
        }
    }

    fun setAppreciationDialog(dialog: AppreciationDialog?) {
        appreciationDialog = dialog
    }

    fun setShowAppBar(showAppBar: Boolean) {
        this.showAppBar = showAppBar
    }

    private fun init() {
        // Registration happens once per view and is paired with the unregister in onDestroyView.
        // Steps run in order: the view model before its observers, arguments before views because
        // the adapter reads bundle and showAppBar, and observers before loadDoubt so the first
        // result is received.
        EventBus.getDefault().register(this)
        initViewModel()
        initViewModelObservers()
        readArguments()
        initViews()
        setupListeners()
        loadDoubt()
        setupToolbar()
    }

    override fun onDestroyView() {
        // Unregistering before the view goes away stops handlers that call requireView from
        // running on a dead view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun loadDoubt() {
        // A null doubtId is sent as an empty string.
        viewModel.fetchDoubt(
            bundle.productId,
            bundle.doubtId.orEmpty(),
            bundle.isFromExamScreen
        )
    }

    private fun setupToolbar() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar_actionbar)
        // The title resource passes through StringUtil.stringSwitcher together with the
        // exam-screen flag before being resolved.
        val title = getString(
            StringUtil.stringSwitcher(
                com.dornerio.tbapp.resource_module.R.string.doubt_and_discussion_title,
                bundle.isFromExamScreen
            )
        )
        // The !! throws if the view is gone or the layout has no toolbar. The toolbar becomes the
        // support action bar even when readArguments has hidden it.
        ViewExtensions.setupBackToolbar(toolbar!!, title, "").setOnClickListener(::onToolbarBack)
        (activity as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun readArguments() {
        arguments?.let {
            it.getParcelable<DoubtBundle>("doubt_bundle")
                ?.let { bundle ->
                    this.bundle = bundle

                    // The literal text "null" is normalised to an empty product id before any
                    // request uses it.
                    if (bundle.productId.equals("null"))
                        this.bundle.productId = ""

                    setShowAppBar(bundle.showAppBar)

                    if (!bundle.showAppBar) {
                        requireView().findViewById<View>(R.id.toolbar_actionbar).visibility = View.GONE
                    }
                }
        }
    }

    private fun setupAdapter() {
        // The isInitialized checks let each object be created once per fragment instance, even if
        // setupAdapter runs again.
        if (!::layoutManager.isInitialized) {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.doubt_rv).layoutManager = layoutManager
        }

        if (!::adapter.isInitialized) {
            adapter = DoubtAdapter(
                parentFragmentManager,
                bundle.fromDashboard,
                bundle.fromValroZo,
                showAppBar
            )
            requireView().findViewById<RecyclerView>(R.id.doubt_rv).adapter = adapter
            DoubtUtils.disableItemAnimations(requireView().findViewById<RecyclerView>(R.id.doubt_rv))
        }
    }

    private fun setupListeners() {
        requireView().findViewById<RecyclerView>(R.id.doubt_rv)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls (dy > 0) check whether another page is needed.
                    if (dy > 0) {
                        loadNextPage()
                    }
                }
            })

        requireView().findViewById<Button>(R.id.answer_now_bt).setOnClickListener(::onAnswerNowClicked)
    }

    private fun onAnswerNowClicked(view: View) {
        AddAnswerActivity.start(
            requireContext(),
            bundle
        )
    }

    private fun onToolbarBack(view: View) {
        (activity)?.onBackPressed()
    }

    private fun initViews() {
        setupAdapter()
    }

    private fun initViewModel() {
        // The factory-built view model is scoped to this fragment and survives configuration
        // changes.
        viewModel = ViewModelProvider(
            this,
            DoubtViewModelFactory()
        ).get(DoubtViewModel::class.java)

        setSharedViewModel(
            ViewModelProvider(requireActivity()).get(ValroZoSharedViewModel::class.java)
        )
    }

    private fun initViewModelObservers() {
        // Tying observers to viewLifecycleOwner removes them at onDestroyView, so a recreated view
        // doesn't add duplicate observers.
        viewModel.doubtsLiveData.observe(viewLifecycleOwner, ::onDoubtResult)
        viewModel.commentsLiveData.observe(viewLifecycleOwner, ::onAnswerResult)
    }

    private fun onDoubtResult(requestResult: RequestResult<*>) {
        handleDoubtsResult(requestResult)
    }

    private fun onAnswerResult(requestResult: RequestResult<*>) {
        handleAnswersResult(requestResult)
    }

    private fun handleAnswersResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> handleAnswersSuccess(result as RequestResult.Success<ArrayList<DoubtItemViewType>>)
            is RequestResult.Error -> onAnswersError()
            is RequestResult.Loading -> onAnswersLoading()
        }
    }

    /**
     * Loading and error states for comments leave the screen exactly as it was.
     */
    private fun onAnswersLoading() {
    }

    private fun onAnswersError() {
    }

    private fun handleAnswersSuccess(success: RequestResult.Success<ArrayList<DoubtItemViewType>>) {
        // Null data is ignored. Unlike the doubts path, this list is submitted in server order.
        success.data?.also {
            showDoubtList()
            adapter.submitList(it as List<Any>)
            ensureItemDecoration()
            // Forces decoration offsets to be recomputed for the newly submitted items.
            requireView().findViewById<RecyclerView>(R.id.doubt_rv).invalidateItemDecorations()
        }
    }

    private fun handleDoubtsResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> handleDoubtsSuccess(result as RequestResult.Success<ArrayList<DoubtItemViewType>>)
            is RequestResult.Error -> handleDoubtsError()
            is RequestResult.Loading -> handleDoubtsLoading()
        }
    }

    private fun handleDoubtsError() = showErrorState()

    private fun handleDoubtsLoading() = showLoading()

    private fun handleDoubtsSuccess(success: RequestResult.Success<ArrayList<DoubtItemViewType>>) {
        success.data?.also {
            isLoadingMore = false

            // An empty list shows the empty state but is still submitted, which clears the
            // adapter.
            if (it.size > 0) showDoubtList() else showEmptyState()
            // Sorts the received list in place. For example, answers [A(false), B(true)] become
            // [B, A], while header or comment items with other types keep their positions relative
            // to each other.
            it.sortWith(AnswerOrderComparator())

            adapter.submitList(it as List<Any>)
            ensureItemDecoration()
        }
    }

    private fun showDoubtList() {
        requireView().findViewById<RecyclerView>(R.id.doubt_rv).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.answer_now_bt).visibility = View.GONE
        hideLoading()
        hideErrorStates()
        hideNoData()
    }

    private fun loadNextPage() {
        // The near-end check comes first. Repeated onScrolled calls then hit isLoadingMore, so
        // only the first one near the end sends a request until a success resets the flag.
        if (!DoubtUtils.isNearEnd(layoutManager)) return

        if (isLoadingMore) return

        isLoadingMore = true
        viewModel.loadNextPage(bundle.isFromExamScreen)
    }

    private fun ensureItemDecoration() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.doubt_rv)
        // Adds the decoration only when there is none yet, so repeated results never stack
        // spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(DoubtItemDecoration())
        }
    }

    private fun showEmptyState() {
        // These calls use view? and do nothing once the view is gone, whereas hideDoubtList uses
        // requireView and would throw.
        view?.findViewById<View>(R.id.empty_state_no_data)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.nodata_subtitle)?.apply {
            visibility = View.VISIBLE
            text = "No Data Found!"
        }
        hideDoubtList()
        hideErrorStates()
        hideLoading()
    }

    private fun showErrorState() {
        // Picks the offline or generic error view by checking connectivity now, not by the kind of
        // error; each wires the retry inside it, and both retries refresh the whole page.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // setOnClickListener replaces any earlier listener, so repeated errors never stack
            // retries.
            view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_no_network)?.findViewById<View>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener(::retryNoNetwork)
        } else {
            view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_error)?.findViewById<View>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener(::retryAfterError)
        }

        hideLoading()
        hideDoubtList()
        hideNoData()
    }

    private fun retryAfterError(view: View) {
        fetchDrameVo()
    }

    private fun retryNoNetwork(view: View) {
        fetchDrameVo()
    }

    /**
     * Uses the same three arguments as loadDoubt but calls refreshPage.
     */
    private fun fetchDrameVo() {
        viewModel.refreshPage(
            bundle.productId,
            bundle.doubtId.orEmpty(),
            bundle.isFromExamScreen
        )
    }

    private fun showLoading() {
        // The list's visibility is untouched, so the progress indicator shows over whatever list
        // is already visible.
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility = View.VISIBLE
        hideErrorStates()
        hideNoData()
    }

    private fun hideNoData() {
        view?.findViewById<View>(R.id.empty_state_no_data)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility = View.GONE
    }

    private fun hideErrorStates() {
        view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.GONE
    }

    private fun hideDoubtList() {
        requireView().findViewById<View>(R.id.doubt_rv).visibility = View.GONE
        requireView().findViewById<View>(R.id.answer_now_bt).visibility = View.GONE
    }

    /**
     * Handles delete and report events. Doubt-level events finish the activity, answer-level
     * events pass the event's bundle to viewModel.deleteDoubt, and comment-level events refresh
     * the whole page. "delete_doubt" finishes only when the event carries a non-null doubtId.
     */
    fun onEventMainThread(event: DeleteEvent) {
        when {
            event.key == "delete_doubt" -> {
                event.bundle?.doubtId?.also {
                    activity?.finish()
                }
            }
            event.key == "delete_answer" -> {
                event.bundle?.also {
                    viewModel.deleteDoubt(it)
                }
            }
            event.key == "delete_comment" -> {
                fetchDrameVo()
            }
            event.key == "doubt_reported" -> {
                activity?.finish()
            }
            event.key == "doubt_answer_reported" -> {
                event.bundle?.also {
                    viewModel.deleteDoubt(it)
                }
            }
            event.key == "doubt_comment_reported" -> {
                fetchDrameVo()
            }
            event.key == "doubt_user_blocked" -> {
                event.bundle?.also { doubtBundle ->
                    when (doubtBundle.type) {
                        "doubt" -> {
                            activity?.finish()
                        }
                        "answers" -> {
                            viewModel.deleteDoubt(doubtBundle)
                            // A blocked answer author is removed first. If that user matches the
                            // userId in this screen's bundle, the activity finishes; otherwise the
                            // page is refreshed.
                            if (doubtBundle.userId == bundle.userId) {
                                activity?.finish()
                            } else {
                                fetchDrameVo()
                            }
                        }
                        else -> {
                            fetchDrameVo()
                        }
                    }
                }
            }
        }
    }
}
