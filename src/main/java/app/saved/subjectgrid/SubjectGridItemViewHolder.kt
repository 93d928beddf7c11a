/*
 * Binds a subject grid cell from a SubjectGridItem and sends taps through the default EventBus
 * rather than a direct listener, so any subscriber registered there receives the click.
 */
package app.saved.subjectgrid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.events.vault.EventSubjectGridItemClick
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.saved_module.R
import de.greenrobot.event.EventBus
import saved.databinding.TitleCountBinding
import app.image.setThrottledClickListener as setDebouncedClickListener

/**
 * One subject cell of the saved-items grid: its title and its saved-item count. A tap posts
 * EventSubjectGridItemClick, and the hosting screen opens that subject's saved list.
 */
class SubjectGridItemViewHolder(val binding: TitleCountBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on every bind, and the click lambda captures this item, so a recycled holder posts the
     * item of its latest bind.
     */
    fun bind(item: SubjectGridItem, viewModel: Callback) {
        binding.titleText.text = item.title
        binding.itemCountText.text = item.subtitle
        binding.root.setDebouncedClickListener {
            EventBus.getDefault().post(EventSubjectGridItemClick(item))
        }
    }

    companion object {
        private val SUBJECT_GRID_ITEM_LAYOUT = R.layout.item_subject_grid

        fun getLayoutRes(): Int = SUBJECT_GRID_ITEM_LAYOUT

        fun create(inflater: LayoutInflater, parent: ViewGroup): SubjectGridItemViewHolder {
            // attachToRoot is false because RecyclerView adds the row to its parent itself, and
            // the binding type is inferred from the constructor parameter.
            return SubjectGridItemViewHolder(
                DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            )
        }
    }
}
