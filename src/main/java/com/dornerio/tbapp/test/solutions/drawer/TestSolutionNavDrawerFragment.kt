/*
 * Shows a vertical list of questions in a drawer, fed by two view models shared with the host
 * activity. After the view is created, init gets the view models, attaches the adapter and then
 * subscribes to both item sources, so whichever source emits last decides the list shown. Bookmark
 * events arrive through EventBus between onStart and onDestroy and are passed on to the re-attempt
 * view model.
 */
package com.dornerio.tbapp.test.solutions.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.RecyclerBinding
import app.zentano.ReAttemptQuestionsSharedViewModel
import app.solutions.TestSolutionSharedViewModel
import app.solutions.navdrawer.NavDrawerAdapter
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.test.R
import de.greenrobot.event.EventBus

class TestSolutionNavDrawerFragment : BaseFragment() {

    companion object {}

    lateinit var binding: RecyclerBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    private lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    private lateinit var adapter: NavDrawerAdapter

    /**
     * Scoping to requireActivity returns the instances held by the host activity, not new ones
     * owned by this fragment.
     */
    private fun initViewModels() {
        reAttemptQuestionsSharedViewModel = ViewModelProvider(requireActivity()).get(
            ReAttemptQuestionsSharedViewModel::class.java
        )
        testSolutionSharedViewModel = ViewModelProvider(requireActivity()).get(
            TestSolutionSharedViewModel::class.java
        )
    }

    /**
     * Order matters: the adapter needs both view models, and the observers call submitQuestions,
     * which uses the adapter.
     */
    private fun init() {
        initViewModels()
        initAdapter()
        initViewModelObservers()
    }

    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = context?.let { NavDrawerAdapter(reAttemptQuestionsSharedViewModel, testSolutionSharedViewModel) }!!
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    private fun initViewModelObservers() {
        // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed, even
        // though the fragment itself may live on.
        reAttemptQuestionsSharedViewModel.filteredList.observe(viewLifecycleOwner) {
            submitQuestions(it)
        }
        testSolutionSharedViewModel.getItems().observe(viewLifecycleOwner) {
            submitQuestions(it)
        }
    }

    private fun submitQuestions(list: List<Any>?) {
        // A null or empty list is ignored, so the previous items stay visible instead of the list
        // being cleared.
        if (list != null && list.isNotEmpty()) {
            adapter.submitList(list)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solution_nav_drawer, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this event on the main thread because of the method name.
     */
    fun onEventMainThread(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        reAttemptQuestionsSharedViewModel.onBookmarkToggled(savedQuestionBookmarkUnbookmarkEvent)

    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times but unregistering happens only in onDestroy, so this check
        // avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
