/*
 * Bottom sheet where the user picks chapters to filter saved items for one subject. It reads the
 * subject id from its arguments, gets a view model shared with the host activity, and asks it to
 * load that subject's chapters. The chapter result then switches the sheet between loading, list,
 * no-network and server-error states, and the selection list sets the title count. Checkbox clicks
 * go straight to the view model through the adapter. Apply sets saveSucceeded and dismisses, while
 * close only dismisses.
 */
package app.norrario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.AnimationUtils2
import extensions.setThrottledClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import messages.MessageHelper
import saved.databinding.FilterSheetBinding
import norrario.viewmodel.NorraRioSharedViewModel

class NorraRioFilterFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: FilterSheetBinding
    private lateinit var adapter: SavedQuestionChaptersAdapter
    private lateinit var sharedViewModel: NorraRioSharedViewModel

    /**
     * Stays empty when no subject_id argument is given, and the load is then requested with the
     * empty id.
     */
    private var subjectId = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.saved_module.R.layout.fragment_saved_items_filter,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments and view model must be ready before the load, and init provides both.
        init()
        loadSavedItems()
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun init() {
        readArguments()
        // The view model has to exist before the adapter and observers, because both use it.
        initViewModel()
        initRV()
        initViewModelObservers()
    }

    private fun initRV() {
        binding.filtersList.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )

        // The adapter is created once per fragment instance, so a recreated view reuses it and its
        // current list.
        if (!this::adapter.isInitialized) {
            adapter = SavedQuestionChaptersAdapter(sharedViewModel)
        }

        binding.filtersList.adapter = adapter
    }

    private fun initViewModel() {
        // Scoped to the activity, so the selection and results outlive this sheet and are shared
        // with whatever else uses this view model.
        sharedViewModel = ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Tied to the view lifecycle so the observers detach when the view goes away. A value the
        // view model already holds is delivered on attach, so a cached Success renders at once.
        sharedViewModel.subjectChaptersResult.observe(viewLifecycleOwner) { result ->
            handleRequestResult(result)
        }

        sharedViewModel.chapterFilterSelection.observe(viewLifecycleOwner) { list ->
            updateFilterTitle(list)
        }
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            bundle.getString("subject_id")?.let { subjectId = it }
            bundle.getString("saved_item_type")
        }
    }

    private fun setupClickListeners() {
        binding.closeIcon.setThrottledClick {
            dismiss()
        }

        binding.clearAllText.setThrottledClick {
            sharedViewModel.clearChapterFilter()
        }

        binding.applyFiltersButton.setThrottledClick {
            // Other observers of the shared view model read this flag as the signal that the
            // filters were applied.
            sharedViewModel.saveSucceeded.value = true
            dismiss()
        }
    }

    private fun loadSavedItems() {
        sharedViewModel.getSubjectChapters(subjectId)
    }

    private fun onLoading() = showLoading()

    private fun showLoading() {
        // These containers are looked up by id instead of through the binding; each call does
        // nothing while the view is null.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE

        // INVISIBLE rather than GONE keeps the list's space in the layout while the spinner shows.
        binding.filtersList.visibility = View.INVISIBLE
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE

        binding.filtersList.visibility = View.VISIBLE
        binding.applyFiltersButton.visibility = View.VISIBLE
        binding.clearAllText.visibility = View.VISIBLE
        binding.horizontalDividerTwo.visibility = View.VISIBLE
    }

    private fun onNoNetworkRetry(clickedView: View) { retry() }

    private fun onErrorRetry(clickedView: View) { retry() }

    /**
     * Repeats the same request; its result comes back through the subjectChaptersResult observer.
     */
    private fun retry() {
        sharedViewModel.getSubjectChapters(subjectId)
    }

    /**
     * when data loading has failed due to no network
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        // The no-network panel is shown and the other two panels are hidden, so only one state is
        // visible at a time.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(R.id.empty_state_no_network_container)
        )

        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )

        // The apply and clear actions are hidden while the error state shows and are restored by
        // hideLoading on success.
        binding.applyFiltersButton.visibility = View.INVISIBLE
        binding.clearAllText.visibility = View.INVISIBLE
        binding.horizontalDividerTwo.visibility = View.INVISIBLE

        // The retry text sits inside the no-network panel; its listener is set again on each
        // error.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { onNoNetworkRetry(it) }
    }

    /**
     * when data loading has failed due to any server related issues
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(R.id.empty_state_error_container)
        )

        // Unlike the no-network case, the message here is built from the throwable itself.
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), errorMessage)

        binding.applyFiltersButton.visibility = View.INVISIBLE
        binding.clearAllText.visibility = View.INVISIBLE
        binding.horizontalDividerTwo.visibility = View.INVISIBLE

        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { onErrorRetry(it) }
    }

    private fun handleSuccess(success: RequestResult.Success<out Any>) {
        adapter.submitList(
            success.data as MutableList<Any>
        )

        // submitList skips a list that is the same instance as the current one, so this call
        // rebinds every row even then, for example after selected flags change in place.
        adapter.notifyDataSetChanged()

        hideLoading()
    }

    private fun handleError(e: RequestResult.Error<out Any>) {
        val throwable = e.throwable

        // The state is chosen by connectivity at the moment the error arrives, not by the
        // throwable's type. A timeout while online shows the server-error state, and any failure
        // while offline shows the no-network state.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleRequestResult(result: RequestResult<out Any>) {
        // A result of any other type changes nothing on screen.
        if (result is RequestResult.Loading) {
            onLoading()
        } else if (result is RequestResult.Success) {
            handleSuccess(result)
        } else if (result is RequestResult.Error) {
            handleError(result)
        }
    }

    private fun updateFilterTitle(list: List<*>) {
        // With three chapters in the selection list, the title reads "Filters (3 Selected)".
        binding.filterTitle.text = "Filters (${list.size} Selected)"
    }

    companion object Factory {
        /**
         * savedItemType defaults to an empty string when the caller leaves it out.
         */
        fun newInstance(subjectId: String, savedItemType: String = "") =
            NorraRioFilterFragment().apply {
                arguments = Bundle().apply {
                    putString("subject_id", subjectId)
                    putString("saved_item_type", savedItemType)
                }
            }
    }
}
