/*
 * Inflates the exam_pass_video_test_item layout into a StatsTextBinding and wraps it as a
 * RecyclerView view holder. create builds the holder without attaching its view to the parent.
 * bind copies an ExamPassesPromotion's testCount into subtitleText and its courseCount into
 * titleText.
 */
package app.selvotro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.StatsTextBinding
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesPromotion

class ExamPassesPromotionViewHolder(private val mDataBinding: StatsTextBinding) : RecyclerView.ViewHolder(mDataBinding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ExamPassesPromotionViewHolder {
            // attachToRoot is false, which leaves adding the row view to its parent to the
            // RecyclerView.
            val mDataBinding = DataBindingUtil.inflate<StatsTextBinding>(
                    inflater, com.dornerio.tbapp.R.layout.exam_pass_video_test_item, viewGroup, false)
            return ExamPassesPromotionViewHolder(mDataBinding)
        }
    }
    fun bind(examPassesPromotion: ExamPassesPromotion) {
        mDataBinding.subtitleText.text = examPassesPromotion.testCount
        mDataBinding.titleText.text = examPassesPromotion.courseCount
    }
}
