/*
 * Shows a mixed list of ResourceUrl, RatingNotes, VelviRaResponse and ExternalResource items in a
 * RecyclerView. getItemViewType turns each item's class into a layout id, onCreateViewHolder turns
 * that id back into the matching holder, and onBindViewHolder casts the item to the type that
 * holder expects. The PDF, rating and external holders all get the one Listener passed to the
 * constructor, while the VelviRa holder gets a fixed label.
 */
package drariro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.VelviRaViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

class DrariRoAdapter(
    private val listener: Listener
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    interface Listener {
        fun onPdfSelected(resourceUrl: ResourceUrl)
        fun onExternalSelected(resource: ExternalResource)
    }

    /**
     * Widened to public so callers outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)

    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can switch on the
     * same ids; an item of any other class yields 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)
        return when {
            item is ResourceUrl -> R.layout.item_study_notes_module_pdf_download
            item is RatingNotes -> R.layout.item_study_notes_rating
            item is VelviRaResponse -> com.dornerio.tbapp.select.R.layout.item_demo_module
            item is ExternalResource -> ExternalResourceViewHolder.layoutRes
            else -> 0
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        // The holder's class picks the cast, which matches the item only because both came from
        // the same view type for this position.
        if (holder is PdfViewHolder)
            holder.bind(item as ResourceUrl)
        else if (holder is RatingViewHolder)
            holder.bind(item as RatingNotes)
        else if (holder is VelviRaViewHolder)
            holder.bind(item as VelviRaResponse)
        else if (holder is ExternalResourceViewHolder)
            holder.bind(item as ExternalResource)

    }

    /**
     * A view type with no branch, such as 0 for an unknown item class, reaches the !! and throws a
     * NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_study_notes_module_pdf_download -> PdfViewHolder.create(
                inflater,
                parent,
                listener
            )

            R.layout.item_study_notes_rating -> RatingViewHolder.create(
                inflater,
                parent,
                listener
            )

            com.dornerio.tbapp.select.R.layout.item_demo_module -> VelviRaViewHolder.create(
                inflater,
                parent,
                "Live Courses Notes"
            )
            ExternalResourceViewHolder.layoutRes ->
                ExternalResourceViewHolder.create(
                    inflater,
                    parent,
                    listener
                )
            else -> null
        }!!
    }
}
