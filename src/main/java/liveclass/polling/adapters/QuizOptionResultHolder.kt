/*
 * Shows one quiz option in the same row layout and with the same question and result modes as
 * QuizOptionHolder, and posts taps through EventBus. It differs in two ways: the layout's card
 * background, read once at construction, is restored at the start of every bind in both modes, and
 * a tap posts only when the bound option is unchecked, with a copy that keeps the option's own
 * type. The row never changes on a tap; only a later bind with new data changes it.
 */
package liveclass.polling.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.jaltetia.liveclasspolling.R
import com.dornerio.tbapp.models.liveClassPolling.Option
import de.greenrobot.event.EventBus
import kotlin.math.roundToInt

/**
 * Inflates options_type_qstn_item with attachToRoot false, leaving RecyclerView to attach the row.
 */
class QuizOptionResultHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.options_type_qstn_item, parent, false)) {

    // The card background from the layout, restored on every bind
    private val defaultCardBackground =
        itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions).cardBackgroundColor

    // Sends a checked copy of the option over the event bus, only once
    private fun onOptionClick(option: Option, view: View) {
        // The check reads the option captured at bind time, so each tap on a row bound unchecked
        // posts again until the row is rebound with a checked option.
        if (!option.isChecked) {
            EventBus.getDefault().post(
                option.copy(
                    isChecked = true, isForQuestionView = true,
                )
            )
        }
    }

    fun bind(option: Option) {
        // Requires a LayerDrawable with at least two layers, or the cast or getDrawable(1) throws;
        // the result-mode tints go to the second layer.
        val layerDrawable =
            itemView.findViewById<ProgressBar>(R.id.pb_quiz_result).progressDrawable as LayerDrawable
        val progressDrawable =
            layerDrawable.getDrawable(1)

        // Maps "1" to "6" onto A to F, e.g. "5" becomes E; other prompts pass through as they are.
        val prompt = when (option.prompt) {
            "1" -> "A"
            "2" -> "B"
            "3" -> "C"
            "4" -> "D"
            "5" -> "E"
            "6" -> "F"
            else -> option.prompt
        }

        itemView.findViewById<TextView>(R.id.questionOptionTv).text = prompt
        // NaN becomes 0 because roundToInt throws on it; other values round with ties upward, so
        // 49.5 gives 50%.
        val value: Int = if (option.numOfUsersAttended.isNaN()) {
            0
        } else {
            option.numOfUsersAttended.roundToInt()
        }
        itemView.findViewById<ProgressBar>(R.id.pb_quiz_result).progress = value
        itemView.findViewById<TextView>(R.id.tv_stat_mcq).text = "$value%"
        // Hidden first, then set to INVISIBLE or VISIBLE by whichever mode branch runs.
        itemView.findViewById<TextView>(R.id.tv_stat_mcq).visibility = View.GONE
        // Running before the mode check means question mode also starts from the layout
        // background, and a dark_gray background from an earlier null-case bind never carries over
        // to a reused row.
        itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions)
            .setCardBackgroundColor(defaultCardBackground)
        if (option.isForQuestionView) {
            itemView.findViewById<TextView>(R.id.tv_stat_mcq).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.tv_stat_mcqd).visibility = View.INVISIBLE
            // In question mode selection shows only in the stroke: white when checked, dark_gray
            // otherwise.
            if (option.isChecked)
                itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions).strokeColor =
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
            else
                itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions).strokeColor =
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.dark_gray
                    )
        } else {
            itemView.findViewById<TextView>(R.id.tv_stat_mcq).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_stat_mcqd).visibility = View.GONE
            // isCorrectOption is a nullable Boolean: true and false tint the progress layer and
            // stroke green_25cd71 or lipstick, and null uses fade_white with a dark_gray card.
            when (option.isCorrectOption) {
                true -> {
                    progressDrawable.setTint(
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.green_25cd71
                        )
                    )
                    itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions).strokeColor =
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.green_25cd71
                        )
                }
                false -> {
                    progressDrawable.setTint(
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.lipstick
                        )
                    )
                    itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions).strokeColor =
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.lipstick
                        )
                }
                null -> {
                    progressDrawable.setTint(
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.fade_white
                        )
                    )
                    // The card background is set only for null; other cases keep the layout's
                    // background restored at the start of bind.
                    itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions)
                        .setCardBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.color.dark_gray
                            )
                        )

                    itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions).strokeColor =
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.fade_white
                        )

                }
            }
        }
        // Replaced on every bind so the click closes over the current option rather than one from
        // a previous position.
        itemView.setOnClickListener {
            onOptionClick(option, it)
        }
    }
}
