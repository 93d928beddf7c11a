/*
 * Shows the saved-question subjects in a vertical list, fed by a view model shared with the host
 * activity. onViewCreated looks up that view model, sets up the list, starts observing the
 * subjects result and the refresh flag, wires the retry buttons, then requests the data. Each
 * RequestResult that arrives toggles the progress, empty, error and no-network views. A success
 * can also show an inline snackbar with undo, driven by the view model's subjectsUpdated flag.
 */
package norrario.ui

import app.norrario.ui.NorraRioAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import saved.databinding.SubjectsBinding
import app.ui.decoration.SpacingItemDecoration
import messages.MessageHelper
import norrario.viewmodel.NorraRioSharedViewModel
import viewutils.AnimationUtils
import viewutils.setDebouncedClickListener

class SavedQuestionSubjectsFragment : BaseFragment() {

    private lateinit var binding: SubjectsBinding

    private lateinit var norraRioSharedViewModel: NorraRioSharedViewModel

    /**
     * Created on the first non-empty success, so every earlier access is guarded with
     * ::adapter.isInitialized.
     */
    private lateinit var adapter: NorraRioAdapter

    /**
     * Evaluated once when this fragment object is constructed, so a language change after that is
     * not seen by this instance; both branches of fetchNorraRio send this value.
     */
    private val subjectId = BaseUiChannels.localeManager.languageId

    companion object {
        fun newInstance(): SavedQuestionSubjectsFragment {
            return SavedQuestionSubjectsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.saved_module.R.layout.fragment_saved_question_subjects,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Viewmodel initialization and adding observers
        init()
        // Runs here rather than in init because the snackbar views only exist once binding has
        // been inflated in onCreateView.
        setupUndoListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun init() {

        // Must come first: the observers and fetchNorraRio both read the lateinit view model,
        // which would throw if it were still unset.
        initViewModel()

        initRV()
        initViewModelObservers()
        initNetworkContainer()

        fetchNorraRio()
    }

    private fun initNetworkContainer() {
        // Each retry button sits inside its own empty-state container; the ?. chain turns a
        // missing container into a no-op instead of a crash.
        view
            ?.findViewById<View?>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view
            ?.findViewById<View?>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        binding.subjectsList.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    private fun initViewModel() {
        // Scoped to the activity, so other fragments of the same activity get this same instance
        // and its LiveData.
        norraRioSharedViewModel =
            ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        with(norraRioSharedViewModel) {

            subjectsResult.observe(viewLifecycleOwner) { result ->
                dispatchResult(result)
            }

            // scrolls the list back to the top once a refresh is requested
            shouldRefresh.observe(viewLifecycleOwner) { shouldRefresh ->
                if (shouldRefresh && ::adapter.isInitialized) {
                    binding.subjectsList.scrollToPosition(0)

                    // Setting the flag back to false stops the scroll from repeating when LiveData
                    // redelivers its last value to a recreated view. The false update reaches this
                    // observer too, but fails the check.
                    norraRioSharedViewModel.shouldRefresh.value = false
                }
            }
        }
    }

    private fun fetchNorraRio() {
        // With a connection the subjects are requested online; otherwise onQuesLangChanged is
        // called with the same id.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            norraRioSharedViewModel.getNorraRioSubjectsOnline(
                subjectId
            )
        } else {
            norraRioSharedViewModel.onQuesLangChanged(
                subjectId
            )
        }
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        // Loading, Success and Error are the only cases handled; each goes to its own view
        // handler.
        when (result) {
            is RequestResult.Loading -> {
                onLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        // The no-network and error containers are mutually exclusive: one is shown and the other
        // hidden, along with the progress bar.
        view
            ?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view
            ?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInDefault(
            view?.findViewById<View>(R.id.empty_state_no_network_container)
        )
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view
            ?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view
            ?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInDefault(
            view?.findViewById<View>(R.id.empty_state_error_container)
        )
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), error)
        MessageHelper.showError(requireContext(), errorMessage)
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val error = result.throwable

        // The screen is chosen by connectivity at the time of the failure, not by the throwable's
        // type. For example, a timeout that happens while the device is offline shows the
        // no-network screen.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        // Unchecked cast; a null or empty list leads to the empty state, and the adapter is left
        // untouched.
        val data = result.data as MutableList<Any>?

        if (data.isNullOrEmpty()) {
            showEmptyState()
        } else {
            if (!::adapter.isInitialized) {
                adapter = NorraRioAdapter(
                    norraRioSharedViewModel
                )
            }
            // The adapter is reassigned only when the list holds a different one, such as after
            // the view has been recreated.
            if (binding.subjectsList.adapter !== adapter) {
                binding.subjectsList.adapter = adapter
            }

            // Adding the decoration only when none is present keeps repeated successes from
            // stacking spacing.
            if (binding.subjectsList.itemDecorationCount == 0) {
                binding.subjectsList.addItemDecoration(
                    SpacingItemDecoration(requireContext())
                )
            }

            adapter.submitList(result.data as MutableList<Any>?)
            adapter.notifyDataSetChanged()
            hideLoading()
        }

        // The snackbar starts hidden on every success, so it only appears when the flag below is
        // true.
        binding.customSnackbar.root.visibility = View.GONE
        // checking subjects updated to show custom snackbar
        if (norraRioSharedViewModel.subjectsUpdated.value ?: return) {
            norraRioSharedViewModel.subjectsUpdated.value = false
            with(binding.customSnackbar) {
                messageTv.text =
                    getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_question)
                root.visibility = View.VISIBLE
                // Auto-hides after 3000 ms, but only if nothing has hidden it first.
                root.postDelayed({
                    if (binding.customSnackbar.root.visibility == View.VISIBLE)
                        binding.customSnackbar.root.visibility = View.GONE
                }, 3000)
            }
        } else {
            binding.customSnackbar.root.visibility = View.GONE
        }
    }

    private fun setupUndoListeners() {
        // The icon and the text both trigger the same undo in the view model.
        binding.customSnackbar.undoIv.setDebouncedClickListener { norraRioSharedViewModel.undoRemoveQuestion() }
        binding.customSnackbar.undoTv.setDebouncedClickListener { norraRioSharedViewModel.undoRemoveQuestion() }
    }

    private fun retry() {
        fetchNorraRio()
    }

    private fun showEmptyState() {
        // Everything else is hidden, so only the empty view is visible.
        binding.subjectsList.visibility = View.GONE
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.GONE
        view
            ?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = View.GONE

        binding.emptyStateView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        // Hides the list and both error containers while the request runs.
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view
            ?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.subjectsList.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.GONE
        view
            ?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = View.GONE
        // The inverse of showEmptyState: the list is shown and every status view is hidden.
        binding.emptyStateView.visibility = View.GONE
        binding.subjectsList.visibility = View.VISIBLE
    }

}
