/*
 * Shows one RecyclerView list that holds several unrelated item types, diffed by ItemDiffCallback.
 * getItemViewType maps each item's class to a layout resource id, and onCreateViewHolder maps that
 * same id back to a view holder. onBindViewHolder then picks the bind call by holder class and
 * casts the item to the matching type, so all three mappings must stay in step when a type is
 * added. The optional viewModel goes to the live-panel and all-quizzes holders. isEmbedded changes
 * how attempted-test cards and all-quizzes rows are set up.
 */
package quizzes

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.quizzes.ui.AllQuizzesViewHolder
import app.quizzes.ui.NoItemsViewHolder
import app.quizzes.ui.SubjectViewHolder
import app.section.SectionRepo
import app.testseries2.AttemptedTestCardViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems
import com.dornerio.tbapp.models.exam.Category
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import livepanel2.LivePanelListViewHolder
import testseries.explore.ui.SectionTitleViewHolder

class MixedItemAdapter(
    private val context: Context,
    private val viewModel: QuizzesViewModel?,
    private val examId: String = "",
    private val examName: String = "",
    private val isEmbedded: Boolean = false
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * One pool instance for the adapter's lifetime, handed to every LivePanelListViewHolder at
     * bind time, so all of them share the same pool.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Resources come from the constructor context, not parent.context. The SectionRepo built
        // from them is passed only to TestSeriesSectionViewHolder.
        val resources: Resources = context.resources
        val sectionRepo = SectionRepo(resources)
        return when (viewType) {
            R.layout.item_live_test_section_heading -> livepanel2.SectionTitleViewHolder.create(inflater, parent, true)
            R.layout.item_live_test_list_layout -> {
                LivePanelListViewHolder.create(inflater, parent)
            }
            // When embedded, the card gets a fixed id string and an empty name instead of the
            // adapter's examId and examName.
            R.layout.item_view_attempted_test_card -> AttemptedTestCardViewHolder.create(
                inflater,
                parent,
                true,
                if (isEmbedded) "5e6f6f58f60d5d71e1e6903f" else examId,
                if (isEmbedded) "" else examName,
                isEmbedded
            )
            AllQuizzesViewHolder.layoutId -> AllQuizzesViewHolder.create(inflater,parent)
            R.layout.item_test_series_section_title -> SectionTitleViewHolder.create(parent.context, inflater, parent)
            R.layout.test_series_section_item_test -> TestSeriesSectionViewHolder.create(context, inflater, parent, null, sectionRepo)
            R.layout.layout_empty_enrolled_tests -> NoItemsViewHolder.create(inflater, parent)
            SubjectViewHolder.layoutId -> SubjectViewHolder.create(inflater, parent)
            else -> null!!
        }
    }

    /**
     * The returned layout id doubles as the view type, so onCreateViewHolder and
     * SpacingItemDecoration switch on the same values. Checks run in order and the first match
     * wins. For example, a Category item yields SubjectViewHolder.layoutId, which
     * onCreateViewHolder turns into a SubjectViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        return when {
            item is LivePanelSectionTitleViewType -> R.layout.item_live_test_section_heading
            item is LivePanelWrapper -> R.layout.item_live_test_list_layout
            item is ViewAttemptedTestCard -> R.layout.item_view_attempted_test_card
            item is AllQuizzesItem -> AllQuizzesViewHolder.layoutId
            item is TestSeriesExploreSectionTitle -> R.layout.item_test_series_section_title
            item is TestSeriesSectionTest -> R.layout.test_series_section_item_test
            item is NoItems -> R.layout.layout_empty_enrolled_tests
            item is Category -> SubjectViewHolder.layoutId
            else -> 0
        }
    }

    /**
     * Dispatch goes by holder class, not by item class. Each cast relies on getItemViewType having
     * given this position the same layout that created this holder. TestSeriesSectionViewHolder is
     * the one holder that gets the uncast item together with its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when {
            // livepanel2.SectionTitleViewHolder is written out in full because the unqualified
            // SectionTitleViewHolder in this file is the imported testseries.explore.ui one, bound
            // to TestSeriesExploreSectionTitle.
            holder is livepanel2.SectionTitleViewHolder -> holder.bind(item as LivePanelSectionTitleViewType)
            holder is LivePanelListViewHolder -> {

                // Passes the possibly null viewModel and the adapter-wide viewPool.
                holder.bind(item as LivePanelWrapper, viewModel, viewPool)
            }
            holder is AttemptedTestCardViewHolder -> {

                holder.bind(item as ViewAttemptedTestCard)
            }
            holder is AllQuizzesViewHolder -> holder.bind(viewModel,item as AllQuizzesItem,isEmbedded)
            holder is SectionTitleViewHolder -> holder.bind(item as TestSeriesExploreSectionTitle)
            holder is TestSeriesSectionViewHolder -> holder.bindItem(item, position)
            holder is NoItemsViewHolder -> holder.bind(item as NoItems)
            holder is SubjectViewHolder -> holder.bind(item as Category)
        }
    }
}
