/*
 * Shows saved notes in a vertical RecyclerView and switches among the progress, list, no-network,
 * server-error and empty-state layouts according to what the view model publishes. Once the view
 * exists, init sets up the list, subscribes to the result and emptyState streams, wires both retry
 * buttons and then asks the view model to load. Loading, Success and Error results pass through
 * dispatchResult to handlers that toggle visibility. An error counts as a network or a server
 * error depending on connectivity at that moment. Retry just repeats the load.
 */
package app.savednotes

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AnimationUtils2
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import d50.SavedNotesViewModel
import e50.SavedNotesAdapter
import e50.SpacingItemDecoration
import kotlinx.android.synthetic.main.fragment_saved_notes.*
import messages.MessageHelper

class SavedNotesFragment : BaseFragment() {

    companion object {
        fun create(): SavedNotesFragment {
            return SavedNotesFragment()
        }
    }

    lateinit var layoutManager: LinearLayoutManager
    private var noteList = ArrayList<Any>()
    private lateinit var adapter: SavedNotesAdapter
    /**
     * Keeps the spacing decoration from being added twice to the same RecyclerView, since each
     * addition would stack extra spacing.
     */
    private var decorationAdded = false

    /**
     * Cleared after the first Loading result and never set again, so only the first load shows the
     * progress layout. Later loads, such as retries, leave the current layouts as they are.
     */
    private var loadingPending = true

    /**
     * Scoped to this fragment rather than its activity. The factory builds the view model with no
     * arguments.
     */
    private val viewModel: SavedNotesViewModel by viewModels(ownerProducer = { this },
            factoryProducer = {
                SimpleViewModelFactory(SavedNotesViewModel::class) { SavedNotesViewModel() }
            }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(com.dornerio.tbapp.saved_module.R.layout.fragment_saved_notes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * A recreated view has a new RecyclerView with no decorations, so the flag is reset to let
     * initAdapter add spacing again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        decorationAdded = false

    }

    /**
     * Observers are registered before fetchNotes, so the results of that load reach
     * dispatchResult.
     */
    fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        fetchNotes()
    }

    private fun initRV() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        adapter = SavedNotesAdapter()
        fragment_saved_notes_rv.apply {
            layoutManager = this@SavedNotesFragment.layoutManager
            adapter = this@SavedNotesFragment.adapter
        }
    }

    private fun initViewModelObservers() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // on the next onViewCreated.
        viewModel.result.observe(viewLifecycleOwner) { dispatchResult(it) }
        viewModel.emptyState.observe(viewLifecycleOwner) { onEmptyStateSignal() }
    }

    private fun initNetworkContainer() {
        // Both containers hold a child with the same retry id. Searching inside each container
        // finds that container's own button.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
                ?.setOnClickListener { retry() }
        view?.findViewById<View>(R.id.empty_state_error_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
                ?.setOnClickListener { retry() }
    }

    private fun onEmptyStateSignal() {
        showEmptyState()
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> onSuccess(result)
            is RequestResult.Error -> onError(result)
        }
    }


    private fun onError(result: RequestResult.Error<Any>) {
        val t = result.throwable

        // Connectivity is checked when the error arrives. For example, a timeout while the device
        // is offline shows the no-network layout, not the server-error one.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(t) else onNetworkError(t)

    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))
        val errMessage = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), errMessage)
    }

    private fun onLoading() {
        showLoading()
    }

    private fun onSuccess(result: RequestResult.Success<Any>) {
        initAdapter(result.data)
        hideLoading()
    }

    private fun fetchNotes()= viewModel.loadNotes()

    private fun initAdapter(data: Any?) {
        // The Success data must be an ArrayList. An empty list leaves the adapter's current items
        // in place, and the empty layout comes only from the separate emptyState signal.
        val list = data as ArrayList<Any>
        if (list.size > 0) {
            // Passes a shallow copy, so later changes to the original list object do not reach the
            // list held by the adapter.
            adapter.submitList(list.clone() as MutableList<Any>)

            Log.e("SAVED_NOTES_COUNT", list.size.toString())

            if (!decorationAdded) {
                fragment_saved_notes_rv
                        .addItemDecoration(SpacingItemDecoration(requireContext()))
                decorationAdded = true
            }

        }
    }

    private fun showLoading() {
        if (loadingPending) {
            view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            // Hides the list while the first load runs. hideLoading shows it again.
            fragment_saved_notes_rv.visibility = View.GONE
            loadingPending = false
        }
    }

    private fun hideLoading() {
        // Hides the progress and both error layouts, so a success after a retry also clears the
        // error screen.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        fragment_saved_notes_rv.visibility = View.VISIBLE
    }

    private fun retry() {
        fetchNotes()
    }

    /**
     * Order matters here: hideLoading() makes the list visible again, so the list is hidden after
     * it to keep it from showing beside the empty-state layout.
     */
    private fun showEmptyState() {
        hideLoading()
        fragment_saved_notes_rv.visibility = View.GONE
        layout_empty_state.visibility = View.VISIBLE
    }

}
