/*
 * Shows one test series entry as a RecyclerView row. The companion create inflates the item layout
 * through data binding. bind fills in the icon, title and test counts, and sets a throttled card
 * click that opens the sections screen for the series id. Holders are reused, so bind must run for
 * every item shown.
 */
package testseries.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.TestSeriesProperties
import app.image.setThrottledClickListener as onClick
import unnamed.ItemYourExamsBinding

class TestSeriesViewHolder(
    val binding: ItemYourExamsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(testSeriesProperties: TestSeriesProperties) {
        testSeriesProperties.icon?.let {
            Glide.with(itemView.context)
                .load("https:$it")
                .into(binding.itemTestSeriesIcon)
        }

        // Each text field is cleared first and then set only when non-null, so a recycled holder
        // shows no text from the previous item for any null field.
        binding.itemTestSeriesTitle.text = ""
        testSeriesProperties.name?.let {
            binding.itemTestSeriesTitle.text = it
        }

        binding.itemTestSeriesTotalTests.text = ""
        testSeriesProperties.paidTestCount?.let {
            val testCount = "$it Total Tests"
            binding.itemTestSeriesTotalTests.text = testCount
        }

        binding.itemTestSeriesFreeTests.text = ""
        testSeriesProperties.freeTestCount?.let {
            val freeTests = " | $it Free Test"
            binding.itemTestSeriesFreeTests.text = freeTests
        }

        binding.cardView.onClick {
            // The id is read when the card is clicked; a null id makes the click do nothing.
            testSeriesProperties.id?.let {
                TestSeriesSectionsActivity.start(itemView.context, it)
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestSeriesViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val dataBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_your_exams,
                viewGroup,
                false
            ) as ItemYourExamsBinding

            return TestSeriesViewHolder(dataBinding)
        }
    }
}
