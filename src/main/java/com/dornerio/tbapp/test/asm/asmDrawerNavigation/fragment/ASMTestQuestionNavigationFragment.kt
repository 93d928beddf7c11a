/*
 * Shows a vertical list of navigation items for a test and reloads it whenever the section
 * position changes. The data comes from a view model that is shared across the activity. Each
 * position from currentSectionLiveData is stored and passed to loadNavigationData. The Loading,
 * Success or Error results that follow on navigationDataResult switch between the loading,
 * no-network and error panels, or hand the list to the adapter. The retry buttons and the submit
 * dialog both reuse the stored position, and init must fetch the view model before the adapter and
 * observers use it.
 */
package com.dornerio.tbapp.test.asm.asmDrawerNavigation.fragment

import asm.adapter.AsmItemAdapter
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
import app.databinding4.AsmNavBinding
import messages.showError
import app.test.AsmTestSharedViewModel
import app.test.submit.AsmTestSubmitDialogFragment
import addDoubt.model.fadeInDefault
import asm.questions.stateContainer
import app.image.setThrottledClickListener as setDebouncedClickListener

class ASMTestQuestionNavigationFragment : BaseFragment() {

    private lateinit var binding: AsmNavBinding
    private lateinit var sharedViewModel: AsmTestSharedViewModel
    /**
     * Last position received from currentSectionLiveData, starting at 0; it drives reloads, the
     * scroll target and the submit dialog's arguments.
     */
    private var currentPosition = 0
    private lateinit var questionAdapter: AsmItemAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_question_navigation,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun setupSubmitButton() {
        binding.submitTestMb.setDebouncedClickListener {
            // The dialog gets the stored position, the view model's current section and a true
            // flag.
            val submitDialog = AsmTestSubmitDialogFragment.newInstance(
                currentPosition,
                sharedViewModel.currentSection,
                true
            )
            submitDialog.show(childFragmentManager, "ASMTestSubmitDialogFragment")
        }
    }

    private fun init() {
        // Must come first: the adapter and both observers read the lateinit sharedViewModel, which
        // would throw if still unset.
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
        setupSubmitButton()
    }

    private fun initNetworkContainer() {
        // Both panels' retry buttons trigger the same reload of the stored position.
        binding.noNetworkState.retry.setDebouncedClickListener { retry() }
        binding.errorState.retry.setDebouncedClickListener { retry() }
    }

    private fun initViewModel() {
        // Scoped to the activity, so every fragment of that activity gets this same instance.
        sharedViewModel = ViewModelProvider(requireActivity())
            .get(AsmTestSharedViewModel::class.java)
    }

    private fun setupRecyclerView() {
        val context = requireContext()
        binding.questionsRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Guards against a second adapter being built when the view is created again while this
        // fragment instance survives; the one adapter is attached to each new list.
        if (!::questionAdapter.isInitialized) {
            questionAdapter = AsmItemAdapter(sharedViewModel, null)
        }
        binding.questionsRv.adapter = questionAdapter
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so observers are dropped with the view and registered once
        // per new view.
        sharedViewModel.navigationDataResult.observe(viewLifecycleOwner) { result ->
            dispatchResult(result)
        }

        sharedViewModel.currentSectionLiveData.observe(viewLifecycleOwner) { position ->
            setCurrentPosition(position)
        }
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoadingState()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val throwable = result.throwable
        // The panel is chosen by connectivity at the moment of failure, not by the throwable's
        // type.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(throwable) else
            onNetworkError(throwable)
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        // Exactly one state panel is left visible.
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.noNetworkState.stateContainer.fadeInDefault()
        requireContext().showError(getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.stateContainer.fadeInDefault()
        val errorMessage =
            NetworkUtils.buildErrorMessage(requireContext(), throwable)
        requireContext().showError(errorMessage)
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        // The cast requires the result data to be a list.
        questionAdapter.submitList(result.data as MutableList<Any>)
        // The stored position is shifted by one before scrolling. For example, position 3 brings
        // row 2 into view.
        binding.questionsRv.layoutManager?.scrollToPosition(currentPosition - 1)
        // Hiding the panels also makes the list visible again.
        hideLoading()
    }

    private fun retry() {
        // Re-requests the data for the position already held, so the observers receive a fresh
        // Loading then result.
        setCurrentPosition(currentPosition)
    }

    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        // The error handlers leave this visibility untouched, so after a failed load the list
        // stays hidden until a success.
        binding.questionsRv.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.questionsRv.visibility = View.VISIBLE
    }

    private fun setCurrentPosition(position: Int) {
        currentPosition = position
        sharedViewModel.loadNavigationData(position)
    }

    /**
     * Public read access to the stored position for code outside this fragment.
     */
    fun getCurrentPosition(): Int {
        return currentPosition
    }
}
