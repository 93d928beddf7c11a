/*
 * Feeds a mixed list of story and banner items to a RecyclerView and diffs updates with
 * MixedItemDiffCallback. Each item's class maps to its holder's layout id, which serves as the
 * view type. onCreateViewHolder turns that id back into a holder, and onBindViewHolder chooses the
 * binding by holder class. Only story cards receive the shared view model.
 */
package syrilin.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home2.MixedItemDiffCallback
import app.home2.SyriLinSharedViewModel
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories
import ui.banner.SuperBannerViewHolder

class SuccessStoriesAdapter(
    private val viewModel: SyriLinSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    MixedItemDiffCallback()
) {

    /**
     * Widened to public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is StudentStories -> {
                StorySuccessViewHolder.getLayoutRes()
            }
            is AppBanner -> {
                SuperBannerViewHolder.layoutId
            }
            else -> {
                // Any other item class yields 0, while onCreateViewHolder builds holders only for
                // the two layout ids above.
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is StorySuccessViewHolder) {
            holder.bind(item as StudentStories, viewModel)
        } else if (holder is SuperBannerViewHolder) {
            holder.bind(item as AppBanner)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder? = null

        // The view type is compared against the same layout ids getItemViewType returns, so both
        // methods must use matching values.
        if (viewType == StorySuccessViewHolder.getLayoutRes()) {
            holder = StorySuccessViewHolder.create(inflater, parent)
        } else if (viewType == SuperBannerViewHolder.layoutId) {
            holder = SuperBannerViewHolder.create(inflater, parent)
        }
        return holder!!
    }
}
