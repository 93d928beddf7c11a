package app.recycler

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.pass.sheet.PassViewModelFactory
import app.pass.sheet.TbPassBottomSheetViewModel
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.RequestResult

/**
 * The page after a live test or quiz (TestPromotionActivity): the rows that TestPromotionViewModel
 * loads for the test of the "start_params" in the arguments, shown by PromotionListAdapter.
 */
class TestPromotionFragment : BaseFragment() {

    private lateinit var promotionViewModel: TestPromotionViewModel
    private lateinit var passViewModel: TbPassBottomSheetViewModel
    private lateinit var adapter: PromotionListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val startParams =
            arguments?.getParcelable<Parcelable>("start_params") as? TestPromoStartParams ?: return
        promotionViewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(TestPromotionViewModel::class) { TestPromotionViewModel(resources) }
        ).get(TestPromotionViewModel::class.java)
        passViewModel = ViewModelProvider(this, PassViewModelFactory(resources))
            .get(TbPassBottomSheetViewModel::class.java)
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
        (view as RecyclerView).adapter = adapter
        promotionViewModel.testResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success<*>) {
                adapter.submitList((result.data as List<*>).filterNotNull())
            }
        }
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

    companion object {
        fun newInstance(bundle: Bundle): TestPromotionFragment =
            TestPromotionFragment().apply { arguments = bundle }
    }
}
