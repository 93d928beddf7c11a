/*
 * Shows one answer option of a live poll question in a RecyclerView row and turns taps into
 * EventBus events. bind picks one of two looks from option.isForQuestionView: question mode hides
 * both stat labels and marks selection only through the card stroke, while result mode shows the
 * rounded percentage and colors the progress layer and stroke by isCorrectOption. The only state
 * kept between binds is the layout's card background, read once at construction. A tap never
 * changes the row itself; it posts a checked copy of the bound option, so the row changes only
 * when bind is called again.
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
 * Inflates the row with attachToRoot false, since RecyclerView attaches item views itself.
 */
class QuizOptionHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.options_type_qstn_item, parent, false)) {

    // Card background from the layout, restored before each result-mode bind
    private val defaultCardBackground =
        itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions).cardBackgroundColor

    // Sends a checked copy of the option over the event bus
    private fun onOptionClick(option: Option, view: View) {
        // A new copy is posted on every tap, even when the option is already checked; the copy's
        // type is forced to "mamcq" and the bound option object stays as it was.
        EventBus.getDefault().post(
            option.copy(
                isChecked = true, isForQuestionView = true,
                type = "mamcq"
            )
        )
    }

    fun bind(option: Option) {
        // The progress bar's drawable must be a LayerDrawable with at least two layers, or the
        // cast or getDrawable(1) throws; the result-mode tints go to that second layer.
        val layerDrawable =
            itemView.findViewById<ProgressBar>(R.id.pb_quiz_result).progressDrawable as LayerDrawable
        val progressDrawable =
            layerDrawable.getDrawable(1)

        // Prompts "1" to "6" become letters, e.g. "3" shows as C; any other prompt, such as "7" or
        // "B", is shown unchanged.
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
        // roundToInt throws on NaN, so NaN becomes 0; other values round with ties upward, e.g.
        // 33.5 shows 34% and 66.4 shows 66%.
        val value: Int = if (option.numOfUsersAttended.isNaN()) {
            0
        } else {
            option.numOfUsersAttended.roundToInt()
        }
        // ProgressBar keeps progress within its range, so a value above the bar's maximum fills it
        // while the label still shows the full number.
        itemView.findViewById<ProgressBar>(R.id.pb_quiz_result).progress = value
        itemView.findViewById<TextView>(R.id.tv_stat_mcq).text = "$value%"
        // Both branches below overwrite this visibility, INVISIBLE in question mode and VISIBLE in
        // result mode.
        itemView.findViewById<TextView>(R.id.tv_stat_mcq).visibility = View.GONE
        if (option.isForQuestionView) {
            // INVISIBLE keeps the labels' space in the layout, so the text area does not collapse
            // in question mode.
            itemView.findViewById<TextView>(R.id.tv_stat_mcq).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.tv_stat_mcqd).visibility = View.INVISIBLE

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
            // Holders are reused across positions, so this undoes a dark_gray background left by
            // an earlier null-case bind.
            itemView.findViewById<MaterialCardView>(R.id.mcv_QuizOptions)
                .setCardBackgroundColor(defaultCardBackground)
            // isCorrectOption is a nullable Boolean, so three cases are handled: green_25cd71 for
            // true, lipstick for false and fade_white for null, each applied to both the progress
            // layer and the stroke.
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
                    // Only the null case sets a dark gray card background; the other cases keep
                    // the layout's background restored above.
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
        // Set anew on each bind, so the listener holds this bind's option and a reused row never
        // posts the option it showed before.
        itemView.setOnClickListener {
            onOptionClick(option, it)
        }
    }
}
