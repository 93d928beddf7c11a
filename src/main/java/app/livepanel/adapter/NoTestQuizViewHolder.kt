/*
 * Shows an empty-state row whose texts depend on the model's type: the "recommended" type offers
 * adding more exams through a tappable subtitle, and every other type shows a plain no-items
 * message with no tap action.
 */
package app.livepanel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AbstractTitleActionBinding
import app.livepanel.NoTestQuizModel
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.resource_module.R

class NoTestQuizViewHolder(private val binding: AbstractTitleActionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): NoTestQuizViewHolder {
            val binding: AbstractTitleActionBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.ui.R.layout.no_quiz_test_item,
                    viewGroup,
                    false
                )
            return NoTestQuizViewHolder(binding)
        }
    }

    fun bind(
        noTestQuiz: NoTestQuizModel
    ) {
        if (noTestQuiz.type != "recommended") {
            // Holders are recycled, so a listener set while this holder showed a recommended row
            // must be cleared here, or the subtitle would still emit the add-exams action.
            binding.subtitleTv.setOnClickListener(null)
            binding.subtitleTv.text =
                itemView.context.getString(R.string.no_item_available)
            binding.addMoreTv.text =
                itemView.context.getString(R.string.new_content_will_be_added_soon)
        } else {
            binding.subtitleTv.setOnClickListener {
                // The tap is not handled here; it emits a Triple of the tapped view's context, the
                // "LivePanel" source string and START_ADD_EXAMS_ACTIVITY through
                // BaseTestSeriesModule.
                BaseTestSeriesModule.emitTriple(
                    Triple(
                        it.context,
                        "LivePanel",
                        BaseTestSeriesModule.ACTIONS.START_ADD_EXAMS_ACTIVITY
                    )
                )
            }

            binding.subtitleTv.text =
                itemView.context.getString(R.string.add_more_exams)

            binding.addMoreTv.text =
                itemView.context.getString(R.string.recommendation_no_item_subtitle)
        }
    }
}
