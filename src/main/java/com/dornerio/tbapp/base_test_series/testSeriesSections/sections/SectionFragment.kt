package com.dornerio.tbapp.base_test_series.testSeriesSections.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.helpers.TestSeriesSectionHelper
import app.sections2.SectionAdapter
import app.sections2.SectionViewModel
import app.sections2.SectionViewModelFactory
import app.testseries.viewmodel2.TestSeriesSectionsViewModel
import app.testseries.viewmodel2.TestSeriesSectionsViewModelFactory
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult

/**
 * One tab of the test series screen: the tests of one section of the series, subsection by
 * subsection, loaded page by page by SectionViewModel and shown by SectionAdapter. The section
 * itself is read from the series' sections, which the tabs fetch once per screen.
 */
class SectionFragment : Fragment() {

    private lateinit var sectionBundle: SectionBundle
    private lateinit var sectionViewModel: SectionViewModel
    private lateinit var adapter: SectionAdapter
    private var section: Section? = null
    private var series: TestSeries? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        sectionBundle = args.getParcelable(SECTION_BUNDLE) ?: return
        sectionViewModel = ViewModelProvider(
            this,
            SectionViewModelFactory(sectionBundle, requireContext())
        ).get(SectionViewModel::class.java)
        adapter = SectionAdapter(requireContext(), sectionViewModel, false, null, null)
        (view as RecyclerView).adapter = adapter
        sectionViewModel.itemsLiveData.observe(viewLifecycleOwner) { adapter.submitList(withSeries(it)) }
        sectionViewModel.sectionItemsLiveData.observe(viewLifecycleOwner) { adapter.submitList(withSeries(it)) }

        val seriesViewModel = ViewModelProvider(
            requireActivity(),
            TestSeriesSectionsViewModelFactory(requireContext())
        ).get(TestSeriesSectionsViewModel::class.java)
        seriesViewModel.sectionsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success<*>) {
                series = (result.data as TestSeriesSectionsResponses).testSeriesResponse.testSeries
                val sections = series!!.details.sections
                sections.getOrNull(sectionBundle.sectionIndex)?.let { onSection(it) }
            }
        }
        if (seriesViewModel.sectionsLiveData.value == null) {
            seriesViewModel.getTestSeriesResponses(
                TestSeriesSectionsBundle(
                    sectionBundle.testSeriesId,
                    args.getBoolean(IS_ZALTETIA),
                    args.getString(GOAL_ID),
                    args.getString(GOAL_TITLE)
                )
            )
        }
    }

    /**
     * Each test row gets its series (whose access decides a paid test's lock and what a tap opens), its section and
     * subsection names (a locked test's tap hands the subsection to the pass sheet as its module), its call to action
     * from its state, and its days to start and to end, which the row holder reads.
     */
    private fun withSeries(items: List<Any>) = ArrayList(items).onEach { item ->
        (item as? TestSeriesSectionTest ?: (item as? SuggestedTests)?.testSeriesSectionTest)?.let { test ->
            series?.let { test.testSeries = it }
            test.testSection = section?.name ?: ""
            test.testSubSection = sectionViewModel.getCurrentSubsection()?.name ?: ""
            TestSeriesSectionHelper.applyCta(test)
            TestSeriesSectionHelper.updateDaysToStart(test)
            TestSeriesSectionHelper.updateEndsInDay(test)
        }
    }

    private fun onSection(loaded: Section) {
        if (section != null) return
        section = loaded
        sectionViewModel.setSection(loaded)
        sectionViewModel.getCurrentSubsection()?.let {
            sectionViewModel.fetchPage0(sectionBundle, loaded, it, 0, 0, sectionBundle.limit)
        }
    }

    /** After a purchase the shown subsection is fetched again, so its tests show as unlocked. */
    fun onPaymentSuccess() {
        val current = section ?: return
        sectionViewModel.getCurrentSubsection()?.let {
            sectionViewModel.fetchPage0Again(sectionBundle, current, it, 0, 0, sectionBundle.limit)
        }
    }

    companion object {
        private const val SECTION_BUNDLE = "section_bundle"
        private const val IS_ZALTETIA = "is_zaltetia"
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITLE = "goal_title"

        fun newInstance(
            sectionIndex: Int,
            testSeriesId: String,
            testType: String,
            attemptedState: Boolean,
            skip: Int,
            limit: Int
        ): SectionBundle =
            SectionBundle(sectionIndex, testSeriesId, testType, attemptedState, skip, limit)

        fun withTestSeries(
            sectionBundle: SectionBundle,
            isZalteTia: Boolean,
            goalId: String?,
            goalTitle: String?
        ): SectionFragment = SectionFragment().apply {
            arguments = Bundle().apply {
                putParcelable(SECTION_BUNDLE, sectionBundle)
                putBoolean(IS_ZALTETIA, isZalteTia)
                putString(GOAL_ID, goalId)
                putString(GOAL_TITLE, goalTitle)
            }
        }
    }
}
