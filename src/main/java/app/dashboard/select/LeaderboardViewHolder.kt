/*
 * Fills one leaderboard card from a ClassLeaderboardItemDetails: name and score text, a medal icon
 * for ranks 1 to 3, an avatar loaded from a URL or a placeholder, the padded rank, and colours.
 * The Factory inflates the card through data binding, and bind then fills that holder for each
 * item it is given. Because a holder is reused for many items, bind sets visibility, image and
 * every colour on each call rather than only when they differ from the layout defaults. Row
 * colours come from either the current-user highlight or the theme stored in AppPreferences.
 */
package app.dashboard.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ProfileCardBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import app.image.ImageUtils

class LeaderboardViewHolder(
        private val binding: ProfileCardBinding
) :
        RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        /**
         * Layout that create inflates into a ProfileCardBinding.
         */
        val layoutId: Int = R.layout.item_select_dashboard_leaderboard_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): LeaderboardViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view to the parent
            // itself.
            val binding: ProfileCardBinding =
                    DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return LeaderboardViewHolder(binding)
        }
    }

    // Pads short ranks so they line up with longer ones
    private fun String.padRank(): String {
        // Worked values: "7" becomes "    7" with four leading spaces, "12" becomes "  12 " with
        // two spaces before and one after, and "123" or any longer string comes back unchanged.
        return when (this.length) {
            1 -> "    $this"
            2 -> "  $this "
            else -> {
                this
            }
        }
    }

    private fun applyThemeColors() {
        // Theme value 0 gives a white background with black name and score; any other value
        // inverts this to a black background with white text. The rank text colour is not set
        // here; bind sets it before calling this.
        if (AppPreferences.getTheme() == 0) {
            binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.white
                    )
            )
            binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.black
                    )
            )
            binding.badgeText.setTextColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.black
                    )
            )
        } else {
            binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.black
                    )
            )
            binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.white
                    )
            )
            binding.badgeText.setTextColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.white
                    )
            )
        }
    }

    fun bind(item: ClassLeaderboardItemDetails) {
        binding.subtitleText.text = item.name
        binding.badgeText.text = item.score
        // The "NA" check comes first so that toInt is never reached for that value. Rank 0 and
        // ranks above 3 fall to the last branch and hide the icon. INVISIBLE keeps the icon's
        // space in the layout, whereas GONE would remove it.
        when {
            item.rank == "NA" -> binding.iconImage.visibility = View.INVISIBLE
            (item.rank.toInt() < 4) && (item.rank.toInt() != 0) -> {
                // Rank 1 gets gold and 2 gets silver; the remaining case here can only be 3, which
                // gets bronze.
                if (item.rank.toInt() == 1) {
                    binding.iconImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_gold_medal_leaderboard
                            )
                    )
                } else if (item.rank.toInt() == 2) {
                    binding.iconImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_silver_medal
                            )
                    )
                } else {
                    binding.iconImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_bronze_medal
                            )
                    )
                }
                // The icon is made visible again here because a reused holder may have hidden it
                // during an earlier bind.
                binding.iconImage.visibility = View.VISIBLE
            }
            else -> binding.iconImage.visibility = View.INVISIBLE
        }


        // A null or empty URL shows the bundled profile drawable. Any other value is passed
        // through ImageUtils.normalizeUrl before loadImageInto draws it into the avatar view.
        if (item.imageUrl.isNullOrEmpty()) {
            binding.avatarImage.setImageResource(
                    com.dornerio.tbapp.resource_module.R.drawable.ic_profile_image
            )
        } else {
            with(ImageUtils) {
                loadImageInto(
                        itemView.context,
                        binding.avatarImage,
                        normalizeUrl(item.imageUrl)
                )
            }
        }


        // "NA" is displayed as it is; a rank such as "3" is displayed as "    3" by padRank.
        binding.titleText.text = when (item.rank) {
            "NA" -> item.rank
            else -> item.rank.padRank()
        }

        // The current user's row gets an indigo background with white name, score and rank. Other
        // rows get a blue_grey rank, and applyThemeColors sets their background and remaining
        // text. Both branches set all of these colours so that a reused holder does not keep the
        // highlight.
        if (item.myStats) {
            binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.indigo
                    )
            )
            binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.white
                    )
            )
            binding.badgeText.setTextColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.white
                    )
            )
            binding.titleText.setTextColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.white
                    )
            )
        } else {
            binding.titleText.setTextColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.blue_grey
                    )
            )

            applyThemeColors()
        }
    }
}
