/*
 * Feeds a RecyclerView list of mixed test-analysis items, each held as a plain Any, by pairing
 * every item class with one view holder. getItemViewType maps the item's runtime class to a layout
 * resource id. onCreateViewHolder maps that same id back to a holder factory, and onBindViewHolder
 * dispatches on the holder's class and casts the item to the matching type. The three when blocks
 * must stay in step: a new item type needs a branch in each, or creation fails or the row stays
 * unbound. The constructor's view models, lifecycle, fragment manager, context, test name and id
 * go to the holders that need them.
 */
package app.testanalysis2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.coaching.adapter.AldeRenViewHolder2
import app.analysis.graph.CompareGraphViewHolder
import app.analysis.strengths.StrengthsWeaknessesViewHolder
import app.doubts.AnalysisInfoViewHolder
import app.home.PopularClassesViewHolder
import app.purchased.PurchasedDashboardViewModel
import app.melvavo.SectionalAnalysisViewHolder
import app.teldalix.SuperPitchViewHolder
import app.testanalysis.TestAnalysisViewModel
import analysis.viewholder.DownloadViewHolder
import analysis.viewholder.EditorNotesViewHolder
import analysis.viewholder.HeadingViewHolder
import analysis.viewholder.RankPredictorViewHolder
import analysis.viewholder.RatingViewHolder
import analysis.viewholder.SingleAttemptQuickStatsViewHolder
import analysis.viewholder.TestDiscussionViewHolder
import personalityskills.PersonalitySkillsContainerViewHolder
import doubt.ui2.DoubtItemViewHolder
import com.dornerio.tbapp.models.courses.AllPopularClasses
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.tb_super.SuperPitchData
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.ui.R

/**
 * Items arrive through ListAdapter.submitList and are compared by TestAnalysis2DiffCallback, so a
 * changed list should be submitted as a new list rather than edited in place.
 */
class TestAnalysisListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TestAnalysisViewModel,
    private val galraVelDashboardViewModel: PurchasedDashboardViewModel,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val testName: String,
    private val testId: String,
    private val context: Context
) :
    ListAdapter<Any, ViewHolder>(TestAnalysis2DiffCallback()) {
    /**
     * Widens ListAdapter's protected getItem to public so code holding the adapter can read the
     * item at a position; it adds no behavior.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The view type is the layout id itself; for example, a HeadingItem yields
        // HeadingViewHolder.getLayoutRes(). Branches are tested top down and the first matching
        // class wins, which matters only if an item is an instance of two listed types. Any
        // unlisted item yields 0, which the creation step has no branch for.
        return when (val item = getItem(position)) {
            is TestAnalysis2SingleAttemptQuickStatusItem -> SingleAttemptQuickStatsViewHolder.layoutRes
            is AldeRenCardData -> AldeRenViewHolder2.LAYOUT_RES
            is TestAnalysis2RatingItem -> RatingViewHolder.getLayoutRes()
            is TestAnalysis2RankPredictorItem -> RankPredictorViewHolder.getLayoutRes()
            is PersonalitySkillData -> PersonalitySkillsContainerViewHolder.layoutRes
            is StrengthsAndWeaknessesItem -> StrengthsWeaknessesViewHolder.getLayoutRes()
            is CompareGraphItem -> CompareGraphViewHolder.getLayoutId()
            is TestAnalysis2DiscussionItem -> TestDiscussionViewHolder.getLayoutRes()
            is TestAnalysis2EditorNotesItem -> EditorNotesViewHolder.getLayoutRes()
            is DoubtsResponseOnAnalysis -> DoubtItemViewHolder.layoutRes
            is DoubtsOnAnalysisResultInformation -> AnalysisInfoViewHolder.layoutRes
            is MelvaVoData -> SectionalAnalysisViewHolder.getLayoutId()
            is HeadingItem -> HeadingViewHolder.getLayoutRes()
            is DownloadTestAnalysisData -> DownloadViewHolder.getLayoutRes()
            is AllPopularClasses -> R.layout.item_improve_your_score_with_lists
            is SuperPitchData -> SuperPitchViewHolder.getLayoutId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is by holder class, not by view type. Each cast assumes the item at this
        // position is the type that produced this holder's view type, and a mismatch throws
        // ClassCastException. Holder classes not listed here are left unbound.
        when (holder) {
            is SingleAttemptQuickStatsViewHolder -> holder.bind(
                item as TestAnalysis2SingleAttemptQuickStatusItem,
                viewModel,
                lifecycle,
                lifecycleOwner
            )
            is AldeRenViewHolder2 -> holder.bindData(item as AldeRenCardData)
            is SectionalAnalysisViewHolder -> holder.bind(
                item = item as MelvaVoData,
                lifecycleOwner = lifecycleOwner,
                viewModel = viewModel,
                lifecycle = lifecycle
            )
            is PersonalitySkillsContainerViewHolder -> holder.bind(item as PersonalitySkillData)
            is EditorNotesViewHolder -> holder.bind(item as TestAnalysis2EditorNotesItem)
            is TestDiscussionViewHolder -> holder.bind(item as TestAnalysis2DiscussionItem)
            is StrengthsWeaknessesViewHolder -> holder.bind(
                item as StrengthsAndWeaknessesItem,
                lifecycleOwner,
                viewModel,
            )
            is HeadingViewHolder -> holder.bind(item as HeadingItem)
            is RankPredictorViewHolder -> holder.bind(item as TestAnalysis2RankPredictorItem)
            is RatingViewHolder -> holder.bind(
                item = item as TestAnalysis2RatingItem,
                viewModel = viewModel,
            )
            is CompareGraphViewHolder -> holder.bind(
                compareGraphItem = item as CompareGraphItem,
                sectionClickListener = viewModel
            )
            is AnalysisInfoViewHolder -> holder.bind(item as DoubtsOnAnalysisResultInformation)
            is DoubtItemViewHolder -> {
                // This bare cast statement smart-casts item to DoubtsResponseOnAnalysis for the
                // lines below, and throws if it is anything else.
                item as DoubtsResponseOnAnalysis
                // The doubt is rebuilt from the analysis item on every bind, tagged with a fixed
                // source string, through a fresh DoubtsRepo; a second, separate DoubtsRepo is
                // handed to the holder.
                val doubt =
                    DoubtsRepo().buildDoubtFromAnalysis(
                        analysisItem = item,
                        source = "all_doubts_page"
                    )
                holder.bindDoubtItem(
                    testId = testId,
                    testName = testName,
                    doubt,
                    doubtsRepo = DoubtsRepo(),
                )
            }
            is DownloadViewHolder -> holder.bind(item as DownloadTestAnalysisData, viewModel)
            is PopularClassesViewHolder -> holder.bind(item as AllPopularClasses, )
            is SuperPitchViewHolder -> holder.bind(item as SuperPitchData)
        }
    }

    /**
     * viewType here is the layout id returned by getItemViewType, so each branch compares against
     * the same getter used there. If two getters ever return equal ids, the first branch below
     * wins for both.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            SingleAttemptQuickStatsViewHolder.layoutRes -> {
                SingleAttemptQuickStatsViewHolder.create(inflater, parent)
            }
            SectionalAnalysisViewHolder.getLayoutId() -> {
                SectionalAnalysisViewHolder.create(inflater, parent)
            }
            AldeRenViewHolder2.LAYOUT_RES -> {
                // Only this holder receives the dashboard view model, along with a true flag.
                AldeRenViewHolder2.create(
                    inflater,
                    parent,
                    galraVelDashboardViewModel,
                    true
                )
            }
            PersonalitySkillsContainerViewHolder.layoutRes -> {
                PersonalitySkillsContainerViewHolder.create(inflater, parent)
            }
            EditorNotesViewHolder.getLayoutRes() -> {
                EditorNotesViewHolder.create(inflater, parent)
            }
            TestDiscussionViewHolder.getLayoutRes() -> {
                TestDiscussionViewHolder.create(inflater, parent)
            }
            StrengthsWeaknessesViewHolder.getLayoutRes() -> {
                StrengthsWeaknessesViewHolder.create(inflater, parent)
            }
            HeadingViewHolder.getLayoutRes() -> {
                HeadingViewHolder.create(inflater, parent)
            }
            RankPredictorViewHolder.getLayoutRes() -> {
                RankPredictorViewHolder.create(inflater, parent)
            }
            RatingViewHolder.getLayoutRes() -> {
                RatingViewHolder.create(inflater, parent)
            }
            CompareGraphViewHolder.getLayoutId() -> {
                CompareGraphViewHolder.create(inflater, parent)
            }
            AnalysisInfoViewHolder.layoutRes -> {
                // This local copy shadows the testName property with the same value.
                val testName = testName
                AnalysisInfoViewHolder.create(testName, inflater, parent)
            }
            DoubtItemViewHolder.layoutRes -> {
                // Only this holder gets the fragment manager, along with a false flag.
                DoubtItemViewHolder.create(
                    inflater,
                    parent,
                    fragmentManager,
                    false
                )
            }
            DownloadViewHolder.getLayoutRes() -> {
                DownloadViewHolder.create(inflater, parent)
            }
            R.layout.item_improve_your_score_with_lists -> {
                // This uses the adapter's constructor context rather than parent.context, unlike
                // the inflater built above.
                PopularClassesViewHolder.create(context, inflater, parent)
            }
            SuperPitchViewHolder.getLayoutId() -> {
                SuperPitchViewHolder.create(inflater, parent)
            }

            else -> null
        }
        // A view type with no branch, such as the 0 given to an unlisted item, leaves viewHolder
        // null, and the !! then throws NullPointerException.
        return viewHolder!!
    }
}
