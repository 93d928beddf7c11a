/*
 * Fills one text card layout either with a landing-screen title or with a numbered single-line
 * card, and turns a click on the card into a Topic sent to the callback given at creation. The
 * same holder serves both kinds, so callers choose bindTitle or bindCard for each row.
 */
package study.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SingleLineCard
import com.dornerio.tbapp.models.galveVan.response.Topic
import unnamed.CardTextBinding

class StudyTopicViewHolder(private val binding: CardTextBinding, private val topicClickCallback: (topic: Topic) -> Unit) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    fun bindTitle(data: LandingScreenTitle) {


        val title = data.title

        binding.titleTv.text = title
        binding.cardView.setOnClickListener {
            onTitleClicked(data, it)
        }
    }


    fun bindCard(data: SingleLineCard, position: Int) {
        // Numbering is one-based: position 0 with title Intro shows "1. Intro".
        val modifiedTitle: String = "${position + 1}. ${data.title}"

        binding.titleTv.text = modifiedTitle

        binding.cardView.setOnClickListener {
            onCardClicked(data, it)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCardClicked(data: SingleLineCard, view: View) {
        topicClickCallback(Topic(title = data.title, position = data.position))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTitleClicked(data: LandingScreenTitle, view: View) {
        // A title has no list position, so -1 marks it, and the title object travels with the
        // Topic.
        topicClickCallback.invoke(Topic(title = data.title, position = -1, landingScreenTitle = data))
    }

    companion object {
        /**
         * The layout id serves as both the adapter view type and the inflated layout.
         */
        val viewType = R.layout.item_single_line_card
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            topicClickCallback: (topic: Topic) -> Unit
        ): StudyTopicViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return StudyTopicViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    viewType,
                    viewGroup,
                    false
                ), topicClickCallback
            )
        }
    }

}
