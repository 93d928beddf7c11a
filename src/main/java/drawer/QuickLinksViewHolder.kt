/*
 * Shows a drawer row that holds its own vertical list of quick links, and forwards a tapped link's
 * url to the drawer's onUrlClick.
 */
package drawer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.QuickLinksBinding
import app.home.list.QuickLinkAdapter
import com.dornerio.tbapp.android.models.DrawerListItemData

class QuickLinksViewHolder(
    private val binding: QuickLinksBinding,
    val itemClickListener: DrawerAdapter.ItemClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each bind builds a new layout manager and a new QuickLinkAdapter for the row's links.
     */
    fun bind(data: DrawerListItemData) {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)

        // The quick-links row must carry a non-null list, because !! throws otherwise.
        val quickLinksList = data.quickLinksList!!

        val adapter = QuickLinkAdapter(quickLinksList, object : QuickLinkAdapter.OnItemClickListener {
            override fun onItemClick(url: String) {
                itemClickListener.onUrlClick(url);
            }
        })
        recyclerView.adapter = adapter
    }
}
