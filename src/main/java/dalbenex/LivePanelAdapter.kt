/*
 * Shows a mixed live-panel feed in a RecyclerView from a list of Any, diffed by
 * SectionDiffCallback when a list is submitted. getItemViewType maps each item's class to a layout
 * resource id. onCreateViewHolder uses that id as the view type to choose a holder factory.
 * onBindViewHolder then switches on the holder's class and casts the item to the matching model.
 * The adapter shares several pieces of state with its holders. The section-test holders get a
 * SectionRepo helper and the view model. The banner holder gets the lifecycle and reports pager
 * moves back to the view model. The quiz row reads a one-shot animation flag.
 */
package dalbeNex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.section.SectionRepo
import testseries.explore.ui.SectionTitleViewHolder as ExploreSectionTitleViewHolder
import app.livepanel.LivePanelClickListeners
import app.livepanel.LiveTestViewModel
import app.livepanel.NoTestQuizModel
import app.livepanel.adapter.AllTestQuizViewHolder
import app.livepanel.adapter.HorizontalRvViewHolder
import app.livepanel.adapter.NoTestQuizViewHolder
import app.sections2.SectionDiffCallback
import app.testseries4.SectionTitleViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.carousel.LoopingBannerViewHolder
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.AllTestQuiz
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

class LivePanelAdapter(
    private val context: Context,
    private val livePanelClickListeners: LivePanelClickListeners,
    private val animationEnabled: Boolean,
    private val lifecycle: Lifecycle,
    val viewModel: LiveTestViewModel
)
    : ListAdapter<Any, RecyclerView.ViewHolder>(
        SectionDiffCallback())
{
    /**
     * Built once from the context's resources and given to every TestSeriesSectionViewHolder this
     * adapter creates.
     */
    private val resourceHelper = SectionRepo(context.resources)
    // Only the first bind of the quiz row gets the animation flag.
    private var pendingQuizAnimation = animationEnabled

    /**
     * Layout ids serve as view types, so onCreateViewHolder must compare against these same
     * constants. Any item of an unlisted class falls back to the section-test layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is TestSeriesSectionTest -> R.layout.test_series_section_item_test
            is HorizontalRv -> R.layout.horizontal_rv
            is AllTestQuiz -> R.layout.all_test_quizzes_item
            is TestSeriesExploreSectionTitle -> R.layout.item_test_series_section_title
            is NoTestQuizModel -> com.dornerio.tbapp.ui.R.layout.no_quiz_test_item
            is AppBannerData -> R.layout.looping_banner_item
            else -> R.layout.test_series_section_item_test
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder whose class matches no branch is left unbound. Each cast assumes that
        // getItemViewType and onCreateViewHolder paired this item with this holder.
        when (holder) {
            is TestSeriesSectionViewHolder -> {
                holder.bind(item as TestSeriesSectionTest)
            }
            is HorizontalRvViewHolder -> {
                holder.bind(
                    item as HorizontalRv,
                    livePanelClickListeners
                )
            }
            is AllTestQuizViewHolder -> {
                holder.bind(
                    livePanelClickListeners,
                    item as AllTestQuiz,
                    pendingQuizAnimation
                )
                // Cleared after the first quiz bind. Later rebinds, from scrolling back or from a
                // new list, pass false, so the animation plays at most once for this adapter.
                pendingQuizAnimation = false
            }
            is ExploreSectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }
            is NoTestQuizViewHolder -> {
                holder.bind(item as NoTestQuizModel)
            }
            is LoopingBannerViewHolder -> {
                // The callback sends the pager position and page offset to the view model along
                // with the banner item itself. A null position or offset is sent as 0.
                holder.bind(item as AppBannerData) { pagerPosition, pageOffset ->
                    viewModel.updatePagerPosition(item, pagerPosition ?: 0, pageOffset ?: 0)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder?
        if (viewType == R.layout.test_series_section_item_test) {
            // The view model is also passed as sourceInfo, so section-test rows are tied to the
            // same LiveTestViewModel that gets banner updates.
            viewHolder = TestSeriesSectionViewHolder.create(parent.context,inflater, parent, null, resourceHelper, sourceInfo = viewModel)
        } else if (viewType == R.layout.horizontal_rv) {
            viewHolder = HorizontalRvViewHolder.create(parent.context, inflater, parent)
        } else if (viewType == R.layout.all_test_quizzes_item) {
            viewHolder = AllTestQuizViewHolder.create(inflater, parent)
        } else if (viewType == R.layout.item_test_series_section_title) {
            viewHolder = ExploreSectionTitleViewHolder.create(parent.context,inflater, parent)
        } else if (viewType == com.dornerio.tbapp.ui.R.layout.no_quiz_test_item) {
            viewHolder = NoTestQuizViewHolder.create(inflater, parent)
        } else if (viewType == R.layout.looping_banner_item) {
            viewHolder = LoopingBannerViewHolder.create(inflater, parent, lifecycle)
        } else {
            viewHolder = null
        }
        // getItemViewType returns only the six layouts matched above, so the null branch is not
        // reached from it. Any other view type would make the !! throw.
        return viewHolder!!
    }
}
