/*
 * Binds one success-story card. It fills the name, rank and exam text from a StudentStories item
 * and loads its image through ImageUtils. A tap publishes the promo video id to the shared view
 * model's mutableTextLiveData, for an observer elsewhere to act on. The companion inflates the
 * card layout, and SuccessStoriesAdapter also uses that layout id as the card's view type.
 */
package syrilin.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.YouTubeIdExtractor
import app.databinding.AbstractStatCardBinding
import app.home2.SyriLinSharedViewModel
import app.image.ImageUtils
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories
import com.dornerio.tbapp.tb_super.R

class StorySuccessViewHolder(private val binding: AbstractStatCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: StudentStories, viewModel: SyriLinSharedViewModel) {

        binding.apply {
            valueText.text = item.name
            secondaryText.text = item.rank
            primaryText.text = item.examName

            // The listener is replaced on each bind, so a recycled card responds for its current
            // item only.
            root.setOnClickListener {
                // Publish the promo video id only when one could be taken from the link
                item.promoVideo?.let {
                    val videoId = YouTubeIdExtractor().extractVideoId(it)
                    if(!videoId.isNullOrEmpty()) {
                        // Setting value must happen on the main thread, where click callbacks
                        // already run; an id equal to the last one is still delivered again.
                        viewModel.mutableTextLiveData.value = videoId
                    }
                }
            }
            ImageUtils.loadWithPlaceholder(
                root.context,
                userIv,
                ImageUtils.normalizeUrl(item.image)
            )
        }
    }

    companion object StorySuccessViewHolderFactory {

        private val layoutRes = R.layout.layout_super_success_stories_card

        fun getLayoutRes(): Int {
            return layoutRes
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): StorySuccessViewHolder {
            val binding =
                DataBindingUtil.inflate<AbstractStatCardBinding>(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )
            return StorySuccessViewHolder(binding)
        }
    }
}
