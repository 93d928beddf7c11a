/*
 * Shows a series' live and upcoming lessons as a paged list and lets the user enroll in the
 * series. Enrollment turns on reminders for the lessons already loaded. observeLiveLessons wires
 * up the lesson stream, the enrolled flag, per-lesson reminder results and the enroll button.
 * Lesson pages pass through the adapter's load-state listener into renderState. There the empty
 * layout, the shimmer, the series stamping on each lesson and the enroll row are updated. The
 * enroll row's visibility combines the cached enrolled flag with whether any lessons are loaded.
 * refreshNeeded is set by reminder updates or incoming RefreshFragment events and makes onDestroy
 * post a RefreshFragment for SELECT_FRAGMENT. EventBus registration runs from onStart until
 * onDestroy.
 */
package masterclass.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.masterclass.adapter.UpcomingLessonViewHolder
import app.masterclass.allseries.SeriesLessonsAdapter
import app.masterclass.databinding.FragmentSeriesDetailsTabBinding
import app.ui.paging.RetryFooterAdapter
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import seriesdetails.SeriesViewModel
import seriesdetails.RepositoryViewModelFactory as SeriesViewModelFactory
import app.image.ErrorTextPresenter
import reminders.ReminderToast

class UpcomingLessonsFragment : BaseFragment() {

    companion object Factory {
        fun newInstance(bundle: Bundle?): UpcomingLessonsFragment =
            UpcomingLessonsFragment().apply { arguments = bundle }
    }

    /**
     * Activity-scoped, so lesson data, the enrolled flag and lesson results come from the view
     * model instance shared with the activity's other fragments.
     */
    private val viewModel: SeriesViewModel by lazy {
        ViewModelProvider(requireActivity(), SeriesViewModelFactory())
            .get(SeriesViewModel::class.java)
    }

    lateinit var binding: FragmentSeriesDetailsTabBinding
    lateinit var adapter1: SeriesLessonsAdapter

    /**
     * Last value from getEnrolledLive(); stays false until that LiveData emits.
     */
    private var enrolled = false
    private var refreshNeeded = false
    /**
     * Remembers which LiveData the last observeLiveLessons call subscribed to, so a repeat call
     * can detach it before subscribing again.
     */
    private var liveLessons: LiveData<PagingData<Lesson>>? = null
    /**
     * Held as one stored function value so the remove/add pair in onLiveLessonsChanged always
     * targets the same listener.
     */
    private val liveStateListener: (CombinedLoadStates) -> Unit = { onLiveStateChanged(it) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_series_details_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)!!

        setupRecycler()
        observeLiveLessons()

        with(binding) {
            // Only this tab replaces the empty-state texts of the shared tab layout.
            layoutNoData.title.text = getString(com.dornerio.tbapp.resource_module.R.string.no_upcoming_title)
            layoutNoData.subtitle.text = getString(com.dornerio.tbapp.resource_module.R.string.no_upcoming_subtitle)
        }
    }

    private fun setupRecycler() {

        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            // adapter1 keeps the paging adapter for submitData, snapshot, retry and notify calls;
            // the recycler gets the wrapper with retry header and footer rows.
            adapter = SeriesLessonsAdapter(
                requireContext(),
                UpcomingLessonViewHolder.createEmptyDiffCallback(),
                viewModel,
                isDalteVia(), getGoalId(), getGoalTitle(), getMasterclassId(), getSeriesTitle()
            ).also { adapter1 = it }
                .withLoadStateHeaderAndFooter(
                    header = RetryFooterAdapter { adapter1.retry() },
                    footer = RetryFooterAdapter { adapter1.retry() }
                )
        }
    }

    /**
     * Marks only lessons loaded so far; pages loaded after enrollment are not changed by this
     * call.
     */
    private fun setAllReminders() {
        val lessonList = adapter1.snapshot().items ?: return
        if (lessonList.isNullOrEmpty())
            return
        else {
            lessonList.forEach {
                it.reminderFlag = true
            }
            adapter1.notifyDataSetChanged()
        }
    }

    /**
     * Missing arguments or keys give false or "".
     */
    private fun isSkillCourse(): Boolean = arguments?.getBoolean("isSkillCourse", false) ?: false
    private fun isDalteVia(): Boolean = arguments?.getBoolean("isDalteVia", false) ?: false

    private fun getGoalTitle(): String = arguments?.getString("goalTitle", "") ?: ""

    private fun getGoalId(): String = arguments?.getString("goalId", "") ?: ""

    private fun getSeriesTitle(): String = arguments?.getString("seriesTitle", "") ?: ""

    private fun getMasterclassId(): String = arguments?.getString("masterclassID", "") ?: ""

    private fun onLiveStateChanged(state: CombinedLoadStates) {
        renderState(state)

    }

    private fun renderState(state: CombinedLoadStates) {
        with(binding) {
            // Only the refresh state drives these views; append and prepend failures show in the
            // retry header and footer.
            when (state.refresh) {
                is LoadState.Error -> {
                    ErrorTextPresenter.setVisible(layoutNoData.root, true)
                    shimmerLesson.stopShimmer()
                    ErrorTextPresenter.setVisible(shimmerLesson, false)
                    ErrorTextPresenter.setVisible(recycler, false)
                }
                is LoadState.Loading -> {
                    ErrorTextPresenter.setVisible(layoutNoData.root, false)
                    shimmerLesson.startShimmer()
                    ErrorTextPresenter.setVisible(shimmerLesson, true)
                    ErrorTextPresenter.setVisible(recycler, true)
                }
                is LoadState.NotLoading -> {
                    // adapter1.itemCount counts lessons only, not the retry rows, so the empty
                    // layout appears exactly when a finished refresh produced no lessons.
                    ErrorTextPresenter.setVisible(layoutNoData.root, adapter1.itemCount == 0)
                    shimmerLesson.stopShimmer()
                    ErrorTextPresenter.setVisible(shimmerLesson, false)
                    refreshLessonSeriesInfo()
                    // Runs on every state change while refresh is NotLoading, including after
                    // appends, so the enroll row tracks the loaded item count.
                    updateEnrollVisibility()
                }
            }


        }
    }

    /**
     * Called both here and from onEnrolledChanged because either input can change alone; for
     * example, not enrolled with three loaded lessons shows the row, while enrolled, or zero
     * lessons, hides it.
     */
    private fun updateEnrollVisibility() {
        ErrorTextPresenter.setVisible(binding.linearEnroll, !enrolled
                && adapter1.snapshot().items.isNotEmpty())
    }

    private fun refreshLessonSeriesInfo() {
        val lessonList = adapter1.snapshot().items ?: return
        if (lessonList.isNullOrEmpty())
            return
        else {
            lessonList.forEach { it ->
                it.mcSeriesName = viewModel.getSeriesTitleLive().value ?: "NA"
                it.mcSeriesId = viewModel.getSeriesIdLive().value ?: ""
            }

            // Lessons are mutated in place, so a full rebind is enough to show the stamped fields.
            adapter1.notifyDataSetChanged()
        }
    }

    private fun observeLiveLessons() {
        // removeObservers drops every observer this view lifecycle owner has on that LiveData, so
        // calling this method again from the event handler does not add duplicate subscriptions.
        liveLessons?.removeObservers(viewLifecycleOwner)
        // Requests both live and upcoming lessons in one stream.
        liveLessons = viewModel.observeSeriesData(
            "live,upcoming",
            isSkillCourse()
        ).also { it.observe(viewLifecycleOwner,this::onLiveLessonsChanged) }

        binding.tvEnroll.setOnClickListener { onEnrollClicked(it) }
        //cache enrolled
        viewModel.getEnrolledLive().removeObservers(viewLifecycleOwner)
        // The same remove-then-observe pattern keeps exactly one enrolled observer and one
        // lesson-result observer after repeated calls.
        viewModel.getEnrolledLive().observe(viewLifecycleOwner, this::onEnrolledChanged)

        viewModel.getLessonResult().removeObservers(viewLifecycleOwner)
        viewModel.getLessonResult().observe(viewLifecycleOwner,this::onLessonStateUpdate)

    }

    private fun onLiveLessonsChanged(newHeader: PagingData<Lesson>) {
        adapter1.submitData(lifecycle, newHeader)
        // The remove before add leaves one registration of the listener after any number of
        // emissions.
        adapter1.removeLoadStateListener(liveStateListener)
        adapter1.addLoadStateListener(liveStateListener)
    }

    private fun onEnrollClicked(view: View) {
        // Observes the LiveData returned by this call; its Loading, Success and Error values drive
        // the enroll button states.
        viewModel.enrollUser(true)
                .observe(viewLifecycleOwner,this::onEnrollResult)
    }

    private fun onEnrollResult(result: RequestResult<Boolean>) {
        renderEnrollState(result)
    }

    private fun onEnrolledChanged(enrolled: Boolean) {
        // The qualified name is needed because the parameter shadows the field.
        this@UpcomingLessonsFragment.enrolled = enrolled
        updateEnrollVisibility()
    }

    private fun onLessonStateUpdate(lessonState: RequestResult<Lesson>) {
        onLessonResult(lessonState)
    }

    private fun renderEnrollState(result: RequestResult<Boolean>) {
        // Loading swaps the button for the progress indicator; Success hides the whole enroll row
        // and turns on reminders for loaded lessons; Error puts the button back so the user can
        // try again.
        when (result) {
            is RequestResult.Loading -> {
                ErrorTextPresenter.setVisible(binding.enrollProgress,true)
                ErrorTextPresenter.setVisible(binding.tvEnroll,false)
            }
            is RequestResult.Success -> {
                ErrorTextPresenter.setVisible(binding.enrollProgress,false)
                ErrorTextPresenter.setVisible(binding.linearEnroll,false)

                ReminderToast().show(requireContext(), "We will notify you once classes goes online")

                setAllReminders()

                viewModel.trackSeriesView(context)

            }
            is RequestResult.Error -> {
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
                ErrorTextPresenter.setVisible(binding.enrollProgress,false)
                ErrorTextPresenter.setVisible(binding.tvEnroll,true)
            }
        }

    }


    /**
     * Loading is ignored, and a Success without data changes nothing.
     */
    private fun onLessonResult(lessonState: RequestResult<Lesson>) {
        when (lessonState) {
            is RequestResult.Loading -> {

            }
            is RequestResult.Success -> {
                lessonState.data?.let {
                    onLessonUpdated(it)
                }
            }
            is RequestResult.Error -> {
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun onLessonUpdated(it: Any) {

        // Set before the early returns, so any successful lesson update marks a refresh, even when
        // no loaded row matches.
        refreshNeeded = true
        val lessonList = adapter1.snapshot().items ?: return
        if (lessonList.isNullOrEmpty())
            return
        else {

            val lesson = it as Lesson
            // indexOf matches by Lesson's equals, and -1 skips the row update, the toast and
            // tracking.
            val index = lessonList.indexOf(lesson)
            if (index >= 0) {
                // The loaded item is updated in place so the notifyItemChanged below shows the new
                // state.
                lessonList[index].reminderFlag = lesson.reminderFlag
                adapter1.notifyItemChanged(index)

                // The confirmation toast shows only when the reminder was switched on, not when it
                // was turned off.
                if (lesson.reminderFlag)
                ReminderToast().show(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg)
                )

                viewModel.trackLessonReminder(requireContext(), lesson)
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before the post below keeps this fragment from receiving its own
        // RefreshFragment event.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)

        if (refreshNeeded)
            EventBus.getDefault().post(RefreshFragment(ClassToReload.SELECT_FRAGMENT))
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onDestroy, so the isRegistered check stops a double
        // registration when the fragment restarts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * EventBus of this package calls methods named onEventMainThread on the main thread for posted
     * events of the parameter type.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        when (refreshFragment.enum) {
            ClassToReload.SELECT_FRAGMENT -> {
                refreshNeeded = true
                // The fragment stays registered after onDestroyView, so the view check avoids
                // touching viewLifecycleOwner and binding when no view exists.
                if (view != null)
                    // Re-observing replaces the existing observers and click listener.
                    observeLiveLessons()
            }
            else -> {}
        }
    }
}
