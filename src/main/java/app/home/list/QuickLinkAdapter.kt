/*
 * Feeds a list of quick links into a RecyclerView: each row is inflated from a view binding and
 * wrapped in a QuickLinkItemViewHolder that gets the shared click listener, and binding hands it
 * the link at that position.
 */
package app.home.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.QuickLinkItemBinding
import com.dornerio.tbapp.models.dashboard.hamburger.QuickLink
import drawer.QuickLinkItemViewHolder

class QuickLinkAdapter(private val links: ArrayList<QuickLink>, private val clickListener: OnItemClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return links.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: QuickLinkItemBinding = QuickLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.let {
            return QuickLinkItemViewHolder(it, clickListener)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuickLinkItemViewHolder).bind(links[position])
    }

    /**
     * Passed through to every view holder; receives a string key for the clicked link.
     */
    interface OnItemClickListener {
        fun onItemClick(key: String)
    }
}
