/*
 * Shows a mixed list of subtitle items and questions, choosing a layout for each item type and a
 * view holder for each layout. The layout resource id doubles as the view type, so getItemViewType
 * and onCreateViewHolder must use the same ids. Question rows are bound with the shared view
 * model.
 */
package scholarship.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.scholarship_module.R
import app.scholarship.survey.SurveyQuestionViewHolder
import app.scholarship.survey.SurveyTextViewHolder

class SurveyAdapter(
    private val scholarshipSurveyViewModel: ScholarshipSurveyViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SurveyDiffCallback()) {

    /**
     * Any other item type maps to 0, which onCreateViewHolder does not match, so the !! there
     * throws a NullPointerException.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return when(getItem(position)) {
            is ScholarshipSurveySubtitleItem -> R.layout.scholarship_test_successful_text_item
            is Question -> R.layout.scholarship_test_successful_question_item

           else -> 0
        }
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SurveyTextViewHolder) {
            holder.bind(item as ScholarshipSurveySubtitleItem)
        } else if (holder is SurveyQuestionViewHolder) {
            holder.bind(item as Question, scholarshipSurveyViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.scholarship_test_successful_text_item -> SurveyTextViewHolder.create(inflater, parent)
            R.layout.scholarship_test_successful_question_item -> SurveyQuestionViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
