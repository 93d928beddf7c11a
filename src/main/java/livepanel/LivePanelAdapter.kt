/*
 * ListAdapter diffs submitted lists off the main thread with ItemDiff, which passes each check to
 * LivePanelDiffCallback. Every card uses the one LivePanelItemViewHolder, so viewType is ignored.
 * The listener, which may be null, is handed to each bind.
 */
package livepanel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.network.api.LivePanelListener
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import livepanel2.LivePanelItemViewHolder

/**
 * The horizontal row of live test cards; a tap on a card goes to [listener].
 */
class LivePanelAdapter(
    private val listener: LivePanelListener?
) : ListAdapter<LivePanelDataWrapper, LivePanelItemViewHolder>(ItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePanelItemViewHolder {
        return LivePanelItemViewHolder.create(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: LivePanelItemViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /** The cards compare as [LivePanelDiffCallback] compares them. */
    private object ItemDiff : DiffUtil.ItemCallback<LivePanelDataWrapper>() {
        /**
         * A single comparator serves both checks. LivePanelDiffCallback compares Any, so this
         * typed callback adapts it to what ListAdapter needs.
         */
        private val comparator = LivePanelDiffCallback()

        override fun areItemsTheSame(oldItem: LivePanelDataWrapper, newItem: LivePanelDataWrapper) =
            comparator.areItemsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: LivePanelDataWrapper, newItem: LivePanelDataWrapper) =
            comparator.areContentsTheSame(oldItem, newItem)
    }
}
