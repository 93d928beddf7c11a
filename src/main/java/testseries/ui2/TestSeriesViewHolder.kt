/*
 * Fills one test series card and handles taps on it. bind sets the click handler first, then the
 * gradient icon background, then the texts and language summary, and finally starts the Glide icon
 * load. A tap records a product click for analytics and writes isSuper, goalId and goalTitle onto
 * the shared LatestTestSeries object. It calls postTestClickedEvent with the id and name only for
 * super items, then emits a Triple of context, item and START_TEST_SERIES_SECTION_ACTIVITY through
 * BaseTestSeriesModule.
 */
package testseries.ui2

import analytics.attributes.AnalyticsEventBuilder3
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeries
import com.dornerio.tbapp.resource_module.R
import app.image.ImageUtils
import app.image.UiUtils
import unnamed.SyllabusInfoBaseBinding

class TestSeriesViewHolder(
    val binding: SyllabusInfoBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The gradient runs bottom to top from colourHex. If createGradientDrawable returns null, the
     * icon area keeps whatever background it already had, possibly one left from a recycled item.
     */
    private fun applyBackground(latestTestSeries: LatestTestSeries) {
        val drawable = ImageUtils.createGradientDrawable(
            itemView.context,
            latestTestSeries.colourHex,
            GradientDrawable.Orientation.BOTTOM_TOP
        )

        // The 6 dp corner radius is converted to pixels.
        drawable?.cornerRadius = UiUtils.dpToPxByXdpi(itemView.context, 6f).toFloat()

        drawable?.let { binding.iconCl.background = it }
    }

    private fun setClickListener(
        latestTestSeries: LatestTestSeries,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?,
        postTestClickedEvent: (String, String) -> Unit
    ) {
        binding.root.setOnClickListener { view->
            onItemClicked(latestTestSeries, isSuper, goalId, goalTitle, postTestClickedEvent, view)
        }
    }

    private fun onItemClicked(
        latestTestSeries: LatestTestSeries,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?,
        postTestClickedEvent: (String, String) -> Unit,
        view: View
    ) {
        sendAnalytics(latestTestSeries)
        // The item is changed before emitting, so the values chosen for this list travel with it
        // in the Triple. The isSuper check below therefore reads the same flag that was passed in.
        latestTestSeries.isSuper = isSuper
        latestTestSeries.goalId = goalId
        latestTestSeries.goalTitle = goalTitle

        if (latestTestSeries.isSuper) {
            postTestClickedEvent.invoke(latestTestSeries.id, latestTestSeries.name)
        }

        BaseTestSeriesModule.emitTriple(
            Triple(
                view.context,
                latestTestSeries,
                BaseTestSeriesModule.ACTIONS.START_TEST_SERIES_SECTION_ACTIVITY
            )
        )
    }

    private fun loadIcon(latestTestSeries: LatestTestSeries) {
        if (latestTestSeries.icon.isEmpty()) {
        }
        Glide.with(itemView).load("https:${latestTestSeries.icon}")
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_logo_exam)
                    .error(R.drawable.default_logo_exam)
            ).into(binding.iconIv)
    }

    private fun bindDetails(latestTestSeries: LatestTestSeries) {
        binding.titleTv.text = latestTestSeries.name
        binding.freeTestCountTv.apply {
            // When the count is zero or below the view is set to GONE, and a positive count sets
            // it back to VISIBLE for a later item.
            if (latestTestSeries.freeTestCount > 0) {
                visibility = View.VISIBLE
                text = itemView.context.getString(R.string.free_test)
                    .replace("{count}", latestTestSeries.freeTestCount.toString())
            } else visibility = View.GONE
        }

        // For example, 3 free and 7 paid tests put "10" in place of "{count}".
        val numberOfTestInSeries = latestTestSeries.freeTestCount + latestTestSeries.paidTestCount
        binding.totalTestTv.text = itemView.context.getString(R.string.total_test_count)
            .replace("{count}", numberOfTestInSeries.toString())

        // The tooltip is hidden and the language line made INVISIBLE up front, so a recycled row
        // shows neither. If languages is null, both stay hidden.
        binding.tooltipLayout?.visibility = View.GONE
        binding.languageInfo.visibility = View.INVISIBLE
        latestTestSeries.languages?.apply {
            // staticContent lists every language, while finalContent holds at most two plus a
            // remainder. For ["English", "Hindi", "Tamil", "Telugu"], the line reads "English,
            // Hindi +2 more" and staticContent is "English, Hindi, Tamil, Telugu, ".
            var staticContent = ""
            var finalContent = ""
            var count = this.size

            forEach {
                staticContent += "$it, "
            }
            forEachIndexed { index, item ->
                if (index < 2) {
                    finalContent += if (index == 0) "$item" else ", $item"
                }
            }

            if (this.size > 2) {
                count -= 2
                finalContent += " +$count more"
            }
            binding.languageInfo.text = finalContent
            binding.languageInfo.visibility = View.VISIBLE

            with(UiUtils) {
                binding.languageInfo.setDebouncedClickListener {
                    // The emptiness check also keeps subSequence from getting an end index of -2.
                    // An empty list shows a blank but visible line that does nothing when tapped.
                    if (this@apply.isNotEmpty()) {
                        val text = staticContent
                        // Dropping the last two characters removes the trailing ", ", which gives
                        // "• In English, Hindi, Tamil, Telugu" for the example above.
                        binding.tooltipTv.text = ("\u2022 In ${text.subSequence(0 , text.length - 2)}")
                        binding.tooltipLayout?.visibility = View.VISIBLE

                        binding.tooltipLayout?.postDelayed(
                            Runnable {
                                binding.tooltipLayout?.visibility = View.GONE
                            }, 5000
                        ) // Hide after 5 seconds
                    }
                }
            }
        }

    }

    fun bind(
        latestTestSeries: LatestTestSeries,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?,
        postTestClickedEvent: (String, String) -> Unit
    ) {
        setClickListener(latestTestSeries, isSuper, goalId, goalTitle, postTestClickedEvent)
        applyBackground(latestTestSeries)
        bindDetails(latestTestSeries)
        loadIcon(latestTestSeries)
    }

    fun sendAnalytics(item: LatestTestSeries) {
        Analytics.trackEvent(
            ProductClickedEvent(
                AnalyticsEventBuilder3(
                ).apply{
                    setItemName(item.name)
                    setItemId(item.id)
                    setCategory("TestSeries")
                    setSubCategory("TestSeriesPersonalized")
                    // adapterPosition is read when the row is tapped, so it reflects the row's
                    // position at that moment, not when it was bound.
                    setPosition(adapterPosition)
                    setSection("All Test Series")
                }
            ),
            itemView.context
        )
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestSeriesViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself.
            val binding = DataBindingUtil.inflate<SyllabusInfoBaseBinding>(
                inflater,
                com.dornerio.tbapp.base_test_series_module.R.layout.new_testseries_item,
                viewGroup,
                false
            )
            return TestSeriesViewHolder(binding)
        }
    }
}
