/*
 * Shows a full-screen filter dialog that asks an activity-scoped FilterSharedViewModel for
 * categories and filters, then renders them in two RecyclerViews. onViewCreated runs init, which
 * reads the arguments and creates the view model before the adapter and observers, because both
 * need it. Results arrive through LiveData: a Success fills the lists, and an Error swaps in a
 * no-network or server-error panel whose retry button reloads. Search edits go to the view model
 * together with the text as it was just before each edit.
 */
package app.callbacks

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel2.SimpleViewModelFactory
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import filterdialog.adapter.CategoryAdapter
import filterdialog.adapter.FilterAdapter
import filterbinding.FilterDialogBinding
import app.image.AnimationUtils2

class FilterDialogFragment : DialogFragment() {

    companion object {
        /**
         * The bundle becomes the fragment arguments, from which readArguments later takes the
         * "filterType" and "filter_pos" keys.
         */
        fun newInstance(bundle: Bundle): FilterDialogFragment {
            val dialog = FilterDialogFragment()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Used as-is when no arguments are given, and passed to the view model factory.
     */
    private var filterType = "quizzes"
    /**
     * Position string that loadFilters hands to getFilterData; stays "0" unless the arguments
     * override it.
     */
    private var filterPos: String = "0"
    lateinit var sharedViewModel: FilterSharedViewModel
    private lateinit var categoryAdapter: CategoryAdapter
    lateinit var binding: FilterDialogBinding
    /**
     * Holds the search text captured in beforeTextChanged, so afterTextChanged can tell whether
     * anything changed and report the old value.
     */
    var filterText = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The title feature is requested on the new dialog before any content is set, since
        // requestFeature is only accepted before that point; ADJUST_RESIZE lets the window shrink
        // when the keyboard opens.
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent; the root becomes the dialog content and is what the
        // view?.findViewById lookups below search.
        binding = FilterDialogBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Order matters: filterType must be read before initViewModel builds the view model, and
     * sharedViewModel must exist before createAdapter and the observers use it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        createAdapter()
        initRV()
        initViewModelObservers()
        initClickListeners()
        initNetworkContainer()
        loadFilters()
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.resetButton.setOnClickListener { sharedViewModel.resetFilters() }
        binding.applyButton.setOnClickListener { sharedViewModel.applyFilter() }

        binding.searchEditText.apply {
            setOnClickListener { it as EditText }
            addTextChangedListener(object : TextWatcher {
                // For example, typing "a" into an empty box sends ("a", ""); a setText that leaves
                // the text unchanged sends nothing.
                override fun afterTextChanged(s: Editable) {
                    val newFilter = s.toString()
                    if (filterText != newFilter) {
                        sharedViewModel.onSearchTextChanged(
                            newFilter,
                            filterText
                        )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    filterText = s.toString()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun initNetworkContainer() {
        // Each retry button is looked up inside its own empty-state container, because both share
        // the id retry; the safe calls skip a container that is absent from the layout.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }
    }

    private fun initRV() {
        binding.categoryRecyclerView.apply {
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun initViewModel() {
        // activityViewModels only runs the factory when the activity has no instance yet, so a
        // later dialog reuses the existing view model and whatever filterType it was built with.
        sharedViewModel =
            activityViewModels<FilterSharedViewModel> {
                SimpleViewModelFactory(FilterSharedViewModel::class) {
                    FilterSharedViewModel(filterType)}
            }.value
    }

    private fun initViewModelObservers() {
        sharedViewModel.apply {

            resultLiveData.observe(viewLifecycleOwner) { result ->
                dispatchResult(result)
            }

            // Clearing the search box fires the TextWatcher, so non-empty text is reported to the
            // view model as a change to "".
            loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    binding.searchEditText.text.clear()
                    showEmptyContainer()
                } else {
                    showRecyclerContainer()
                }
            }

            // Only failures of applyFilter give feedback here; a successful apply is not observed
            // by this dialog.
            applyResultLiveData.observe(viewLifecycleOwner) { result ->
                if (result is RequestResult.Error)
                    Toast.makeText(requireContext(), "Filter not applied", Toast.LENGTH_SHORT).show()
            }

            searchingLiveData.observe(viewLifecycleOwner) { isSearching ->
                if (isSearching) showEmptyContainer() else showRecyclerContainer()
            }
        }
    }

    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        // The panel is chosen by connectivity at the moment the error arrives, not by the
        // throwable's type.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error.throwable)
        } else {
            onNetworkError(error.throwable)
        }
    }

    // The result holds the category list at index 0 and the filter list at index 1
    private fun handleSuccess(success: RequestResult.Success<*>) {
        hideLoading()
        // Expects data to be a list of at least two elements, with the categories first; any other
        // shape throws ClassCastException or IndexOutOfBoundsException.
        val resultList = success.data as MutableList<Any>
        categoryAdapter.submitList(resultList[0] as MutableList<CategoryItem>)
        updateFilterList(resultList)
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()

        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        // Header, content and bottom bars are hidden so that only the status container with the
        // no-network panel is visible.
        binding.headerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))
        binding.statusContainer.visibility = View.VISIBLE
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()

        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))
        binding.statusContainer.visibility = View.VISIBLE
        binding.headerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
        NetworkUtils.buildErrorMessage(requireContext(), error)
    }

    private fun showRecyclerContainer() {
        binding.emptyStateLayout.root.visibility = View.GONE
        binding.filterRecyclerView.visibility = View.VISIBLE
    }

    private fun createAdapter() {
        categoryAdapter = CategoryAdapter(sharedViewModel)
    }

    private fun readArguments() {
        arguments?.let {
            // getString with a default returns that default when the key is missing, so a bundle
            // without these keys keeps the initial values.
            filterType = it.getString("filterType", "quizzes")
            filterPos = it.getString("filter_pos", "0")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Applied in onStart, once the dialog window exists, to stretch it to full screen; the
            // transparent background removes the default dialog frame.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun retry() {
        loadFilters()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! calls throw if the fragment is used without a dialog or window.
        dialog!!.window!!.attributes.windowAnimations =
            com.dornerio.tbapp.resource_module.R.style.UpDownTransition
    }

    private fun showEmptyContainer() {
        binding.emptyStateLayout.root.visibility = View.VISIBLE
        binding.filterRecyclerView.visibility = View.GONE
    }

    private fun showLoading() {
        // Loading hides the main bars and shows only the status container with the progress views.
        binding.headerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE

        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.visibility = View.GONE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.include_no_quiz)?.visibility = View.GONE
        binding.statusContainer.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        // The reverse of showLoading: the status panels are hidden and the header, content and
        // bottom bars come back.
        binding.statusContainer.visibility = View.GONE

        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.GONE

        binding.headerLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.VISIBLE
    }

    private fun loadFilters() {
        sharedViewModel.getFilterData(filterPos)
    }

    private fun updateFilterList(resultList: List<Any>) {
        // Each Success creates a new FilterAdapter and layout manager, so the previous filter list
        // is replaced rather than diffed.
        val filterAdapter = FilterAdapter(sharedViewModel)

        binding.filterRecyclerView.apply {
            adapter = filterAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        // An empty filter list shows the current search text in the no-results message, e.g. a
        // search for "xyz" with no matches shows "xyz".
        if ((resultList[1] as MutableList<FilterItem>).size == 0) {
            binding.noResultsText.text = binding.searchEditText.text
            binding.noResultsLayout.visibility = View.VISIBLE
        } else {
            binding.noResultsLayout.visibility = View.GONE
        }

        filterAdapter.submitList(resultList[1] as MutableList<FilterItem>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the text before super.onDismiss fires the TextWatcher, so the view model sees
        // the search reset while the binding is still valid.
        binding.searchEditText.setText("")
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Each resume sends an empty search together with the last captured text, which resets any
        // search the view model was holding.
        sharedViewModel.onSearchTextChanged("", filterText)
    }
}
