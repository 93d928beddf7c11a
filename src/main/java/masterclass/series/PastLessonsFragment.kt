/*
 * Shows a series' past lessons as a paged list, with a shimmer placeholder and an empty/error
 * layout driven by the paging load state. After the view is bound, the fragment builds the adapter
 * from its argument bundle and observes the shared view model's "past" lesson stream. Each emitted
 * PagingData goes into the adapter, which then triggers the single load-state listener. That
 * listener toggles the views for the refresh state. Once a refresh is not loading, it also stamps
 * every loaded lesson with the series title and id held by the view model.
 */
package masterclass.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.masterclass.adapter.PastClassViewHolder
import app.masterclass.allseries.SeriesLessonsAdapter
import app.masterclass.databinding.FragmentSeriesDetailsTabBinding
import app.ui.paging.RetryFooterAdapter
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import seriesdetails.SeriesViewModel
import seriesdetails.RepositoryViewModelFactory as SeriesViewModelFactory
import app.image.ErrorTextPresenter

class PastLessonsFragment : BaseFragment() {

    /**
     * The bundle becomes the fragment's arguments, which the getters below read; a null bundle
     * makes every getter return its default.
     */
    companion object Factory {
        fun newInstance(bundle: Bundle?): PastLessonsFragment =
            PastLessonsFragment().apply { arguments = bundle }
    }

    /**
     * Scoping to requireActivity() makes this the same view model instance that other fragments of
     * the activity get; lazy delays the requireActivity() call until first use, after the fragment
     * is attached.
     */
    private val viewModel: SeriesViewModel by lazy {
        ViewModelProvider(requireActivity(), SeriesViewModelFactory())
            .get(SeriesViewModel::class.java)
    }

    lateinit var binding: FragmentSeriesDetailsTabBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_series_details_tab, container, false)

    lateinit var adapter1: SeriesLessonsAdapter

    /**
     * Held as one stored function value so removeLoadStateListener can find and remove exactly the
     * instance added earlier; a fresh lambda on each call would never match and listeners would
     * pile up.
     */
    private val stateListener: (CombinedLoadStates) -> Unit = { onStateChanged(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is inflated plainly in onCreateView and bound here; the !! throws if the view
        // has no data-binding root.
        binding = DataBindingUtil.bind(view)!!

        setupRecycler()

        observePastLessons()
        // linearEnroll is part of the tab layout shared with the upcoming-lessons tab and stays
        // hidden for past lessons.
        ErrorTextPresenter.setVisible(binding.linearEnroll, false)
    }

    private fun setupRecycler() {

        // adapter1 keeps the paging adapter itself for submitData, retry, snapshot and notify
        // calls, while the recycler ends up with the wrapper that adds retry header and footer
        // rows.
        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = SeriesLessonsAdapter(
                requireContext(),
                PastClassViewHolder.createEmptyDiffCallback(),
                showSeel =  isDalteVia(),
                courseId = getGoalId(),
                courseTitle = getGoalTitle(),
                masterclassId = getMasterclassId(),
                seriesTitle = getSeriesTitle()
            ).also {
                adapter1 = it
                adapter = it
            }
                .withLoadStateHeaderAndFooter(
                    header = RetryFooterAdapter { adapter1.retry() },
                    footer = RetryFooterAdapter { adapter1.retry() }
                )
        }
    }

    /**
     * Each getter falls back to false or "" both when arguments is null and when the key is
     * absent.
     */
    private fun isSkillCourse(): Boolean = arguments?.getBoolean("isSkillCourse", false) ?: false
    private fun isDalteVia(): Boolean = arguments?.getBoolean("isDalteVia", false) ?: false

    private fun getGoalTitle(): String = arguments?.getString("goalTitle", "") ?: ""

    private fun getGoalId(): String = arguments?.getString("goalId", "") ?: ""

    private fun getSeriesTitle(): String = arguments?.getString("seriesTitle", "") ?: ""

    private fun getMasterclassId(): String = arguments?.getString("masterclassID", "") ?: ""

    /**
     * Bound to viewLifecycleOwner, so updates stop at onDestroyView and resume with a fresh view.
     */
    private fun observePastLessons() = viewModel.observeSeriesData(
        "past",
        isSkillCourse()
    ).observe(viewLifecycleOwner,this::onPastLessonsChanged)

    /**
     * Each new PagingData re-registers the single load-state listener in place of the previous
     * one, so renderState runs once for every state change.
     */
    private fun onPastLessonsChanged(newHeader: PagingData<Lesson>) {
        // Submitting new PagingData replaces the stream the adapter was collecting before.
        adapter1.submitData(lifecycle, newHeader)
        adapter1.removeLoadStateListener(stateListener)
        adapter1.addLoadStateListener(stateListener)
    }

    private fun onStateChanged(state: CombinedLoadStates) {
        renderState(state)
    }

    private fun renderState(state: CombinedLoadStates) {
        with(binding) {
            // Only the refresh state drives these views; append and prepend failures surface
            // through the retry header and footer.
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
                    // This branch does not touch layoutNoData or recycler visibility, so they keep
                    // whatever the previous branch set.
                    shimmerLesson.stopShimmer()
                    ErrorTextPresenter.setVisible(shimmerLesson, false)
                    refreshLessonSeriesInfo()
                }
            }

        }


    }

    private fun refreshLessonSeriesInfo() {
        // The listener fires on every combined state change, including finished appends while
        // refresh stays NotLoading, so pages loaded later get stamped on a later call.
        val lessonList = adapter1.snapshot().items ?: return
        if (lessonList.isNullOrEmpty())
            return
        else {
            lessonList.forEach { it ->
                it.mcSeriesName = viewModel.getSeriesTitleLive().value ?: ""
                it.mcSeriesId = viewModel.getSeriesIdLive().value ?: ""
            }

            // The lessons are mutated in place, so positions stay the same and a full rebind shows
            // the new fields.
            adapter1.notifyDataSetChanged()
        }
    }


}
