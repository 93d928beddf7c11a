/*
 * RecyclerView view holder for a LandingScreenTitlewithSubtitle that shows the title and, only
 * when present, the subtitle. The companion's create inflates the item layout with data binding;
 * bind then fills both text views and toggles the second one's visibility per item.
 */
package study.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitlewithSubtitle
import unnamed.TwoTextBinding

class SubtitleTitleViewHolder(private val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: LandingScreenTitlewithSubtitle) {
        // The item's title goes into subtitleTv, and its subtitle into titleTv.
        binding.subtitleTv.text = data.title

        // Visibility is set in both branches because a recycled holder may still have titleTv GONE
        // from an earlier item with an empty subtitle.
        if (data.subtitle.isEmpty()) {
            binding.titleTv.visibility = View.GONE
        } else {
            binding.titleTv.visibility = View.VISIBLE
            binding.titleTv.text = data.subtitle
        }
    }

    companion object {
        val layoutRes: Int
            get() = R.layout.item_chapter_screen_title_with_subtitle

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubtitleTitleViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself.
            val binding: TwoTextBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return SubtitleTitleViewHolder(binding)
        }
    }
}
