/*
 * Wraps the exam_pass_title_item layout, inflated as a PassBinding, in a RecyclerView view holder
 * whose bind fills the description text from an ExamPassesTitleHeader. The strings come from the
 * resource module's R, while the layout comes from com.dornerio.tbapp.R.
 */
package app.selvotro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.PassBinding
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesTitleHeader
import com.dornerio.tbapp.resource_module.R

class ExamPassesTitleHeaderViewHolder(private val mDataBinding: PassBinding) : RecyclerView.ViewHolder(mDataBinding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ExamPassesTitleHeaderViewHolder {
            val mDataBinding =
                DataBindingUtil.inflate<PassBinding>(
                    inflater, com.dornerio.tbapp.R.layout.exam_pass_title_item, viewGroup, false
                )
            return ExamPassesTitleHeaderViewHolder(mDataBinding)
        }
    }

    /**
     * When the student count is null or empty, the generic pass description string is shown.
     * Otherwise the text is built as count, then the selections_in string, then the exam title,
     * then the ending string, joined with no added spaces, so any spacing has to come from the
     * string resources themselves.
     */
    fun bind(examTestbookPassHeader: ExamPassesTitleHeader) {
        if (examTestbookPassHeader.tbPassStudentCount.isNullOrEmpty())
            mDataBinding.description.setText(itemView.context.getString(R.string.testbook_pass_description))
        else
            mDataBinding.description.setText(
                examTestbookPassHeader.tbPassStudentCount +
                        itemView.context.getString(R.string.selections_in) +
                        examTestbookPassHeader.tbPassExamTitle +
                        itemView.context.getString(R.string.testbook_pass_description_ending_text)
            )
    }
}
