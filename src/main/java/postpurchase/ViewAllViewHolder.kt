/*
 * Binds a full-width "view all" button. Its label is the item's title, or the view_all string
 * resource when the title is null or blank. A tap posts the ViewAllModel on the default EventBus
 * to subscribers registered for that type.
 */
package postpurchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.tb_super.R
import de.greenrobot.event.EventBus
import app.databinding3.ViewMoreBaseBinding
import app.image.onClick

class ViewAllViewHolder(private val binding: ViewMoreBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        val layoutRes = R.layout.item_view_all_full_width
        fun create(inflater: LayoutInflater, parent: ViewGroup): ViewAllViewHolder {
            val binding: ViewMoreBaseBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return ViewAllViewHolder(binding)
        }
    }

    fun bind(item: ViewAllModel) {
        // A blank title includes one made only of whitespace, so "  " also uses the fallback
        // label.
        binding.viewMoreBtn.text = if (item.title.isNullOrBlank()) binding.root.context.resources.getString(com.dornerio.tbapp.resource_module.R.string.view_all) else item.title
        // The handler is set again on every bind, so a recycled holder posts the item it currently
        // shows.
        binding.viewMoreBtn.onClick {
            EventBus.getDefault().post(item)
        }
    }
}
