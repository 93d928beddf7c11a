/*
 * Shows a study landing screen for one group and lets the user switch groups from a bottom sheet
 * opened through the toolbar. The flow is driven by view model LiveData. A group pick is posted to
 * the server. A successful post reloads the groups. Each groupData emission stores the group id
 * and title in AppPreferences, resets the category selection and requests the landing list, which
 * fills the adapter. Loading, error and offline results switch between shimmer, list and two
 * retryable empty-state containers. onViewCreated must run initViewModel before observeViewModel
 * and initAdapter, since both read the lateinit viewModel.
 */
package app.galvevan

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.attributes.KeyValue
import attributes.StudyGroupChangeAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.StudyGroupChangeEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.events.EventExamSelection
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.galveVan.SimpleRadioCallback
import com.dornerio.tbapp.models.galveVan.bundle.GroupBundle
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.study_module.R as StudyR
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import groupdialog.GroupBottomSheetDialog
import androidx.paging.PagingData as LessonsHeaderItem
import app.goalstate.AppPreferences
import reminders.ReminderToast
import app.galvevan.chapter.GalveVanRepository
import retrofit2.HttpException
import masterclass.data.SectionLabelName
import unnamed.StudyTabsBinding
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.viewmodel2.SimpleViewModelFactory

class GalveVanFragment : BaseFragment() {

    /**
     * Assigned in initViewModel from onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GalveVanViewModel
    lateinit var binding: StudyTabsBinding
    lateinit var adapter: LandingAdapter


    /**
     * Becomes true once insertLandingSection has inserted the view-all label and lesson header.
     * Later calls only replace the header, and resetSelection clears the flag when the group
     * changes.
     */
    private var sectionAdded = false
    /**
     * Created lazily on the first showGroupDialog call and reused after that.
     */
    private var groupBottomSheet: GroupBottomSheetDialog? = null
    /**
     * Empty until a group is known, and sent as-is in LandingScreenRequest.
     */
    private var groupId: String = ""
    private var groupTitle: String = ""
    /**
     * Filled from the last successful groupsState result. It is cleared and refilled in place and
     * never reassigned, so the object handed to the dialog bundle stays the same list.
     */
    private val listItems = mutableListOf<Any>()
    var practiceTab = false
    private var landingRequested = false

    companion object {
        /**
         * The flag is set on the instance rather than in the arguments Bundle, so a fragment the
         * framework re-creates through the no-arg constructor starts with false.
         */
        fun create(practiceTab: Boolean): GalveVanFragment {
            return GalveVanFragment().apply {
                this.practiceTab = practiceTab
            }
        }
    }


    private fun requestLandingScreen() {
        // The list stays hidden until a landingState success reaches submitItems, which shows it
        // again through hideLoading.
        binding.galveVanRv.visibility = View.GONE

        val params = LandingScreenRequest(
            groupId = groupId
        )

        viewModel.getLandingScreenData(params)

    }


    /**
     * For example, a groupTitle of "Physics" gives "Physics" followed by a space and the drop-down
     * string. An empty title falls back to the dialog title string.
     */
    private fun buildToolbarTitle(): String {
        val dropdownArrow = getString(R.string.unicode_drop_down)

        return if (groupTitle.isEmpty()) {
            "${getString(R.string.group_dialog_title)} $dropdownArrow"
        } else {
            "$groupTitle $dropdownArrow"
        }
    }


    private fun onGroupSelected(result: SimpleRadioCallback) {
        // UI state
        groupId = result.id
        groupTitle = result.title

        // The local state and toolbar change before the server answers. If postState then reports
        // an error, its observer resets them to viewModel.selectedGroup.
        updateToolbar()

        // Server sync
        viewModel.postUserSelectedGroup(
            SelectGroupRequest(groupId = groupId)
        )

        groupBottomSheet?.dismiss()
    }

    private fun setShimmerVisible(visible: Boolean) {
        with(binding) {
            if (visible) {
                shimmerLayout.visibility = View.VISIBLE
                shimmerLayout.startShimmer()
            } else {
                shimmerLayout.visibility = View.GONE
                shimmerLayout.stopShimmer()
            }
        }
    }


    /**
     * The view model is passed as navigator; submitItems later reads it back through
     * adapter.navigator to pick the category from the landing data.
     */
    private fun initAdapter() {
        adapter = LandingAdapter(
            context = requireContext(),
            fragmentManager = parentFragmentManager,
            navigator = viewModel,
            activity = requireActivity(),
            lifecycle = lifecycle
        )

        binding.galveVanRv.adapter = adapter

    }


    private fun updateToolbar() {
        // Detached fragments have no activity, and the casts below would fail without this check.
        if (activity == null) return

        // Only the practice tab sets a title. The click listener below is attached on every call,
        // whenever the activity layout contains toolbar_texts.
        if (practiceTab) {
            (activity as BaseActivity).setToolBarTitle(
                getString(R.string.practice_tab_title),
                buildToolbarTitle()
            )
        }

        val toolbarSubTitle =
            (activity as BaseActivity).findViewById<TextView>(StudyR.id.toolbar_sub_title)
        val toolbarRoot =
            (activity as BaseActivity).findViewById<LinearLayout>(StudyR.id.toolbar_texts)

        toolbarSubTitle?.setTextColor(Color.WHITE)

        toolbarRoot?.setOnClickListener {
            showGroupDialog()
        }

    }

    /**
     * Only the group list is requested here. The landing list follows from the groupData observer.
     */
    private fun requestContent() {
        viewModel.loadGroups()
    }

    private fun updateSuperGroup(mcSuperGroup: MCSuperGroup?) {
        // A null category is ignored, so the adapter keeps whatever super group it had.
        mcSuperGroup?.let {
            adapter.setSuperGroup(it)
        }

    }

    /**
     * Builds the label row put before the lesson header. Its click opens the series list for the
     * currently selected category id, or null when none is selected, and posts SelectExploreEvent
     * on EventBus.
     */
    @Suppress("RedundantLambdaArrow")
    private fun createViewAllItem() = SectionLabelName(
        liveText = R.string.free_title,
        heading = R.string.live_classes_title,
        viewAll = R.string.view_all
    ) { _ ->
        AllMasterclassSeriesActivity.start(
            requireContext(), viewModel.mcSelectedCategory.value?.id
        )

        EventBus.getDefault().post(
            SelectExploreEvent("MasterclassViewAll", "ViewAll")
        )
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
     * and added again by the next onViewCreated.
     */
    private fun observeViewModel() {

        viewModel.landingState.observe(viewLifecycleOwner) { result ->
            Log.d(TAG, "galveVanLandingScreenData: $result")
            handleLandingResult(result)
        }

        viewModel.groupsState.observe(viewLifecycleOwner) { result ->
            Log.d(TAG, "groupDialogList: $result")
            handleGroupListResult(result)
        }

        viewModel.postState.observe(viewLifecycleOwner) { result ->
            when(result){
                is RequestResult.Success -> {
                    // A saved selection reloads the groups, which leads to a fresh groupData
                    // emission path.
                    requestContent()
                }
                is RequestResult.Loading -> {
                    showLoading()
                }
                is RequestResult.Error -> {
                    handleError(result)
                    // The toolbar goes back to the group the server still holds.
                    groupId = viewModel.selectedGroup?.id ?: ""
                    groupTitle = viewModel.selectedGroup?.properties?.title ?: ""
                    updateToolbar()
                }
                else -> {}
            }

        }


        viewModel.groupData.observe(viewLifecycleOwner) { groups ->


            groups?.let {
                // A null emission keeps the previous id and title, yet the steps below still run
                // with them.
                groupId = it.id ?: ""
                groupTitle = it.properties?.title ?: ""
                viewModel.selectedGroup = it
            }

            // Tracks a group change only when a group was saved before and its title differs from
            // the new one. This must run before setGalveVanGroup below, which overwrites the
            // stored title.
            if (groupTitle != AppPreferences.getGalveVanGroup() && AppPreferences.getGalveVanGroup() != "")
                // Example: the stored title is "Physics" and the new one is "Chemistry". The event
                // then records "Chemistry" as current and "Physics" as previous.
                trackGroupChange(AppPreferences.getGalveVanGroup())

            if (!landingRequested) {
                updateToolbar()
                landingRequested = false
            }


            // The reset must come before the landing request, so that the next pagedLessons
            // emission re-inserts the section for the new group instead of replacing into a stale
            // list.
            resetSelection()

            requestLandingScreen()

            //save group name and id in app preference
            AppPreferences.setGalveVanGroup(groupTitle)
            AppPreferences.setGalveVanGroupId(groupId)

            trackGlobalLesson(groupTitle)
        }


        viewModel.pagedLessons.observe(viewLifecycleOwner) { header ->

            if (viewModel.landingState.hasActiveObservers()) {
                // The landing section is only inserted while landingState has an active observer,
                // i.e. while the view is at least started. The insertion edits viewModel.items in
                // place, and the returned list is not used here.
                insertLandingSection(viewModel.items, header)
            }
        }
        // RefreshFragment re-sets this value to make the adapter apply the same super group again.
        viewModel.mcSelectedCategory.observe(viewLifecycleOwner) { scroup ->
            updateSuperGroup(scroup)
        }
        viewModel.reminderState.observe(viewLifecycleOwner) {
            handleLessonResult(it)
        }


    }

    private fun submitItems(items: List<Any>) {
        hideLoading()
        // toList hands each consumer a new list, so later edits to the caller's list do not reach
        // the adapter.
        adapter.submitList(items.toList())
        adapter.navigator?.selectCategoryFromData(items.toList())
        adapter.navigator?.mcSelectedCategory?.value?.let { adapter.setSuperGroup(it) }
    }

    private fun replaceItems(items: List<Any>) {
        listItems.clear()
        listItems.addAll(items)
    }

    /**
     * The view shown depends on connectivity at the moment of failure, not on the throwable type.
     * A timeout while the device reports a network shows the server-error view.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        setShimmerVisible(false)

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Success only stores the groups for the dialog; it does not hide the shimmer or show the
     * list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleGroupListResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> replaceItems(result.data as List<Any>)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleLandingResult(result: RequestResult<*>) {
        // Landing errors stop the shimmer and show the error or offline view with retry.
        when (result) {
            is RequestResult.Success -> submitItems(result.data as List<Any>)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
            else -> {}
        }
    }

    /**
     * Loading is ignored. An error shows a toast without touching the list, and a success with
     * null data does nothing.
     */
    fun handleLessonResult(result: RequestResult<Lesson>) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> handleLessonSelected(result.data)
            is RequestResult.Error -> ToastUtils.show(requireContext(), getString(R.string.server_error))
        }
    }

    /**
     * Binds the lesson into the adapter, confirms a set reminder with a toast, and sends lesson
     * analytics in every non-null case.
     */
    private fun handleLessonSelected(data: Lesson?) {
        data?.let {
            adapter.bindLesson(it)
            if (it.reminderFlag) {
                ReminderToast().show(
                    requireContext(), requireContext().getString(R.string.masterclass_join_toast_msg), null
                )
            }
            viewModel.sendLessonAnalytics(requireContext(), it)
        }
    }

    private fun showGroupDialog() {
        if (!isAdded) return

        // Offline, a toast is shown and the dialog is neither built nor shown.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(
                context, context?.getString(R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
            return
        }


        // The title and bundle are fixed when the sheet is first built; later calls reuse that
        // instance.
        if (groupBottomSheet == null) {
            val request = GroupBundle(
                title = getString(R.string.group_dialog_title),
                items = listItems
            )

            groupBottomSheet = GroupBottomSheetDialog( grpBundle = request, viewModel = viewModel){ selectedGroup ->
                onGroupSelected(selectedGroup)
            }
        }

        // Prevent opening again if it's already added to the fragment manager
        groupBottomSheet?.let {
            if (!it.isAdded) {
                it.show(parentFragmentManager, "groupBottomSheetDialog")
            }
        }

    }


    /**
     * Both empty-state containers hold their own child with id retry, and each one reloads the
     * groups.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(UiR.id.retry)?.setOnClickListener { retry() }
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            findViewById<TextView>(UiR.id.retry)?.setOnClickListener { retry() }
        }
    }

    private fun initViewModel() {
        // With the fragment as owner, the same view model instance is returned across
        // configuration changes. The factory lambda only runs when no instance exists yet.
        viewModel = androidx.lifecycle.ViewModelProvider(
            this, SimpleViewModelFactory(GalveVanViewModel::class) {
                GalveVanViewModel(
                    GalveVanRepository(resources)
                )
            }).get(GalveVanViewModel::class.java)
    }

    /**
     * Helper method to setup stuff for views.
     */

    private fun initViews() {
        binding.galveVanRv.apply {
            layoutManager =
                LinearLayoutManager(
                    requireActivity(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            addItemDecoration(ItemSpacingDecoration(requireContext()))
            // With no animator, replaced items are redrawn without change animations.
            itemAnimator = null
        }
    }

    /**
     * Shows the offline container and hides the error and progress containers.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.includeView.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
    }

    /**
     * Besides switching to the error container, also reports the failure to analytics through
     * postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        binding.includeView.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        NetworkUtils.buildErrorMessage(requireContext(), throwable)
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        postServerError(throwable)
    }

    private val fileLineNo: String
        get() {
            // Index 0 of a Throwable made here is this getter on any runtime (a thread's stack
            // trace starts with platform frames on Android), so index 1 is the caller
            // (postServerError). Moving this lookup into another helper would shift the frame it
            // reports.
            val fullClassName = Throwable().stackTrace[1].className
            // lastIndexOf returns -1 when the name has no dot, so substring(0) keeps the whole
            // name. The result looks like "GalveVanFragment.postServerError():N".
            val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            val methodName = Throwable().stackTrace[1].methodName
            val lineNumber = Throwable().stackTrace[1].lineNumber
            return "$className.$methodName():$lineNumber"
        }

    private fun postServerError(throwable: Throwable) {

        val attributes = ErrorStateEventAttributes()

        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        attributes.fileLineNo = fileLineNo
        attributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            // The code falls back to -1 when there is no response or raw response. For throwables
            // that are not HTTP errors, errorCode and api stay at their defaults.
            attributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            // If any link in this chain is null, toString on the null gives the text "null".
            attributes.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
        }

        // post event
        postErrorEvent(attributes, throwable)

    }

    /**
     * Retrying only reloads the groups; the landing list is requested again when groupData emits.
     */
    private fun retry() {
        requestContent()
    }

    /**
     * Hides the list and all empty-state views and shows only the shimmer.
     */
    private fun showLoading() {
        binding.galveVanRv.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(true)
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(false)
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.galveVanRv.visibility = View.VISIBLE
    }

    /**
     * Replaces the items with a new empty list instead of clearing the old one, and clears
     * sectionAdded so the next insertion adds the label and header again.
     */
    private fun resetSelection() {
        viewModel.mcSelectedCategory.value = null
        viewModel.items = ArrayList()
        sectionAdded = false
    }

    /**
     * Finds the first GenericModel in viewModel.items and puts the view-all label before it and
     * the lesson header after it. If no GenericModel exists, nothing changes. The returned list is
     * a snapshot taken before any insertion.
     */
    private fun insertLandingSection(
        items: List<Any>, header: LessonsHeaderItem<Any>
    ): List<Any> {
        val result = items.toList()
        for ((index, item) in (viewModel.items).withIndex()) {
            if (item is GenericModel<*>) {
                if (!sectionAdded) {
                    // Example: with items [A, G, B] and G at index 1, the label goes to 1, giving
                    // [A, L, G, B], and the header goes to 3, giving [A, L, G, H, B]. A later call
                    // finds G at 2 and replaces index 3.
                    viewModel.items.add(index, createViewAllItem())
                    viewModel.items.add(index + 2, header)
                    sectionAdded = true
                } else {
                    viewModel.items[index + 1] = header
                }
                // The loop stops right after editing the list it iterates, so the iterator never
                // advances past the change.
                break
            }
        }

        return result

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, StudyR.layout.study_tab_fragment, container, false
        )
        // This declares that the fragment contributes options-menu items.
        setHasOptionsMenu(true)


        return binding.root
    }

    /**
     * Closing the exam selection dismisses any open group sheet and reloads the groups.
     */
    fun onEventMainThread(onClose: EventExamSelection.OnClose) {
        groupBottomSheet?.dismiss()
        retry()
    }

    fun onEventMainThread(onClose: EventLessonExplore.OnClose) {
        retry()
    }

    /**
     * Every resume refreshes the toolbar, reloads the groups and tracks a screen visit.
     */
    override fun onResume() {
        super.onResume()
        updateToolbar()
        requestContent()
        Analytics.trackScreenChange(
            EventParam("StudyPracticeExplore"), activity
        )
    }


    override fun onStart() {
        super.onStart()
        // EventBus delivers the onEventMainThread handlers only between this registration and the
        // unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateToolbar does not read viewModel, so it can run before initViewModel. The click
        // listener it attaches only uses viewModel later, when clicked.
        updateToolbar()
        initViewModel()
        observeViewModel()
        initViews()
        initAdapter()
        initNetworkContainer()
    }

    fun onEventMainThread(event: RefreshFragment) {
        when (event.enum) {
            ClassToReload.SELECT_FRAGMENT -> {
                // Observers first receive null, which updateSuperGroup ignores, and then the saved
                // category, so the adapter is set to that category again.
                val selectedGroup = viewModel.mcSelectedCategory.value
                val selectedCategory = viewModel.mcSelectedCategory
                selectedCategory.value = null
                selectedCategory.value = selectedGroup
            }
            else -> {}
        }
    }

    private fun trackGlobalLesson(groupTitle: String) {
        val keyValue = KeyValue()
        keyValue.key = "StudyLessonGlobal"
        // For example, the group "Physics" gives the value "StudyLessonGlobal~Physics".
        keyValue.value = "StudyLessonGlobal~" + groupTitle
        Analytics.trackEvent(
            CustomScreenVisitEvent(keyValue), context
        )
    }

    private fun trackGroupChange(oldGroupTitle: String) {
        val event: StudyGroupChangeAttributes = StudyGroupChangeAttributes()
        // The current group is the field already updated from groupData; only the previous title
        // comes from the argument.
        event.setCurrentGroup(groupTitle)
        event.setPreviousGroup(oldGroupTitle)
        Analytics.trackEvent(StudyGroupChangeEvent(event), context)

    }


    override fun onDestroyView() {
        // No extra teardown is done here. LiveData observers go away with the view lifecycle, and
        // EventBus is unregistered in onStop.
        super.onDestroyView()
    }


}
