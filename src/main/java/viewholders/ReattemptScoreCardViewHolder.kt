/*
 * Fills a six-card score grid with the user's accuracy and speed beside their targets, then tints
 * the cards by stage. Accuracy uses textOne and cards one to three; speed uses textFour and cards
 * four to six. Each stage from 0 to 3 paints a different number of cards green, orange or red. The
 * layout's own background colors for cards two, three, five and six are captured when the holder
 * is built, so later binds can restore them on recycled rows. bind writes the texts before the
 * colors.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import app.databinding5.CardGridBinding
import java.util.Locale
import kotlin.math.roundToInt

class ReattemptScoreCardViewHolder(
    private val binding: CardGridBinding,
    fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These are read in the initializer, before any bind, so they hold the layout colors. Reading
     * them after a bind would capture a stage tint instead.
     */
    private val defaultCardTwoColor = binding.cardTwo.cardBackgroundColor
    private val defaultCardThreeColor = binding.cardThree.cardBackgroundColor
    private val defaultCardFiveColor = binding.cardFive.cardBackgroundColor
    private val defaultCardSixColor = binding.cardSix.cardBackgroundColor

    fun bind(data: ReattemptScore) {
        bindMetrics(data)
        bindStageColors(data)
    }

    private fun bindStageColors(score: ReattemptScore) {
        // Accuracy stages: 0 and 3 paint textOne and cards one to three green. Stage 2 paints
        // textOne and cards one and two orange and restores card three. Stage 1 paints textOne and
        // card one red and restores cards two and three. A stage outside 0 to 3 matches no branch,
        // so the row keeps whatever colors were last applied.
        when (score.score.accuracyStage) {
            // Stage 0 produces exactly the same colors as stage 3.
            0 -> {
                binding.textOne.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardThree.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardTwo.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardOne.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
            }

            // Cards not colored by the current stage go back to their layout color, so a reused
            // holder does not keep card colors from an earlier item.
            1 -> {
                binding.cardTwo.setCardBackgroundColor(defaultCardTwoColor)
                binding.cardThree.setCardBackgroundColor(defaultCardThreeColor)
                binding.textOne.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pale_red
                    )
                )
                binding.cardOne.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pale_red
                    )
                )
            }

            2 -> {
                // For example, a recycled row that goes from stage 3 to stage 2 turns card three
                // from green back to its layout color.
                binding.cardThree.setCardBackgroundColor(defaultCardThreeColor)
                binding.textOne.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pumpkin_orange
                    )
                )
                binding.cardTwo.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pumpkin_orange
                    )
                )
                binding.cardOne.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pumpkin_orange
                    )
                )
            }

            3 -> {
                binding.textOne.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardThree.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardTwo.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardOne.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
            }
        }
        // Speed stages mirror the accuracy ones, applied to textFour and cards four to six. Stage
        // 0 and stage 3 paint green, stage 2 paints orange and stage 1 paints red. Any other value
        // leaves the earlier colors in place.
        when (score.score.speedStage) {
            0 -> {
                binding.textFour.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardSix.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardFive.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardFour.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
            }

            1 -> {
                // Stage 1 tints only card four, so cards five and six are first restored to their
                // layout colors.
                binding.cardFive.setCardBackgroundColor(defaultCardFiveColor)
                binding.cardSix.setCardBackgroundColor(defaultCardSixColor)
                binding.textFour.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pale_red
                    )
                )
                binding.cardFour.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pale_red
                    )
                )
            }

            2 -> {
                // Stage 2 tints cards four and five, so only card six is restored.
                binding.cardSix.setCardBackgroundColor(defaultCardSixColor)
                binding.textFour.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pumpkin_orange
                    )
                )
                binding.cardFive.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pumpkin_orange
                    )
                )
                binding.cardFour.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pumpkin_orange
                    )
                )
            }

            3 -> {
                binding.textFour.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardSix.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardFive.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
                binding.cardFour.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.algae_green
                    )
                )
            }
        }
    }

    private fun bindMetrics(score: ReattemptScore) {
        binding.textThree.text = "Your Accuracy"
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device language, so 72.5
        // becomes "72.50%".
        binding.textOne.text = String.format(
            Locale.ENGLISH,
            "%.2f",
            score.score.accuracy
        ) + "%"
        binding.textSix.text = "Your Speed"
        binding.textFour.text = formatSpeed(score.score.speed)

        // The target accuracy is formatted the same way into textTwo, next to the user's value in
        // textOne.
        binding.textTwo.text = String.format(
            Locale.ENGLISH,
            "%.2f",
            score.score.targetAccuracy
        ) + "%"
        // The target speed also goes through formatSpeed, so both speed values follow the same
        // unit rule.
        binding.textFive.text =
            formatSpeed(score.score.targetSpeed)
    }

    // Seconds per question; above a minute shown in minutes rounded to two decimals
    private fun formatSpeed(score: Float): String {
        // The float is truncated first, so 45.9 shows as "45 Sec/Q". Exactly 60 stays in seconds,
        // because only values above 60 switch to minutes.
        var text = "${score.toInt()} Sec/Q"
        if (score.toInt() > 60) {
            // For example, 61 s gives 61 / 60 = 1.0167, which times 100 rounds to 102, giving
            // "1.02 Min/Q". 90 s gives "1.5 Min/Q" and 120 s gives "2.0 Min/Q", because
            // Double.toString drops trailing zeros but keeps one decimal place.
            text = (((score.toInt() / 60.0).toFloat() * 100).roundToInt() / 100.0).toString() + " Min/Q"
        }

        return text
    }

    companion object Factory {
        private val LAYOUT = R.layout.item_reattempt_score_card

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): ReattemptScoreCardViewHolder {
            // The view is inflated unattached; the RecyclerView attaches it.
            val binding: CardGridBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            // create takes the FragmentManager only to hand it to the constructor.
            return ReattemptScoreCardViewHolder(binding, fragmentManager)
        }

        fun getLayoutRes(): Int = LAYOUT

        /** The layout id, which the adapter and decoration use as this row's view type. */
        val layoutRes: Int
            /**
             * The JvmName avoids a JVM signature clash with getLayoutRes().
             */
            @JvmName("layoutResId") get() = LAYOUT
    }
}
