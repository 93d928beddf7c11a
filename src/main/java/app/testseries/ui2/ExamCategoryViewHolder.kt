/*
 * Shows one exam category tile: bind fills the title and the category binding, loads the icon with
 * Glide and, on tap, passes the category to the shared view model. The showDivider flag given at
 * create time also decides whether a tap is tracked as an analytics event.
 */
package app.testseries.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PypAnalyticsEvent
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.resource_module.R
import app.databinding5.TestCategoryBaseBinding
import app.diffutil.TestSeriesExploreViewModel
import app.image.setOnSafeClickListener

class ExamCategoryViewHolder constructor(
    val binding: TestCategoryBaseBinding,
    val showDivider: Boolean
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(_testCategoryData: TestCategoryData, viewModel: TestSeriesExploreViewModel) {
        binding.category = _testCategoryData
        binding.title.text = _testCategoryData.categoryName
        // The icon value is prefixed with "https:", so it is expected without a scheme, in the
        // form //host/path. The default exam logo shows while the icon loads and when loading
        // fails.
        Glide.with(itemView).load("https:" + _testCategoryData.icon).apply(
            RequestOptions().placeholder(R.drawable.default_logo_exam).error(
                R.drawable.default_logo_exam)).into(binding.icon)
        // The handler captures the category from this bind, so a recycled tile selects the
        // category it currently shows.
        binding.root.setOnSafeClickListener {
            viewModel.setSelectedCategory(_testCategoryData)
            if (this.showDivider) {
                trackCategoryClick(_testCategoryData)
            }
        }
    }


    private fun trackCategoryClick(data: TestCategoryData) {
        val builder = AnalyticsEventBuilder2()
        builder.category = "Exam Categories"
        builder.action = "TestSeriesCategory"
        builder.label = data.categoryName
        // adapterPosition is zero-based, so the first tile is reported as position 1. The value is
        // read at tap time, so a holder that is no longer bound gives NO_POSITION (-1), which is
        // sent as 0.
        builder.position = (adapterPosition + 1)
        builder.section = "All Test Series"
        builder.name = data.categoryName
        Analytics.trackEvent(PypAnalyticsEvent(builder), itemView.context)
    }



    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            showDivider: Boolean
        ): ExamCategoryViewHolder {
            val binding = DataBindingUtil.inflate<TestCategoryBaseBinding>(
                inflater,
                com.dornerio.tbapp.R.layout.item_exam_category, parent, false
            )
            return ExamCategoryViewHolder(binding, showDivider)
        }
    }

}
