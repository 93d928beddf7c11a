/*
 * Reads the test's start parameters from the arguments, gets the promotion and pass view models
 * through their factories, and hands both to a PromotionListAdapter on the list. The promotion
 * view model's testResult drives the screen. Loading shows only the progress container. Success
 * hides every state view and submits the non-null rows. Error picks the error or no-network state
 * by connectivity. The first load and each retry go through loadPromotion, so every load is seen
 * by the one observer registered in onViewCreated.
 */
package app.recycler

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.image.AnimationUtils2
import app.pass.sheet.PassViewModelFactory
import app.pass.sheet.TbPassBottomSheetViewModel
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult

/**
 * The page after a live test or quiz (TestPromotionActivity): the rows that TestPromotionViewModel
 * loads for the test of the "start_params" in the arguments, shown by PromotionListAdapter. While they load a progress
 * bar shows; a failed load shows the no-network or the error state, whose retry loads them again.
 */
class TestPromotionFragment : BaseFragment() {

    /**
     * Scoped to this fragment by ViewModelProvider, so it survives view recreation and the adapter
     * gets the same instance the observer reads.
     */
    private lateinit var promotionViewModel: TestPromotionViewModel
    private lateinit var passViewModel: TbPassBottomSheetViewModel
    private lateinit var adapter: PromotionListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.test_promotion_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without TestPromoStartParams under "start_params" the method returns here, before any
        // view model, adapter or observer is set up, and the list stays empty.
        val startParams =
            arguments?.getParcelable<Parcelable>("start_params") as? TestPromoStartParams ?: return
        // ViewModelProvider reuses an existing TestPromotionViewModel for this fragment and calls
        // the factory lambda only when there is none.
        promotionViewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(TestPromotionViewModel::class) { TestPromotionViewModel(resources) }
        ).get(TestPromotionViewModel::class.java)
        passViewModel = ViewModelProvider(this, PassViewModelFactory(resources))
            .get(TbPassBottomSheetViewModel::class.java)
        // The first argument is the negation of isQuiz, so a quiz start passes false. Both view
        // models and the child fragment manager go in with the view's lifecycle.
        adapter = PromotionListAdapter(
            !startParams.isQuiz,
            startParams.testName,
            resources,
            requireContext(),
            passViewModel,
            childFragmentManager,
            promotionViewModel,
            startParams.goalId,
            "LiveTestPromotions",
            viewLifecycleOwner.lifecycle,
            null
        )
        view.findViewById<RecyclerView>(R.id.promotion_rv).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply a bare adapter would be the RecyclerView's own property; the qualified
            // this picks the fragment's field.
            adapter = this@TestPromotionFragment.adapter
        }
        // Each empty-state container holds its own view with id retry, and a tap on either reloads
        // with the same start params.
        for (state in listOf(R.id.empty_state_no_network_container, R.id.empty_state_error_container)) {
            view.findViewById<View>(state).findViewById<TextView>(R.id.retry).setOnClickListener { loadPromotion(startParams) }
        }
        // Bound to viewLifecycleOwner, so the observer is removed with the view and never touches
        // a destroyed layout.
        promotionViewModel.testResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> showState(R.id.progress_bar_container)
                is RequestResult.Success<*> -> {
                    // Passing null hides all three state views, since no state id equals null.
                    showState(null)
                    // A Success whose data is not a List makes the cast throw; null rows are
                    // dropped before the adapter diffs the list.
                    adapter.submitList((result.data as List<*>).filterNotNull())
                }
                is RequestResult.Error -> onError(result.throwable)
            }
        }
        loadPromotion(startParams)
    }

    private fun loadPromotion(startParams: TestPromoStartParams) {
        // The second argument is true when no user is logged in, read at each call, so a retry
        // after logging in sends false. The seventh argument is always false here.
        promotionViewModel.loadTestPromotion(
            startParams.testId,
            !AppPreferences.isLoggedIn(),
            startParams.endTime,
            startParams.type,
            startParams.courseId,
            startParams.IsFullAnalysis,
            false,
            startParams.isScholarshipTest,
            startParams.scholarshipId
        )
    }

    /** The no-network state when the device is offline, else the server-error state. */
    private fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        // Connectivity is checked when the error arrives: online means the request failed at the
        // server, so the error state shows; offline gives the no-network state.
        val state = if (NetworkUtils.isNetworkAvailable(context)) R.id.empty_state_error_container else R.id.empty_state_no_network_container
        showState(state)
        AnimationUtils2.fadeInDefault(view?.findViewById(state))
    }

    /** Shows the state view [shown] (none when null) and hides the others. */
    private fun showState(shown: Int?) {
        for (state in listOf(R.id.progress_bar_container, R.id.empty_state_no_network_container, R.id.empty_state_error_container)) {
            // Example: showState(R.id.progress_bar_container) makes the progress container VISIBLE
            // and both empty-state containers GONE; a missing view or a null root is skipped by
            // the safe calls.
            view?.findViewById<View>(state)?.visibility = if (state == shown) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * The bundle must carry TestPromoStartParams under "start_params" for onViewCreated to
         * load anything.
         */
        fun newInstance(bundle: Bundle): TestPromotionFragment =
            TestPromotionFragment().apply { arguments = bundle }
    }
}
