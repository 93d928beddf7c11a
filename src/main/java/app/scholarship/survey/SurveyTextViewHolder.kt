/*
 * Shows a single subtitle line in a survey list. The factory inflates the text item layout through
 * data binding, and bind resolves the item's subtitle resource id to text.
 */
package app.scholarship.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.binding.ScholarshipMoreTextBinding
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.scholarship_module.R

class SurveyTextViewHolder(
    private val binding: ScholarshipMoreTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object SurveyTextViewHolderFactory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SurveyTextViewHolder {
            val binding = DataBindingUtil.inflate<ScholarshipMoreTextBinding>(
                inflater,
                R.layout.scholarship_test_successful_text_item,
                viewGroup,
                false
            )
            return SurveyTextViewHolder(binding)
        }
    }

    fun bind(scholarshipSurveySubtitleItem: ScholarshipSurveySubtitleItem) {
        binding.apply {
            // subtitle is a string resource id, so it must name an existing string or getString
            // throws Resources.NotFoundException.
            successMoreTv.text = itemView.context.getString(scholarshipSurveySubtitleItem.subtitle)
        }
    }

}
