/*
 * Shows a paged list of quizzes in a RecyclerView. It loads them through QuizzesViewModel and
 * refines them with a filter dialog that shares FilterSharedViewModel with the host activity.
 * onViewCreated calls init, which reads the arguments, wires the views and observers, and starts
 * the first fetch. Each fetch reports back as a RequestResult of Loading, Success or Error, which
 * switches between the loader, the list and the two empty-state containers. Taps on items come
 * back as LiveData events that open the attempt, promotion or analysis screens. On pause the
 * scroll position is saved; on resume the adapter is rebuilt and the list refetched, and the
 * position is restored once the list arrives.
 */
package quizzes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.image.AnimationUtils2
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.analytics_events.TestRegisteredEvent
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.android.ui.activities.search.SearchActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import app.callbacks.FilterDialogFragment
import app.callbacks.FilterSharedViewModel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import kotlinx.android.synthetic.main.quizzes_fragment.*
import app.toast.PaginationScrollListener
import app.goalstate.AppPreferences
import app.viewmodel2.SimpleViewModelFactory
import java.util.Date

class QuizzesFragment : Fragment() {

  companion object {

    /**
     * Uses the caller's bundle as the arguments, so parentType stays empty unless that bundle
     * already carries it.
     */
    fun newInstance(bundle: Bundle): QuizzesFragment =
      QuizzesFragment().apply {
        arguments = bundle
      }

    fun newInstance(bundle: Bundle, parentType: String): QuizzesFragment =
      QuizzesFragment().apply {
        // Writes into the caller's bundle, so the same bundle passed elsewhere later still carries
        // this parentType.
        bundle.putString("parentType", parentType)
        arguments = bundle
      }
  }

  /**
   * Read once, when the fragment object is constructed, not each time updateIntercomUser runs.
   */
  private val intercomEnabled: Boolean = AnalyticsSetup.intercomEnabled

  /**
   * Stays empty unless the "parentType" argument is present; it is forwarded to every fetchQuizzes
   * call.
   */
  private var parentType: String = ""

  private val viewModel by viewModels<QuizzesViewModel>()

  /**
   * Set in initViewModel; init runs that before observeViewModels reads it, and any earlier access
   * throws.
   */
  private lateinit var sharedViewModel: FilterSharedViewModel

  /**
   * The category fields are overwritten only when their arguments exist. If both are missing they
   * stay "", which differs from the sentinels "null_c_id" and "null_c_name", so the category
   * branch of loadQuizzes is taken with targetsSGs [""].
   */
  var categoryName = ""

  var categoryId = ""

  /**
   * Stays "" unless the "filter_pos" key is present; it is passed to the filter dialog's bundle.
   */
  var filterPos = ""

  var currentAffairs: Boolean = false

  var shouldShowFilter: Boolean = false

  /**
   * -1 means nothing to restore. onPause sets it, and onQuizzesLoaded consumes it and resets it to
   * -1.
   */
  private var savedScrollPosition: Int = -1

  /**
   * Built once in createFilterDialog, and the same instance is shown by the fab, the
   * filter-request event and showFilterDialog.
   */
  private lateinit var filterDialogFragment: FilterDialogFragment

  /**
   * Lets onResume refetch only after a real pause, not on the first resume that follows
   * onViewCreated.
   */
  private var wasPaused: Boolean = false

  /**
   * Set only when a filter apply arrives, so onQuizzesLoaded dismisses the dialog after that
   * reload and not after ordinary or paginated loads.
   */
  private var filterDismissPending: Boolean = false

  private var adapter: MixedItemAdapter? = null

  private var layoutManager: LinearLayoutManager? = null

  /**
   * Kept so the next initAdapter can detach the old listener before adding a new one.
   */
  private var paginationListener: PaginationScrollListener? = null

  /**
   * The order matters. readArguments must precede everything that reads the category, exam or
   * filter fields. initViewModel must precede observeViewModels. initRV must precede initAdapter,
   * because the scroll listener takes layoutManager. createFilterDialog must precede
   * initClickListeners and showFilterDialog, which use the lateinit dialog.
   */
  private fun init() {
    readArguments()
    initViewModel()
    initRV()
    initAdapter()
    observeViewModels()
    initNetworkContainer()
    createFilterDialog()
    initClickListeners()
    loadQuizzes()
    updateIntercomUser()
    showFilterDialog()
  }

  private fun createFilterDialog() {
    val bundle = Bundle()
    bundle.putString("filterType", "quizzes")
    bundle.putString("filter_pos", filterPos)

    filterDialogFragment =
      FilterDialogFragment.newInstance(bundle)
  }

  private fun showFilterDialog() {
    if (shouldShowFilter) {
      // Shown with an empty tag, the same as at the other two call sites.
      filterDialogFragment.show(requireFragmentManager(), "")
    }
  }

  private fun observeViewModels() {
    // Observing with viewLifecycleOwner ties each observer to the current view, so a re-created
    // view gets fresh observers and no duplicates.
    viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
      onQuizzesResult(result)
    }

    viewModel.testLiveData.observe(viewLifecycleOwner) { panelDataWrapper ->
      openTestFromPanel(panelDataWrapper)
    }

    viewModel.promoLiveData.observe(viewLifecycleOwner) { panelDataWrapper ->
      openTestPromotion(panelDataWrapper)
    }

    viewModel.analysisLiveData.observe(viewLifecycleOwner) { panelDataWrapper ->
      openPanelItem(panelDataWrapper)
    }

    viewModel.requestResultLiveData.observe(viewLifecycleOwner) { result ->
      onTestRegisterResult(result)
    }

    // The adapter is rebuilt and the pending flag set for every apply result, but only a Success
    // triggers a fetch. That fetch is a non-paginated first-page reload using the dialog's
    // selectedIds.
    sharedViewModel.applyResultLiveData.observe(viewLifecycleOwner) { result ->
      initAdapter()
      filterDismissPending = true
      if (result is RequestResult.Success<*>) {
        viewModel.fetchQuizzes(
          sharedViewModel.selectedIds,
          isRetry = true,
          isPaginated = false,
          isResume = false,
          currentAffairs = currentAffairs,
          examName = getExamName(),
          parentType = parentType
        )
      }
    }

    // The emitted value is ignored; any emission opens the filter dialog.
    viewModel.filterRequestLiveData.observe(viewLifecycleOwner) {
      filterDialogFragment.show(requireFragmentManager(), "")
    }
  }

  private fun showError(throwable: Throwable) {
    val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
    Common.showMessage(requireContext(), message)
  }

  /**
   * Only Success and Error act here; Loading and any other state are ignored.
   */
  private fun onTestRegisterResult(result: RequestResult<Any>) {
    when (result) {
      is RequestResult.Success -> onTestRegistered(result)
      is RequestResult.Error -> showError(result.throwable)
      else -> {}
    }
  }

  private fun onTestRegistered(success: RequestResult.Success<Any>) {
    // data is typed Any, and the is-check smart-casts it before it is used as the analytics
    // payload.
    if (success.data != null && success.data is LivePanelDataWrapper) {
      val screenName = Analytics.getCurrentScreenName()
      val panelDataWrapper = success.data
      // context can be null if the fragment is detached, and it is passed through as is.
      Analytics.trackEvent(TestRegisteredEvent(panelDataWrapper, screenName), context)
    }
  }

  private fun onQuizzesError(error: RequestResult.Error<Any>) {
    // Connectivity is checked at the time of the error to choose between the no-network container
    // and the server-error container.
    if (NetworkUtils.isNetworkAvailable(requireContext())) {
      onServerError(error.throwable)
    } else {
      onNetworkError(error.throwable)
    }
  }

  private fun onQuizzesResult(result: RequestResult<Any>) {
    when (result) {
      is RequestResult.Loading -> showLoading()
      is RequestResult.Success -> onQuizzesLoaded(result)
      is RequestResult.Error -> onQuizzesError(result)
    }
  }

  private fun onQuizzesLoaded(success: RequestResult.Success<Any>) {
    hideLoading()
    // Precondition: Success data for the quiz list must be a MutableList, or this unchecked cast
    // throws. Submitting replaces the adapter's whole list.
    adapter?.submitList(success.data as MutableList<Any>)
    // Dismisses only when the dialog is on screen and a filter apply started this load, so the
    // dialog closes once the filtered list is ready.
    if (filterDialogFragment.isVisible && filterDismissPending) {
      filterDialogFragment.dismiss()
      filterDismissPending = false
    }
    // Restore the scroll position saved in onPause
    if (savedScrollPosition > -1) {
      // For example, a value of 7 saved in onPause scrolls back to item 7 and is then cleared, so
      // later pages do not jump.
      quizzes_rv.scrollToPosition(savedScrollPosition)
      savedScrollPosition = -1
    }
  }

  private fun openTestFromPanel(panelDataWrapper: LivePanelDataWrapper?) {
    panelDataWrapper?.let {
      // Only the exact type "QUIZ" opens TestAttemptActivity. Every other type, null included,
      // opens TestQuestionsActivity with instructions and the last attempted exam for the selected
      // exam.
      if (panelDataWrapper.type == "QUIZ") {
        val intent = Intent(activity, TestAttemptActivity::class.java)
        intent.putExtra("test_id", panelDataWrapper.id)
        intent.putExtra("is_quiz", true)
        intent.putExtra("exam_name", panelDataWrapper.examName)
        intent.putExtra("from", "All Quizzes");
        activity?.startActivity(intent)
      } else {
        val intent = Intent(activity, TestQuestionsActivity::class.java)
        intent.putExtra("test_id", panelDataWrapper.id)
        intent.putExtra("show_instructions", true)
        intent.putExtra("from", "Quiz")
        intent.putExtra(
          "test_activity_spec_exam",
          AppPreferences.getLastAttemptedExamValue(AppPreferences.getSelectedExam())
        )
        activity?.startActivity(intent)
      }
    }
  }

  private fun openTestPromotion(panelDataWrapper: LivePanelDataWrapper?) {
    panelDataWrapper?.let {
      // isAttempted is fixed at -1. The flag is computed from the item's endTime, and
      // parseServerTime is called again for the endTime field.
      TestPromotionActivity.start(
        requireContext(),
        TestPromoStartParams(
          panelDataWrapper.id,
          isAttempted = -1,
          startTimeGreaterThanThirtyMinutes =
          isMoreThanThirtyDaysAway(AppUtils.parseServerTime(panelDataWrapper.endTime)),
          endTime = AppUtils.parseServerTime(panelDataWrapper.endTime),
          contentType = panelDataWrapper.type,
          courseId = panelDataWrapper.courseID,
          packageName = panelDataWrapper.title
        )
      )
    }
  }

  private fun openPanelItem(panelDataWrapper: LivePanelDataWrapper?) {
    panelDataWrapper?.let {
      // A "QUIZ" item opens the promotion screen with its content type forced to "QUIZ"; any other
      // type opens the analysis screen by id.
      if (panelDataWrapper.type == "QUIZ") {
        TestPromotionActivity.start(
          requireContext(),
          TestPromoStartParams(
            panelDataWrapper.id,
            isAttempted = -1,
            startTimeGreaterThanThirtyMinutes =
            isMoreThanThirtyDaysAway(AppUtils.parseServerTime(panelDataWrapper.endTime)),
            endTime = AppUtils.parseServerTime(panelDataWrapper.endTime),
            contentType = "QUIZ",
            courseId = panelDataWrapper.courseID,
            packageName = panelDataWrapper.title
          )
        )
      } else {
        TestAnalysis2Activity.launch(requireContext(), panelDataWrapper.id)
      }
    }
  }

  private fun updateIntercomUser() {
    if (intercomEnabled) {
      val updatedIntercomUserAttributes =
        UserAttributes.Builder()
          .withCustomAttribute("currentScreenName", "All Quizzes")
          .build()
      // The only attribute sent is the screen name.
      Intercom.client().updateUser(updatedIntercomUserAttributes)
    }
  }

  private fun isMoreThanThirtyDaysAway(date: Date): Boolean {
    // The comparison is strict: if minutesBetween returns 31 this is true, and if it returns 30 it
    // is false.
    return AppUtils.minutesBetween(Date(), date) > 30
  }

  override fun onStart() {
    super.onStart()
    // The guard stops a stop/start cycle from registering twice, since unregistering happens only
    // in onDestroy.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    init()
  }

  /**
   * Each call replaces the previous pagination scroll listener on quizzes_rv with a new one. This
   * runs from init, from a filter apply and from onResume, so only one listener is active.
   */
  private fun initAdapter() {
    // A fresh adapter starts empty, so the list stays blank until the next Success submits data.
    adapter = MixedItemAdapter(
      requireContext(),
      viewModel, getExamId(), getExamName(),
      currentAffairs
    )

    quizzes_rv.adapter = adapter

    // RecyclerView Scroll Listener used for Pagination
    paginationListener?.let { quizzes_rv.removeOnScrollListener(it) }
    val listener = object : PaginationScrollListener(
      layoutManager
    ) {
      override fun onLoadMore(currentPage: Int, totalItemCount: Int, view: RecyclerView) {
        // Shows the footer loader; hideLoading hides it when the next Success arrives.
        scroll_loading.visibility = View.VISIBLE

        when {
          // Both sentinels must differ before category filter params are sent; otherwise the page
          // is requested with null filters.
          categoryId != "null_c_id" && categoryName != "null_c_name" -> {
            viewModel.fetchQuizzes(
              buildFilterParams(),
              isRetry = false,
              isPaginated = true,
              isResume = false,
              currentAffairs = currentAffairs,
              examName = getExamName(),
              parentType = parentType
            )
          }

          else -> {
            // In the unfiltered branch, pagination passes null rather than
            // sharedViewModel.selectedIds.
            viewModel.fetchQuizzes(
              null,
              isRetry = false,
              isPaginated = true,
              isResume = false,
              currentAffairs = currentAffairs,
              examName = getExamName(),
              parentType = parentType
            )
          }
        }
      }
    }
    paginationListener = listener
    quizzes_rv.addOnScrollListener(listener)
  }

  private fun initClickListeners() {
    filter_fab.setOnClickListener {
      filterDialogFragment.show(requireFragmentManager(), "")
    }
  }

  private fun initNetworkContainer() {
    // Both empty states reuse the same retry id inside their own container, and each button reruns
    // loadQuizzes.
    view?.findViewById<View>(UiR.id.empty_state_no_network_container)
      ?.findViewById<TextView>(AppR.id.retry)
      ?.setOnClickListener {
        retry()
      }

    view?.findViewById<View>(UiR.id.empty_state_error_container)
      ?.findViewById<TextView>(AppR.id.retry)
      ?.setOnClickListener {
        retry()
      }
  }

  private fun initRV() {
    // Stored so that onPause and the pagination listener use the same manager the RecyclerView
    // uses.
    layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    quizzes_rv.layoutManager = layoutManager

    // Change animations are turned off so that rebinding an updated item does not cross-fade.
    quizzes_rv.addItemDecoration(SpacingItemDecoration(requireActivity()))
    (quizzes_rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
      false
  }

  private fun initViewModel() {
    // The instance is scoped to the host activity, so other fragments in that activity get the
    // same object. The factory only creates one when the activity has none yet.
    sharedViewModel = activityViewModels<FilterSharedViewModel> {
      SimpleViewModelFactory(FilterSharedViewModel::class) {
        FilterSharedViewModel("quizzes")
      }
    }.value
  }

  private fun onNetworkError(throwable: Throwable) {
    // Shows the no-network container, hides the error container and the progress indicator, and
    // leaves loading_layout visible.
    throwable.printStackTrace()

    view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
    view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

    AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))

    loading_layout.visibility = View.VISIBLE
  }

  private fun onServerError(throwable: Throwable) {
    throwable.printStackTrace()

    // This mirrors onNetworkError, but with the server-error container shown instead.
    view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
    view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
    view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

    AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))

    loading_layout.visibility = View.VISIBLE

    NetworkUtils.buildErrorMessage(requireContext(), throwable)
  }

  private fun retry() {
    loadQuizzes()
  }

  /**
   * Hides the list and both filter indicators while a request is in flight; hideLoading reverses
   * this.
   */
  private fun showLoading() {
    view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
    view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
    view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    view?.findViewById<RecyclerView>(UiR.id.exam_categories_quizzes_rv)?.visibility = View.GONE
    view?.findViewById<View>(UiR.id.exam_fragment_loader)?.visibility = View.VISIBLE
    view?.findViewById<View>(UiR.id.include_no_quiz)?.visibility = View.GONE

    loading_layout.visibility = View.VISIBLE
    quizzes_rv.visibility = View.GONE
    filter_fab.visibility = View.GONE
    filter_applied_iv.visibility = View.GONE
  }

  private fun hideLoading() {
    loading_layout.visibility = View.GONE
    scroll_loading.visibility = View.GONE
    quizzes_rv.visibility = View.VISIBLE
    // The filter fab appears only in unfiltered, non-current-affairs mode, where both category
    // fields hold their sentinels.
    if (!currentAffairs
      && categoryName == "null_c_name"
      && categoryId == "null_c_id"
    ) filter_fab.visibility = View.VISIBLE

    // The applied-filter marker is made INVISIBLE rather than GONE, so it keeps its layout space.
    if (viewModel.isFilterApplied && !currentAffairs && requireActivity() !is ExamScreenActivity)
      filter_applied_iv.visibility = View.VISIBLE
    else filter_applied_iv.visibility = View.INVISIBLE

    view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
    view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
    view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    view?.findViewById<RecyclerView>(UiR.id.exam_categories_quizzes_rv)?.visibility = View.VISIBLE
    view?.findViewById<View>(UiR.id.exam_fragment_loader)?.visibility = View.GONE
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(UiR.menu.menu_quizzes, menu)
    val searchItem = menu.findItem(UiR.id.action_search)
    // Returns true in both cases, so the click is consumed even when offline and nothing opens.
    searchItem?.setOnMenuItemClickListener {
      if (NetworkUtils.isNetworkAvailable(requireContext())) {
        SearchActivity.startWithScreenType(requireContext(), "quizzes_page")
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
      }
      true
    }
    hideMenuItemInExam(searchItem)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Show Menu only if the Fragment is not in Exam Screen or Home Screen
    if (requireActivity() is ExamScreenActivity || requireActivity() is HomeScreenView)
      // The options menu is suppressed when this fragment is hosted in the exam screen or the home
      // screen.
      setHasOptionsMenu(false)
    else
      setHasOptionsMenu(true)
    return inflater.inflate(AppR.layout.quizzes_fragment, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    // This pairs with the registration in onStart and ends event delivery only when the fragment
    // is destroyed.
    EventBus.getDefault().unregister(this)
  }

  fun onEventMainThread(refreshFragment: RefreshFragment) {
    // greenrobot EventBus delivers onEventMainThread on the main thread. Only a QUIZZES_FRAGMENT
    // refresh, compared by identity, reloads the list.
    if (refreshFragment.`enum` === ClassToReload.QUIZZES_FRAGMENT) retry()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()
    wasPaused = true
    // Returns -1 when no item is fully visible, which matches the "nothing to restore" value. The
    // !! relies on initRV having run in onViewCreated.
    savedScrollPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition() // Saving the last scroll position
  }

  override fun onResume() {
    super.onResume()

    // If fragment was paused and neither Exam Screen nor Home Screen is its parent
    if (wasPaused && requireActivity() !is ExamScreenActivity && requireActivity() !is HomeScreenView) {
      initAdapter()
      when {
        categoryId != "null_c_id" && categoryName != "null_c_name" -> {
          viewModel.fetchQuizzes(
            buildFilterParams(),
            isRetry = false,
            isPaginated = false,
            isResume = wasPaused,
            currentAffairs = currentAffairs,
            examName = getExamName(),
            parentType = parentType
          )
        }

        else -> {
          viewModel.fetchQuizzes(
            sharedViewModel.selectedIds,
            isRetry = false,
            isPaginated = false,
            isResume = wasPaused,
            currentAffairs = currentAffairs,
            examName = getExamName(),
            parentType = parentType
          )
        }
      }

      // Cleared so that a later resume without a pause does not refetch.
      wasPaused = false
    }
  }

  private fun readArguments() {
    // A missing key makes getBoolean return false.
    arguments?.let { currentAffairs = it.getBoolean("isCurrentAffairs") }
    arguments?.getString("category_name")?.let { categoryName = it }
    arguments?.getString("category_id")?.let { categoryId = it }

    arguments?.let { shouldShowFilter = it.getBoolean("should_show_filter") }

    arguments?.let {
      if (it.containsKey("filter_pos")) {
        // The "0" default applies only when the key exists but holds null.
        val filterPos = it.getString("filter_pos", "0")
        this.filterPos = filterPos
      }
    }

    arguments?.getString("parentType")?.let { parentType = it }
  }

  private fun loadQuizzes() {
    when {
      categoryId != "null_c_id" && categoryName != "null_c_name" -> {
        viewModel.fetchQuizzes(
          buildFilterParams(),
          isRetry = true,
          isPaginated = false,
          isResume = false,
          currentAffairs = currentAffairs,
          examName = getExamName(),
          parentType = parentType
        )
      }

      else -> {
        viewModel.fetchQuizzes(
          null,
          isRetry = true,
          isPaginated = false,
          isResume = false,
          currentAffairs = currentAffairs,
          examName = getExamName(),
          parentType = parentType
        )
      }
    }
  }

  /**
   * Returns "" when the argument is missing, which leaves the "targets" list in buildFilterParams
   * empty.
   */
  private fun getExamId() = arguments?.getString("exam_id") ?: ""

  private fun hideMenuItemInExam(item: MenuItem) {
    if (requireActivity() is ExamScreenActivity || requireActivity() is HomeScreenView) item.isVisible =
      false
  }

  private fun getExamName(): String {
    return arguments?.getString("exam_name") ?: ""
  }

  /**
   * For example, exam_id "E1" with categoryId "C7" gives {subjects: [], targets: ["E1"],
   * targetsSGs: ["C7"]}. Without an exam_id, targets is [].
   */
  private fun buildFilterParams(): MutableMap<String, MutableList<String>> {
    return mutableMapOf(
      "subjects" to mutableListOf(),
      "targets" to mutableListOf<String>().apply {
        if (getExamId().isNotEmpty()) add(getExamId())
      },
      "targetsSGs" to mutableListOf(categoryId)
    )
  }
}
