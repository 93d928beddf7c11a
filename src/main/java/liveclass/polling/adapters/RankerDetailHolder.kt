/*
 * Fills a detailed top-leaderboard row from a Ranker with the same fields, avatar fallback, badge
 * coloring and size rules as RankerCompactHolder, using the ItemClassTopLeaderboardBinding layout.
 * The compact flag, fixed at construction, only changes the avatar size.
 */
package liveclass.polling.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.NumberFormatUtils
import app.core.dpToPx
import app.toast.loadDrawable
import app.toast.loadImage
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.resource_module.R
import databinding.ItemClassTopLeaderboardBinding as RankerDetailBinding

class RankerDetailHolder(val binding: RankerDetailBinding, ctx: Context, private val compact: Boolean) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(ranker: Ranker) {

        binding.tvName.text = ranker.name
        // The time comes from ranker.at through toInt and NumberFormatUtils.toSeconds, shown with
        // " Sec/Q".
        binding.tvTimePerQuestion.text = "${NumberFormatUtils.toSeconds(ranker.at.toInt())} Sec/Q"
        binding.tvRank.text = ranker.rank.toString()
        binding.tvCorrectCount.text = "${ranker.cc} Qs Correct"

        // A non-null image loads as a circle-cropped URL; null loads default_user_dp, or nothing
        // if that drawable cannot be resolved.
        if (ranker.image != null) {
            ranker.image?.let {
                binding.ivRanker.loadImage(it, imageOptions = RequestOptions().circleCrop())
            }
        } else {
            ContextCompat.getDrawable(binding.ivRanker.context, R.drawable.default_user_dp)
                ?.let { binding.ivRanker.loadDrawable(it) }
        }
        (binding.tvRank.background as GradientDrawable).setColor(
            ContextCompat.getColor(binding.tvRank.context, ranker.badgeColor)
        )

        // In compact mode only the big image is resized, to a smaller size
        if (ranker.showBigImageForRanker) {
            // Example: with compact false a big-image ranker gets an 88dp square avatar and any
            // other gets 68dp; with compact true only the big image is set, to 50dp. requestLayout
            // applies the edited layoutParams.
            if (!compact) {
                binding.ivRanker.layoutParams.height = 88.dpToPx()
                binding.ivRanker.layoutParams.width = 88.dpToPx()
                binding.ivRanker.requestLayout()
            } else {
                binding.ivRanker.layoutParams.height = 50.dpToPx()
                binding.ivRanker.layoutParams.width = 50.dpToPx()
                binding.ivRanker.requestLayout()
            }
        } else {
            if (!compact) {
                binding.ivRanker.layoutParams.height = 68.dpToPx()
                binding.ivRanker.layoutParams.width = 68.dpToPx()
                binding.ivRanker.requestLayout()
            }

        }

    }
}
