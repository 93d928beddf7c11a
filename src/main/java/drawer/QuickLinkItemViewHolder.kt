/*
 * Shows one quick link's title, and when its row container is tapped, passes the link's url to the
 * QuickLinkAdapter listener given at construction.
 */
package drawer

import androidx.recyclerview.widget.RecyclerView
import app.databinding5.QuickLinkItemBinding
import app.home.list.QuickLinkAdapter
import com.dornerio.tbapp.models.dashboard.hamburger.QuickLink
import android.view.View

class QuickLinkItemViewHolder(
    private val binding: QuickLinkItemBinding,
    private val itemClickListener: QuickLinkAdapter.OnItemClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun setClickListener(view: View, data: QuickLink) {
            view.setOnClickListener { itemClickListener.onItemClick(data.url) }
        }

        /**
         * Replaces the click listener on each bind so that recycled rows report their current
         * link.
         */
        fun bind(data: QuickLink) {
            binding.label.text = data.title
            setClickListener(binding.rlRowContainer, data)
        }
    }
