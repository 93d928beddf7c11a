/*
 * Binds one section-title row of the test series explore list, showing either a string resource or
 * a date text.
 */
package testseries.explore.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import unnamed.TextBaseBinding

class SectionTitleViewHolder(
    private val context: Context,
    private val binding: TextBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(testSeriesExploreSectionTitle: TestSeriesExploreSectionTitle) {
        // A title of -1 marks a dated section and shows its date. Any other value is treated as a
        // string resource id and resolved through the context.
        binding.enrolledTestTitleTv.text = when (testSeriesExploreSectionTitle.title == -1) {
            true -> testSeriesExploreSectionTitle.date
            false -> context.getString(testSeriesExploreSectionTitle.title)
        }
    }

    companion object {
        private val layoutRes = R.layout.item_test_series_section_title

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): SectionTitleViewHolder {
            val binding: TextBaseBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_test_series_section_title, viewGroup, false)
            return SectionTitleViewHolder(context, binding)
        }

        /**
         * Returns the same layout id that create inflates.
         */
        fun getLayoutRes() = layoutRes
    }
}
