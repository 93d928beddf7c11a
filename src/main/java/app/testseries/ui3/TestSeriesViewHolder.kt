/*
 * Shows one test-series row with its name, test count and icon. It then hands the series and the
 * click listener to the data-binding layout. create inflates the binding once, and bind fills it
 * for each item.
 */
package app.testseries.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TestSeriesBinding
import app.series.ui.SeriesSelectionListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestSeries
import com.dornerio.tbapp.resource_module.R

class TestSeriesViewHolder(private val binding: TestSeriesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, position: Int): TestSeriesViewHolder {
            // position is used as the layout resource id for the inflation.
            val binding: TestSeriesBinding = DataBindingUtil.inflate(inflater, position, parent, false)
            return TestSeriesViewHolder(binding)
        }
    }

    fun bind(testSeries: TestSeries, onTestsClickListener: SeriesSelectionListener) {
        binding.titleText.text = testSeries.properties.name
        // For a count of 12 the subtitle reads "12 Tests".
        binding.subtitleText.text = "${testSeries.count} Tests"
        Glide
            .with(itemView)
            .load("https:${testSeries.properties.iconUrl}")
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_logo_exam)
                    .error(R.drawable.default_logo_exam)
            ).into(binding.iconImage)
        // Sets the layout variables, which the layout's own binding expressions read.
        binding.testSeries = testSeries
        binding.setViewData(onTestsClickListener)
    }
}
