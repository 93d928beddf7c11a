/*
 * Binds a live panel section heading: its title string, plus a tag and a subtitle that differ for
 * QUIZ sections. It also wires two view-all controls, both of which open LivePanelActivity through
 * startFromQuiz with the showAll flag given at creation.
 */
package livepanel2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.LivePanelBinding2
import app.image.setDebouncedClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.livePanel.LivePanelActivity
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType

class SectionTitleViewHolder constructor(private val binding: LivePanelBinding2, val showAll: Boolean) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured at construction from the freshly inflated layout, before any bind changes it, so
     * non-quiz binds can restore the layout's own tag text after a quiz bind.
     */
    private val defaultLiveTagText: CharSequence =
        binding.header.findViewById<TextView>(R.id.live_tag_tv).text

    companion object ViewHolderFactory {
        /**
         * showAll defaults to false and stays fixed for the holder's lifetime because it is a
         * constructor value.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            showAll: Boolean = false
        ) = SectionTitleViewHolder(
            DataBindingUtil.inflate(
                inflater,
                R.layout.item_live_test_section_heading,
                viewGroup,
                false
            ),
            showAll
        )
    }

    fun bind(livePanelSectionTitleViewType: LivePanelSectionTitleViewType) {
        with(binding) {
            sectionHeader.text = root.context.getString(livePanelSectionTitleViewType.title)

            // Quiz sections change the tag to "LIVE QUIZ" and hide the subtitle. The tag text and
            // the visibility are set on each bind so recycled holders are reset.
            if (livePanelSectionTitleViewType.screen == "QUIZ") {
                header.findViewById<TextView>(R.id.live_tag_tv).text = "LIVE QUIZ"
                binding.subtitle.visibility = View.GONE
            } else {
                header.findViewById<TextView>(R.id.live_tag_tv).text = defaultLiveTagText
                binding.subtitle.visibility = View.VISIBLE
            }

            // Listeners are replaced on each bind, and both targets behave the same.
            viewAllIcon.setDebouncedClickListener {
                LivePanelActivity.startFromQuiz(itemView.context, showAll)
            }
            viewAll.setDebouncedClickListener {
                LivePanelActivity.startFromQuiz(itemView.context, showAll)
            }
        }
    }
}
