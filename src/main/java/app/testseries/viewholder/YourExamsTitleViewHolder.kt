/*
 * Shows a section heading taken from a string resource id on the model, with a view-all control
 * that asks BaseTestSeriesModule to open the suggested tests screen.
 */
package app.testseries.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import unnamed.ExamsTitleBaseBinding

class YourExamsTitleViewHolder(private val binding: ExamsTitleBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(sectionTitle: YourExamsSectionTitleViewAllViewType) {
        // title holds a resource id, so it is resolved through the view's context.
        binding.tvTitle.text = binding.root.context.getString(sectionTitle.title)
        binding.viewAll.setOnClickListener { onSuggestedTestClicked() }
    }

    private fun onSuggestedTestClicked() {
        // Sends an empty string where card taps send a test series id.
        BaseTestSeriesModule.emitTriple(
            Triple(itemView.context, "", BaseTestSeriesModule.ACTIONS.START_SUGGESTED_TEST_ACTIVITY)
        )
    }

    companion object FACTORY {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): YourExamsTitleViewHolder {
            // Inflated without attaching, because RecyclerView adds the row itself.
            return YourExamsTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_your_exams_title, viewGroup, false,
                ),
            )
        }
    }
}
