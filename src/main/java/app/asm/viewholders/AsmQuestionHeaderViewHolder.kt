/*
 * Binds one question header row in a RecyclerView: a numbered subtitle, a star icon showing
 * whether the question is marked, and tap handlers that report to an optional QuestionListener.
 * Taps on the badge or value ask the listener for the question's instructions. Taps on the icon or
 * title flip the item's isMarked flag in place and update the star at once. They then pass the new
 * state to onAnswerSubmitted. Because the flag lives on the shared item object, a later rebind of
 * the same item shows the toggled state.
 */
package app.asm.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.HeaderBaseBinding
import app.image.ThemeUtils
import app.image.ToastUtils
import app.image.onClick
import app.test.QuestionListener
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.test.R

class AsmQuestionHeaderViewHolder(val binding: HeaderBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ASMTestQuestionHeader, listener: QuestionListener?) {
        // The subtitle is the localized word plus the number, so questionNumber 7 gives "<question
        // string> 7".
        binding.headerSubtitle.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.question) + " " + item.questionNumber
        // Both branches set the icon because holders are recycled; without the else, a reused
        // holder would keep the previous item's full star.
        if (item.isMarked) {
            binding.headerIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.test_analysis_rating_bar_star_full)
        } else {
            // The unmarked star is looked up from a theme attribute, so its drawable follows the
            // current theme; the marked star is a fixed drawable.
            binding.headerIcon.setImageResource(
                ThemeUtils.getResourceIdFromAttr(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.ic_star
                )
            )
        }

        // The listeners are set again on every bind so that they capture the current item; a null
        // listener turns these taps into no-ops.
        binding.headerBadge.onClick {
            listener?.onInstructionSelected(item.questionId)
        }

        binding.headerValue.onClick {
            listener?.onInstructionSelected(item.questionId)
        }


        // The icon is updated here directly rather than through an adapter rebind, so the star
        // changes without redrawing the row. A toast shows only when marking, not when unmarking.
        binding.headerIcon.onClick {
            item.isMarked = !item.isMarked
            if (item.isMarked) {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mark_for_review)
                )
                binding.headerIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.test_analysis_rating_bar_star_full)
            } else {
                binding.headerIcon.setImageResource(
                    ThemeUtils.getResourceIdFromAttr(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.ic_star
                    )
                )
            }
            // This is called after the flag flips, so it receives the new isMarked value along
            // with the question's existing attempted option and section number.
            listener?.onAnswerSubmitted(
                item.formattedCurrentQuestion,
                item.questionId,
                item.isMarked,
                item.attemptedOption,
                item.sectionNumber
            )
        }

        // The title tap repeats the icon tap logic line for line, so a change to one handler must
        // be copied to the other.
        binding.headerTitle.onClick {
            item.isMarked = !item.isMarked
            if (item.isMarked) {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mark_for_review)
                )
                binding.headerIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.test_analysis_rating_bar_star_full)
            } else {
                binding.headerIcon.setImageResource(
                    ThemeUtils.getResourceIdFromAttr(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.ic_star
                    )
                )
            }
            listener?.onAnswerSubmitted(
                item.formattedCurrentQuestion,
                item.questionId,
                item.isMarked,
                item.attemptedOption,
                item.sectionNumber
            )
        }
    }

    companion object Factory {
        val layoutId = R.layout.asm_test_question_header
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AsmQuestionHeaderViewHolder {
            // The layout is inflated with attachToParent false; RecyclerView attaches the item
            // view itself.
            val binding: HeaderBaseBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return AsmQuestionHeaderViewHolder(binding)
        }
    }
}
