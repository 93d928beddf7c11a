/*
 * Displays one popular test series row with its icon, title, test counts and language summary, and
 * turns taps into analytics events and a request to open the test series section screen. bind
 * records the position on the model and calls bindWithGoal, which first attaches click listeners
 * that capture the item and goal values and then fills the views. A card tap sends product
 * analytics, an optional search event over EventBus and search page analytics, copies the goal
 * values onto the model and then emits the navigation triple. An icon tap only sends search page
 * analytics and emits the same triple.
 */
package app.testseries.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.attributes.AnalyticsEventBuilder3
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import de.greenrobot.event.EventBus
import app.image.ThemeUtils
import app.image.setThrottledClickListener
import unnamed.ItemYourExamsBinding

class PopularTestSeriesViewHolder(val binding: ItemYourExamsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object FACTORY {
        val layoutRes = R.layout.item_your_exams

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PopularTestSeriesViewHolder {
            val holder = PopularTestSeriesViewHolder(
                binding = DataBindingUtil.inflate(
                    /* inflater = */ inflater,
                    /* layoutId = */ R.layout.item_your_exams,
                    /* parent = */ viewGroup,
                    /* attachToParent = */ false
                )
            )
            // ViewCompat.setElevation takes pixels, so this is 4 px regardless of screen density.
            ViewCompat.setElevation(holder.binding.root, 4.toFloat())
            return holder
        }

        /**
         * Steps run in this order: product analytics, the search event, search page analytics,
         * then the goal values are written onto the item itself before navigation. That object
         * therefore carries them after the tap.
         */
        private fun onCardClicked(holder: PopularTestSeriesViewHolder, testSeries: PopularTestSeries, isSuper: Boolean, goalId: String?, goalTitle: String?, view: View) {
            holder.trackAnalyticsClick(testSeries)
            // Posted only when both searchId and searchPage are set. id and name go through
            // toString, so a null there becomes the text "null". The position is the holder's
            // current layout position.
            if (testSeries.searchId != null && testSeries.searchPage != null)
                EventBus.getDefault().post(
                    SearchClickedEvent(
                        testSeries.searchId.toString(),
                        testSeries.id.toString(),
                        testSeries.name.toString(),
                        testSeries.searchPage.toString(),
                        holder.layoutPosition,
                        "TestSeries"
                    )
                )
            holder.trackSearchClick(testSeries)
            val id = testSeries.id
            testSeries.isSuper = isSuper
            testSeries.goalId = goalId
            testSeries.goalTitle = goalTitle
            val context = holder.binding.root.context
            // Without an id no screen is opened, but every analytics event above has already been
            // sent.
            if (id != null)
                BaseTestSeriesModule.emitTriple(
                    Triple(
                        context,
                        id,
                        BaseTestSeriesModule.ACTIONS.START_TEST_SERIES_SECTION_ACTIVITY
                    )
                )
        }

        /**
         * Attached to the icon image. Unlike a card tap, it sends no product analytics or
         * SearchClickedEvent and leaves the item's goal fields untouched.
         */
        private fun onSeeAllClicked(holder: PopularTestSeriesViewHolder, testSeries: PopularTestSeries, view: View) {
                holder.trackSearchClick(testSeries)

                val id = testSeries.id
                val context = holder.binding.root.context
                if (id != null)
                    BaseTestSeriesModule.emitTriple(
                        Triple(
                        context,
                        id,
                        BaseTestSeriesModule.ACTIONS.START_TEST_SERIES_SECTION_ACTIVITY
                    )
                    )
        }
    }

    /**
     * Stores the adapter position on the model, then binds with no goal: isSuper is false and the
     * goal id and title are null.
     */
    fun bind(testSeriesData: PopularTestSeries, position: Int) {
        testSeriesData.position = position
        bindWithGoal(testSeriesData)
    }

    /**
     * Listeners are set again on every bind, so taps on a recycled holder act on the item now
     * shown.
     */
    fun bindWithGoal(testSeriesData: PopularTestSeries, isSuper: Boolean = false, goalId: String? = null, goalTitle: String? = null) {
        setClickListeners(testSeriesData, isSuper, goalId, goalTitle)
        bindDetails(testSeriesData)
    }

    private fun setClickListeners(popularTestSeries: PopularTestSeries, isSuper: Boolean, goalId: String?, goalTitle: String?) {
        binding.root.setOnClickListener { pts -> onCardClicked(this, popularTestSeries, isSuper, goalId, goalTitle, pts) }
        binding.ivIcon.setOnClickListener { pts -> onSeeAllClicked(this, popularTestSeries, pts) }
    }

    /**
     * Matches searchPage exactly against two values; any other value, including null, posts
     * nothing.
     */
    private fun trackSearchClick(popularTestSeries: PopularTestSeries) {
        when {
            popularTestSeries.searchPage == "IndividualTestSeriesSearchPage" -> EventBus.getDefault()
                .post(AnalyticsEvent(popularTestSeries, "search_test_series_click"))
            popularTestSeries.searchPage == "AllResultsPage" -> EventBus.getDefault()
                .post(AnalyticsEvent(popularTestSeries, "search"))
        }
    }

    private fun trackAnalyticsClick(popularTestSeries: PopularTestSeries) {
        val clickTracker = AnalyticsEventBuilder3().apply {
            setProductName(popularTestSeries.name.toString())
            setProductId(popularTestSeries.id.toString())
            setProductType("TestSeries")
            setListName("TestSeriesSuggestions")
            // Reports the adapter position minus one, so adapter position 3 is sent as 2. A holder
            // no longer in the adapter has position -1, which is sent as -2.
            setPosition(adapterPosition - 1)
            setScreenName("All Test Series")
        }
        Analytics.trackEvent(ProductClickedEvent(clickTracker), itemView.context)
    }

    private fun bindDetails(popularTestSeries: PopularTestSeries) {
        // isFirstItem is checked before isLastItem, so an item flagged as both gets the top
        // rounded background. Each drawable is found by resolving a theme attribute.
        itemView.background = ContextCompat.getDrawable(itemView.context, if (popularTestSeries.isFirstItem) ThemeUtils.getResIdFromAttr(itemView.context, com.dornerio.tbapp.resource_module.R.attr.bg_test_card_top_rounded) else if (popularTestSeries.isLastItem) ThemeUtils.getResIdFromAttr(itemView.context, com.dornerio.tbapp.resource_module.R.attr.bg_test_card_bottom_rounded) else ThemeUtils.getResIdFromAttr(itemView.context, com.dornerio.tbapp.resource_module.R.attr.bg_test_card_middle))
        // Only "https:" is prepended, so the stored icon must start with "//" to form a full URL.
        // The default exam logo shows while loading and on failure.
        val icon = "https:${popularTestSeries?.icon}"
        Glide.with(itemView)
            .load(icon)
            .apply(
                RequestOptions()
                    .placeholder(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
                    .error(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam),
            )
            .into(binding.ivIcon)
        binding.tvTitle.text = popularTestSeries?.name
        // freeTestCount collects the short language summary shown in languageInfo, not a test
        // count.
        var freeTestCount = ""
        // Cleared first because a recycled holder may still show the previous item's counts.
        binding.tvTotalTests.text = ""
        binding.tvFreeTest.text = ""
        if (popularTestSeries?.paidTestCount != null && popularTestSeries.freeTestCount != null) {
            // The total is paid plus free. For example, 8 paid and 2 free show "10" with the total
            // tests label, a " | " separator and "2" with the free tests label. With 0 free tests,
            // the separator and the free text are left out.
            val totalTest = "${popularTestSeries.paidTestCount!! + popularTestSeries.freeTestCount!!}"
            binding.tvTotalTests.text = "$totalTest ${binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.total_test)}"
            binding.tvFreeTest.text = ""
            if (popularTestSeries.freeTestCount != 0) {
                binding.tvTotalTests.text = "$totalTest ${binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.total_test)} | "
                binding.tvFreeTest.text = "${popularTestSeries.freeTestCount} ${binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.free_tests)}"
            }
        }
        // Hidden by default, so an item without languages shows neither the summary nor the full
        // list.
        binding.languageInfo.visibility = View.GONE
        binding.clExamGoal.visibility = View.GONE
        popularTestSeries?.languages?.let { languages ->
            var count = languages.size
            var languageString = ""
            // languageString gets every language followed by ", ", and the two trailing characters
            // are cut off when it is shown.
            languages.forEach { language -> languageString += "$language, " }
            // Keeps at most the first two names and then counts the rest: English, Hindi, Tamil,
            // Bengali gives "English, Hindi +2 more".
            for ((index, language) in languages.withIndex()) {
                freeTestCount += if (index == 0) language else ", $language"
                if (index == 1)
                    break
            }
            if (count > 2) {
                count -= 2
                freeTestCount += " +$count more"
            }
            binding.languageInfo.text = freeTestCount
            binding.languageInfo.visibility = View.VISIBLE
            binding.languageInfo.setThrottledClickListener {
                // The guard keeps subSequence from ending at -2 for an empty list, whose
                // languageString is empty.
                if (languages.isNotEmpty()) {
                    binding.tvExamGoalSelected.text = "\u2022 In ${languageString.subSequence(0, languageString.length - 2)}"
                    binding.clExamGoal.visibility = View.VISIBLE
                    // hide the full language list again after 5 seconds
                    binding.clExamGoal.postDelayed({ binding.clExamGoal.visibility = View.GONE }, 5000)
                }
            }
        }
    }
}
