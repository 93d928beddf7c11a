/*
 * Feeds a RecyclerView from a ListAdapter diffed by CourseOverviewDiffCallback. Items of any type
 * are accepted, but only ResourceEntityModel gets a row, which is created and bound through
 * ResourceViewHolder's static view type and factory.
 */
package resources

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import courseoverview.CourseOverviewDiffCallback
import app.obriza.ResourceViewHolder

class ResourceAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(CourseOverviewDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Items other than ResourceEntityModel map to type 0. onCreateViewHolder returns no holder
        // for it unless it equals ResourceViewHolder's type, so the list is expected to hold only
        // ResourceEntityModel items.
        return when(item) {
            is ResourceEntityModel -> ResourceViewHolder.viewType()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (holder) {
            is ResourceViewHolder -> holder.bind(getItem(position) as ResourceEntityModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val returnHolder = when (viewType) {

            ResourceViewHolder.viewType() -> ResourceViewHolder.create(
                parent.context,
                layoutInflater,
                parent
            )

            else -> {
                null
            }
        }
        return returnHolder!!
    }

}
