/*
 * A bottom sheet loads saved-item filters for a subject and item type from a view model shared
 * with its activity, shows them as checkbox rows, and lets the user clear or apply them. Once the
 * view exists, init() reads the arguments, gets the view model, sets up the list and starts
 * observing. Only after that are the filters fetched and the buttons wired. Each RequestResult
 * from the filters LiveData switches the sheet between the loading state, the list and one of two
 * error panels, and both error panels retry by fetching again.
 */
package saved.items.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.AnimationUtils2
import utils.setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import messages.MessageHelper
import saved.databinding.FilterSheetBinding
import norrario.viewmodel.SavedItemsSharedViewModel

class SavedItemsFilterSheet : BottomSheetDialogFragment() {
    lateinit var binding : FilterSheetBinding
    private lateinit var viewModel : SavedItemsSharedViewModel
    private lateinit var adapter: SavedItemAdapter
    /**
     * Stays empty when the matching argument is missing, and is then passed as-is to the fetch.
     */
    private var subjectId = ""
    private var savedItemType = ""

    companion object {
        /**
         * Puts both values in the arguments bundle so they are kept when the fragment is
         * recreated; readArguments reads them back under the same keys.
         */
        fun newInstance(subjectId : String, savedItemType: String) : SavedItemsFilterSheet {
            val fragment = SavedItemsFilterSheet()
            val bundle = Bundle()
            bundle.putString("subject_id", subjectId)
            bundle.putString("saved_item_type", savedItemType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Shows the list and the action controls and hides the progress and both error panels; it runs
     * after a successful load.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.filtersList.visibility = View.VISIBLE
        binding.applyFiltersButton.visibility = View.VISIBLE
        binding.clearAllText.visibility = View.VISIBLE
        binding.horizontalDividerTwo.visibility = View.VISIBLE
    }

    /**
     * Order matters: the adapter needs the view model as its callback, and the observers need both
     * the view model and the adapter to exist.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
    }

    private fun initRV() {
        binding.filtersList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The adapter field outlives a destroyed view while the fragment instance lives, so it is
        // reused rather than rebuilt.
        if(!::adapter.isInitialized) {
            adapter = SavedItemAdapter(viewModel)
        }
        binding.filtersList.adapter = adapter
    }

    private fun initViewModel() {
        // Scoped to the activity, so the sheet shares selection and apply state with anything else
        // in that activity that uses this view model.
        viewModel = ViewModelProvider(requireActivity()).get(SavedItemsSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observed with the view lifecycle so callbacks stop once the sheet's view is destroyed.
        viewModel.getSavedItemFilters().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }
        viewModel.getSelectedFilters().observe(viewLifecycleOwner) {
            // For example, three selected filters show "Filters (3 Selected)".
            binding.filterTitle.text = "Filters (${it.size} Selected)"
        }
    }

    private fun readArguments() {
        arguments.let {
            it?.getString("subject_id")?.let { subId ->
                subjectId = subId
            }
            it?.getString("saved_item_type")?.let { savedType ->
                savedItemType = savedType
            }
        }
    }

    private fun setupClickListeners() {
        binding.closeIcon.setThrottledClickListener {
            dismiss()
        }
        binding.clearAllText.setThrottledClickListener {
            viewModel.clearAllFilters()
        }
        binding.applyFiltersButton.setThrottledClickListener {
            // Sets the shared apply flag before dismissing so that observers elsewhere see the
            // request.
            viewModel.getApplyFilters().value = true
            dismiss()
        }
    }

    private fun loadSavedItems() {
        viewModel.fetchSavedItemFilters(subjectId, savedItemType)
    }

    /**
     * Shows the no-network panel with a fade-in and an error message, hides the action controls,
     * and hooks the panel's retry text to fetch again.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
        binding.applyFiltersButton.visibility = View.INVISIBLE
        binding.clearAllText.visibility = View.INVISIBLE
        binding.horizontalDividerTwo.visibility = View.INVISIBLE

        view?.findViewById<View>(R.id.empty_state_no_network_container)?.also {
            it.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.also {
                it.setOnClickListener { retry() }
            }
        }
    }

    /**
     * Follows the same layout steps as onNetworkError but uses the error panel and a message built
     * from the throwable.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        MessageHelper.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), e))
        binding.applyFiltersButton.visibility = View.INVISIBLE
        binding.clearAllText.visibility = View.INVISIBLE
        binding.horizontalDividerTwo.visibility = View.INVISIBLE

        view?.findViewById<View>(R.id.empty_state_error_container)?.also {
            it.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.also {
                it.setOnClickListener { retry() }
            }
        }
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleError(e: RequestResult.Error<*>) {
        val error = e.throwable

        // The panel is chosen by current connectivity, not by the throwable's type, so any error
        // while a network is available shows the server error panel.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun retry() {
        loadSavedItems()
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        // Only the list is hidden; the action controls keep whatever visibility they had.
        binding.filtersList.visibility = View.INVISIBLE

    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // Expects the success data to be a list; any other type makes the cast throw.
        adapter.submitList(success.data as MutableList<Any>)
        adapter.notifyDataSetChanged()
        hideLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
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
        init()
        loadSavedItems()
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
