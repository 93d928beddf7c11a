/*
 * Holds the "view more" row of a list. bind shows the item's title string and sets a click that
 * posts a ViewMoreEvent on the default EventBus, and create inflates the row's layout through data
 * binding. The layout id also serves as the row's view type.
 */
package app.masterclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.allseries.ViewMoreEvent
import app.masterclass.databinding.ViewMoreBaseBinding
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import de.greenrobot.event.EventBus

/**
 * The "view more" row at the end of a list. A tap posts a ViewMoreEvent with the row's type; the
 * screen that holds the list decides what more to show.
 */
class ViewMoreViewHolder(
    private val context: Context,
    private val binding: ViewMoreBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * type defaults to the item's own type. title is a string resource id, resolved through the
     * context.
     */
    fun bind(item: ViewMoreModel, isDashboard: Boolean = false, type: String = item.type) {
        binding.viewMoreText.text = context.getString(item.title)
        binding.root.setOnClickListener {
            // The listener is replaced on each bind, so a recycled holder posts the type of its
            // latest item.
            EventBus.getDefault().post(ViewMoreEvent(true, type))
        }
    }

    fun bindDefaults(item: ViewMoreModel) = bind(item)

    companion object {
        // The layout id doubles as the view type, and the three getters below all return this same
        // value.
        @LayoutRes
        @get:JvmName("layoutResId")
        val layoutRes: Int = R.layout.item_view_more_for_mc

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes

        fun getViewType(): Int = layoutRes

        fun viewType(): Int = layoutRes

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ViewMoreViewHolder {
            // Not attached to the parent, because RecyclerView adds the row itself.
            val binding: ViewMoreBaseBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return ViewMoreViewHolder(context, binding)
        }
    }
}
