/*
 * Shows a doubt and its related items in a list, loaded through a view model that is shared across
 * the hosting activity. onViewCreated registers for EventBus events and runs init, which wires the
 * view model, arguments, list and observer; onResume then asks the view model to fetch. Each
 * result the view model publishes decides which of the list, loading, error or no-network panels
 * is visible. Two bus events are handled while the view exists: one finishes the activity when a
 * doubt is deleted, the other shows a custom snackbar when an item is saved.
 */
package doubt.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.doubt.delete.DeleteEvent
import app.valrozo.ValroZoAdapter
import app.valrozo.ValroZoItemDecoration
import app.valrozo.ValroZoSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.doubts.ValroZoActionPerformedEvent
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import common.util.ViewExtensions
import de.greenrobot.event.EventBus
import app.image.SnackbarHelper

class QuickSolvedDoubtFragment : BaseFragment() {

    private lateinit var bundle: DoubtBundle
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ValroZoAdapter
    private lateinit var viewModel: ValroZoSharedViewModel
    /**
     * Runs on every successful load, so the count check keeps decorations from stacking up on the
     * list.
     */
    private fun addItemDecorationIfNeeded() {
        if (requireView().findViewById<RecyclerView>(R.id.doubt_rv).itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.doubt_rv).addItemDecoration(ValroZoItemDecoration())
        }
    }

    /**
     * A null doubt id is sent as an empty string. This runs from onResume, after init has set both
     * the view model and the bundle.
     */
    private fun fetchDoubt() {
        val productId = bundle.productId
        viewModel.getDoubtAndValroZo(productId, bundle.doubtId.orEmpty())
    }

    private fun hideNoDataState() {
        view?.findViewById<View>(R.id.empty_state_no_data)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility = View.GONE
    }

    private fun hideNoNetworkAndErrorStates() {
        view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.GONE
    }

    /**
     * The order matters: the view model must exist before setupRecyclerView builds the adapter
     * with it. The bundle must be read before loadEntityType uses it. If the arguments hold no
     * doubt bundle, the lateinit bundle is never set, and both loadEntityType and fetchDoubt
     * throw.
     */
    private fun init() {
        showLoading()
        initViewModel()
        readBundleArguments()
        initViews()
        initViewModelObservers()
        loadEntityType()
    }

    /**
     * Scoped to the activity, so every fragment in the same activity that asks the same way shares
     * this instance, its results and its tag.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(ValroZoSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner ties the observer to this view. A recreated view
        // subscribes again and receives the latest value at once.
        viewModel.similarResult.observe(viewLifecycleOwner, Observer {result ->
            handleRequestResult(result as RequestResult<*>)
        })
    }

    private fun initViews() {
        setupRecyclerView()

    }

    private fun hideDoubtListAndAnswerButton() {
        requireView().findViewById<RecyclerView>(R.id.doubt_rv).visibility = View.GONE
        requireView().findViewById<Button>(R.id.answer_now_bt).visibility = View.GONE

    }

    /**
     * The key must match the one newInstance writes.
     */
    private fun readBundleArguments() {
        arguments?.getParcelable<DoubtBundle>("doubt_bundle")?.let {
            bundle = it

            // A product id stored as the text "null" is treated as empty
            if (it.productId.equals("null"))
                bundle.productId = ""
        }
    }

    /**
     * A view created again gets a layout manager of its own, as one cannot serve two lists; the
     * isInitialized guard stops a second adapter being built, and the one adapter is attached to
     * the new list.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.doubt_rv).layoutManager = layoutManager


        if (!::adapter.isInitialized) {
            adapter = ValroZoAdapter(viewModel, requireActivity().supportFragmentManager, false)
        }
        requireView().findViewById<RecyclerView>(R.id.doubt_rv).adapter = adapter
        ViewExtensions.disableItemAnimations(requireView().findViewById<RecyclerView>(R.id.doubt_rv))

    }

    /**
     * A Loading result reaches showLoadingState, which leaves the panels as they are.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError()
        }
    }

    private fun handleError() {
        showErrorState()
    }

    /**
     * A null payload changes nothing, so the loading bar from init stays up. After new items are
     * submitted, invalidateItemDecorations makes the decoration offsets be measured again for
     * them.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        if (result.data != null) {
            showDoubtList()
            adapter.submitList(result.data as ArrayList<Any>)
            addItemDecorationIfNeeded()
            requireView().findViewById<RecyclerView>(R.id.doubt_rv).invalidateItemDecorations()

        }
    }

    private fun showLoadingState() {

    }

    private fun loadEntityType() {
        // Only a non-null entity type overwrites the tag, so a null one keeps whatever tag the
        // shared view model already had.
        bundle.entityType?.let { viewModel.tag = it }
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility = View.VISIBLE
        hideNoNetworkAndErrorStates()
        hideNoDataState()
    }

    /**
     * The retry button inside whichever state is shown gets a listener; both paths end in
     * onRetry.
     */
    private fun showErrorState() {
        // The current connectivity decides the panel. For example, an error while offline shows
        // the no-network panel, and one while online shows the generic error panel.
        // setOnClickListener replaces any earlier listener, so repeated errors do not stack
        // handlers.
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)

        if (!isNetworkAvailable) {
            view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_no_network)?.findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener { onRetryNoNetwork(it) }
        } else {
            view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_error)?.findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener { onRetryError(it) }
        }

        hideLoading()
        hideDoubtListAndAnswerButton()
        hideNoDataState()
    }

    private fun onRetryNoNetwork(view: View) {
        onRetry()
    }

    private fun onRetryError(view: View) {
        onRetry()
    }

    private fun onRetry() {

    }

    private fun showDoubtList() {
        requireView().findViewById<RecyclerView>(R.id.doubt_rv).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.answer_now_bt).visibility = View.GONE
        hideLoading()
        hideNoNetworkAndErrorStates()
        hideNoDataState()
    }
    companion object {
        /**
         * Callers should build the fragment here so the doubt bundle arrives under the key
         * readBundleArguments reads.
         */
        fun newInstance(doubtBundle: DoubtBundle): QuickSolvedDoubtFragment {
            val bundle = Bundle()
            bundle.putParcelable("doubt_bundle", doubtBundle)
            val fragment = QuickSolvedDoubtFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return  inflater.inflate(R.layout.quick_solved_doubt_fragment,container,false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each view lifetime holds exactly one
        // bus subscription.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The bus calls this on the main thread. Any "delete_doubt" event whose bundle carries a doubt
     * id finishes the hosting activity; the id is not compared with this screen's doubt.
     */
    fun onEventMainThread(event: DeleteEvent) {
        if (event.key == "delete_doubt") {
            val bundle = event.bundle
            if (bundle != null && bundle.doubtId != null) {
                activity?.finish()
            }
        }
    }

    /**
     * Runs on every resume, so returning to the screen loads the doubt again.
     */
    override fun onResume() {
        fetchDoubt()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        init()
    }

    fun onEventMainThread(doubtsEventBus: ValroZoActionPerformedEvent) {

        // Other event types are ignored, and nothing is shown once the view is gone. The flag
        // fromQuestion picks both the snackbar layout and the wording. The plain text and the
        // coloured HTML suffix are joined and rendered together through Html.fromHtml into
        // text_similar.
        if (doubtsEventBus.type == "add_to_my_doubts") {
            view?.let {
                val snackbarView: View?
                val text: String
                val blackText: String
                if (doubtsEventBus.fromQuestion) {
                    snackbarView = layoutInflater.inflate(R.layout.similar_question_saved_snackbar_layout, null)
                    text = "Question added to Saved "
                    blackText = "<font color='#89959b'>(Dashboard >> Saved >> Questions)</font>"
                } else {
                    snackbarView = layoutInflater.inflate(R.layout.doubt_saved_custom_layout, null)
                    text = "Doubt added to My Doubts "
                    blackText = "<font color='#89959b'>(Doubts >> My Doubt)</font>"
                }
                snackbarView?.findViewById<TextView>(R.id.text_similar)?.text = Html.fromHtml(text + blackText)
                snackbarView?.let { customView -> SnackbarHelper.showViewInSnackbar(it, customView) }
            }
        }
    }
}
