/*
 * Feeds a RecyclerView on a goal landing screen from a mixed list of model objects.
 * getItemViewType maps each item's class to a layout resource id, and onCreateViewHolder turns
 * that id back into the matching holder. onBindViewHolder then dispatches on the holder's class,
 * passing the goal id and title to the holders that need them. Item identity and change detection
 * come from TestSeriesDiffCallback through ListAdapter, so contents are supplied with submitList
 * rather than set directly.
 */
package app.testseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.YouTubeIdExtractor
import app.course.helpers.TestSeriesSectionHelper
import app.section.SectionRepo
import app.testseries2.AttemptedTestCardViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.tb_super.R
import postpurchase.SyriLinHeadingViewHolder
import app.testseries.model.RoundedTabModel
import testseries.explore.ui.SectionTitleViewHolder
import testseries.presentation.TestSeriesDiffCallback
import ui.testseries2.TestSeriesListViewHolder

class GoalLandingAdapter(
    val context: Context, //context needs to pass to access resources
    private val goalId: String,
    private val goalTitle: String,
    fromScreen: String,
    private val postTestClickedEvent: (String, String) -> Unit

) : ListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    init{
        trackScreen()
    }

    private fun trackScreen() {
        YouTubeIdExtractor()

    }

    /**
     * Built on first access from the adapter's context resources, which happens when the first
     * section holder is created.
     */
    val resourceHelper: SectionRepo by lazy {
        SectionRepo(context.resources)
    }

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Layout resource ids double as view types so onCreateViewHolder can match on the same values.
     * An item of any other class yields 0, which no branch there matches, so the final !! throws a
     * NullPointerException.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return when (val item: Any? = getItem(position)) {
            is ViewAttemptedTestCard -> R.layout.item_view_attempted_test_card
            is SuggestedTests -> TestSeriesSectionViewHolder.getLayoutId()
            is SyriLinScreenHeading -> SyriLinHeadingViewHolder.layoutRes
            is EnrolledTests -> TestSeriesListViewHolder.getLayoutRes()
            is RoundedTabModel -> TabsViewHolder.layoutRes
            else -> 0
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)
        when (holder) {
            is TestSeriesSectionViewHolder -> {
                // For suggested tests, the helper first fills in the nested test's info and
                // call-to-action when that test is present, so the holder binds already prepared
                // data.
                if (item is SuggestedTests) {
                    val data = item.testSeriesSectionTest
                    data?.let{
                        TestSeriesSectionHelper.actions.buildTestInfo(context, it)
                        TestSeriesSectionHelper.actions.applyCta(it)
                    }
                    holder.bindSuggestedTest(item,true,goalId, goalTitle)

                } else if (item is TestSeriesSectionTest) {
                    holder.bind(item,true,goalId, goalTitle)

                }
            }

            is AttemptedTestCardViewHolder -> {
                // The cast holds because this holder is only created for the view type returned
                // for ViewAttemptedTestCard.
                holder.bind(item as ViewAttemptedTestCard)
            }

            is SyriLinHeadingViewHolder -> {
                holder.bind(item as SyriLinScreenHeading)
            }

            is TestSeriesListViewHolder -> {
                // The item is passed untyped, along with the click callback received by the
                // adapter.
                holder.bindList(item,true,goalId, goalTitle , postTestClickedEvent)
            }
            is TabsViewHolder -> {
                holder.bind(item as RoundedTabModel,true,goalId, goalTitle)
            }
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        return when (viewType) {

            // Section holders get the adapter's own context and the lazily built resource helper,
            // not the parent view's context.
            TestSeriesSectionViewHolder.getLayoutId() -> TestSeriesSectionViewHolder.create(
                context, inflater, viewGroup, null, resourceHelper
            )

            // Attempted-test holders receive the goal id and title at creation rather than at bind
            // time.
            R.layout.item_view_attempted_test_card -> AttemptedTestCardViewHolder.create(
                inflater,
                viewGroup,
                false,
                 goalId,
                 goalTitle,
                isSuperFlow = true
            )

            R.layout.item_test_series_section_title -> SectionTitleViewHolder.create(
                viewGroup.context, inflater, viewGroup
            )

            SyriLinHeadingViewHolder.layoutRes ->
                SyriLinHeadingViewHolder.create(inflater, viewGroup)

            TestSeriesListViewHolder.getLayoutRes() ->
                TestSeriesListViewHolder.create(inflater,viewGroup)

            TabsViewHolder.layoutRes ->
                TabsViewHolder.create(inflater,viewGroup)

            else -> null
        }!!

    }

}
