/*
 * Builds a data-bound list row for a course resource model. On tap, the row passes the context,
 * the model and a start-activity action to LegacyHolderModule. Rows are made through the companion
 * factory, which inflates the layout without attaching it to the parent.
 */
package app.obriza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.obriza.binding.ResourceItemBinding
import com.dornerio.legacy_layouts.LegacyHolderModule
import com.dornerio.legacy_layouts.R
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel

class ResourceViewHolder(
    private val context: Context,
    private val binding: ResourceItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: ResourceEntityModel) {
        binding.bind(model)
        // Each bind sets a new listener in place of the old one, so a recycled row opens the model
        // it currently shows.
        binding.root.setOnClickListener {
            LegacyHolderModule.initLegacyChannel(
                Triple(
                    context,
                    model,
                    LegacyHolderModule.ACTIONS.START_ACTIVITY_FOR_RESOURCES
                )
            )
        }
    }

    companion object ResourceViewHolderFactory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ResourceViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding = DataBindingUtil.inflate<ResourceItemBinding>(
                inflater, layoutRes, parent, false
            )
            return ResourceViewHolder(context, binding)
        }

        val layoutRes = R.layout.item_select_dashboard_course_resources

        /** The layout id doubles as the adapter's view type for resource rows. */
        fun viewType(): Int = layoutRes
    }
}
