/*
 * Shows the "ask your doubt" row, with the user's profile image as its thumbnail. A tap anywhere
 * on the row posts a FeedbackEvent tagged "ask_new_doubt" on the default EventBus, so any
 * registered subscriber handles the action rather than this holder.
 */
package app.doubts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.image.ImageUtils
import com.dornerio.tbapp.doubt.R
import de.greenrobot.event.EventBus
import doubt.ui2.FeedbackEvent
import app.databinding2.AbstractThumbnailBinding

class AskDoubtViewHolder(private val binding: AbstractThumbnailBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
        ): AskDoubtViewHolder {
            val binding = DataBindingUtil.inflate<AbstractThumbnailBinding>(
                inflater, R.layout.ask_your_doubt_layout, viewGroup, false
            )
            return AskDoubtViewHolder(binding)
        }
    }


    /**
     * The View argument is ignored; the signature only lets this function be passed as a click
     * listener by reference in bind.
     */
    private fun onAskClick(v: View) {
        EventBus.getDefault().post(
            FeedbackEvent(
                "ask_new_doubt"
            )
        )
    }

    /**
     * The listener is reassigned on each bind, so a recycled holder keeps a single click handler.
     */
    fun bind() {
        binding.root.setOnClickListener(::onAskClick)
        ImageUtils.loadWithPlaceholder(
            binding.thumbnailView.context,
            binding.thumbnailView,
            AppPreferences.getProfileImageURL()
        )
    }
}
