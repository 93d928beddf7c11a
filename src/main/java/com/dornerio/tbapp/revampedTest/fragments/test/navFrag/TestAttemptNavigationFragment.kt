/*
 * Shows the question list for a test attempt and controls the buttons for submitting a section or
 * the whole test. It shares an activity-scoped TestAttemptViewModel with the rest of the screen.
 * After the view is inflated, init gets the view model, builds the list and subscribes to three
 * event streams. A section-change event asks the view model to load the current section's
 * questions, and a Success result rebuilds the list and decides whether sectional submit shows. A
 * page-index event hides that button on the last index, and submit clicks open a confirmation
 * dialog when online or report the offline attempt to the view model.
 */
package com.dornerio.tbapp.revampedTest.fragments.test.navFrag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.testattempt.submit.SubmitConfirmationFragment
import databinding.FragmentTestAttemptNavigationBinding
import app.toast.asEventLiveData
import app.test.attempt.TestAttemptAdapter
import app.question.html.TestAttemptViewModel
import viewutils.onDebouncedClick

class TestAttemptNavigationFragment : BaseFragment() {


    private lateinit var binding: FragmentTestAttemptNavigationBinding
    /**
     * Scoped to the activity in initViewModel, so fragments of the same activity share one
     * instance.
     */
    private lateinit var testAttemptSharedViewModel: TestAttemptViewModel
    private lateinit var adapter: TestAttemptAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_attempt_navigation,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        init()
    }

    private fun init() {
        // Order matters: initRV hands the view model to the adapter and observeViewModel reads it,
        // so it must be assigned first or the lateinit access throws.
        initViewModel()
        initRV()
        observeViewModel()

        setupSubmitClicks()
    }

    private fun setupSubmitClicks() {
        // Both buttons open the same dialog under the same tag. Only the Boolean key in the bundle
        // tells it whether a section or the whole test is being submitted.
        binding.submitSectionTv.onDebouncedClick {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                val bundle = Bundle()
                bundle.putBoolean("sectional_submit", true)
                SubmitConfirmationFragment
                    .newInstance(bundle)
                    .show(
                        childFragmentManager, "TestAttemptDetailsConfirmationFragment"
                    )
            } else {
                // The flag is true for the section button and false for the test button below, so
                // the view model can tell the two offline attempts apart.
                testAttemptSharedViewModel.onSubmitWithoutNetwork(true)
            }
        }

        binding.submitTestTv.onDebouncedClick {

            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                val bundle = Bundle()
                bundle.putBoolean("submit_test", true)
                SubmitConfirmationFragment
                    .newInstance(bundle)
                    .show(
                        childFragmentManager, "TestAttemptDetailsConfirmationFragment"
                    )
            } else {
                testAttemptSharedViewModel.onSubmitWithoutNetwork(false)
            }
        }
    }

    private fun initRV() {
        binding.questionRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = TestAttemptAdapter(testAttemptSharedViewModel)
        binding.questionRv.adapter = adapter
    }

    private fun initViewModel() {
        testAttemptSharedViewModel = ViewModelProvider(requireActivity())[TestAttemptViewModel::class.java]
    }

    private fun observeViewModel() {
        // All three observers are bound to viewLifecycleOwner, so they stop when the fragment's
        // view is destroyed, not when the fragment itself is.
        testAttemptSharedViewModel.allLanguageNames().asEventLiveData().observe(viewLifecycleOwner, ::onSectionChangeEvent)
        testAttemptSharedViewModel.getQuizResultLiveData().asEventLiveData().observe(viewLifecycleOwner, ::onResultEvent)
        testAttemptSharedViewModel.getSectionLiveData().asEventLiveData().observe(viewLifecycleOwner, ::onPageIndexEvent)
    }

    /**
     * The Boolean payload is ignored, so any event, including null, reloads the current section.
     */
    private fun onSectionChangeEvent(changed: Boolean?) {
        notifySectionChanged()
    }

    private fun notifySectionChanged() {
        // If there is no current question for the test language, no section is loaded.
        val questionDetails = testAttemptSharedViewModel.getQuestionDetails(testAttemptSharedViewModel.getTestLanguage())
        if (questionDetails != null) {
            val currentSection = questionDetails.sectionNumber
            testAttemptSharedViewModel.loadSectionQuestions(currentSection)
        }
    }

    private fun onResultEvent(result: RequestResult<Any>?) {
        if (result != null) {
            handleResult(result)
        }
    }

    /**
     * Only Success changes the screen; Loading and Error leave the list and buttons as they are.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                populateList(result)
            }
            is RequestResult.Error -> {
            }
        }
    }

    private fun populateList(result: RequestResult.Success<Any>) {
        // Throws ClassCastException if the payload is not a MutableList. toList makes a copy, so
        // later changes to the source list do not reach the list given to submitList.
        val questionDetails = (result.data as MutableList<Any?>).toList()
        binding.questionRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = TestAttemptAdapter(testAttemptSharedViewModel)
        binding.questionRv.adapter = adapter
        adapter.submitList(questionDetails)

        //logic to show the sectional submit button
        if (testAttemptSharedViewModel.isSectionalSubmit()) {
            binding.submitSectionTv.visibility = View.VISIBLE
        }

        // Runs after the show check, so on the final section the button ends up hidden even when
        // sectional submit is enabled.
        updateSubmitSectionVisibility()
    }

    /**
     * Hides sectional submit when the current section matches the section stored under the last
     * key of the section map.
     */
    private fun updateSubmitSectionVisibility() {
        val questionDetails = testAttemptSharedViewModel.getQuestionDetails(testAttemptSharedViewModel.getTestLanguage())
        if (questionDetails != null) {
            val currentSection = questionDetails.sectionNumber
            val sectionDetailsMap = testAttemptSharedViewModel.getSectionDetailsMap()
            // last() throws if the section map is empty.
            val sectionDetails = sectionDetailsMap.keys.last()
            val sectionToBeSubmitted = sectionDetailsMap.get(sectionDetails)
            if (sectionToBeSubmitted != null && sectionToBeSubmitted.sectionNumber == currentSection) {
                binding.submitSectionTv.visibility = View.GONE
            }
        }
    }

    private fun onPageIndexEvent(pageIndex: Int?) {
        updateSubmitVisibilityForPage(pageIndex)
    }

    private fun updateSubmitVisibilityForPage(pageIndex: Int?) {
        if (pageIndex != null) {
            // Treats the page index as zero-based over the section keys: with 3 sections, index 2
            // hides the button and indexes 0 and 1 leave it alone. This file only makes the button
            // visible again in populateList.
            if (pageIndex == testAttemptSharedViewModel.getSectionDetailsMap().keys.size - 1) {
                binding.submitSectionTv.visibility = View.GONE
            }
        }
    }


}
