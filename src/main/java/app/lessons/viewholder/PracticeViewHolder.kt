/*
 * Binds a practice-module row. create inflates its layout detached from the parent. bind sets the
 * title resolved from the item, enables the root view, and sends taps on the container to
 * ModuleClickListener with the item's module bundle.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.TestItemBaseBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import listeners.ModuleClickListener

class PracticeViewHolder(context: Context, private val binding: TestItemBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PracticeViewHolder {
            val binding: TestItemBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)

            return PracticeViewHolder(context, binding)
        }

        @LayoutRes
        fun getLayoutId() = R.layout.lessons_skipped_entity_practice
    }

    fun bind(clickListener: ModuleClickListener, notesItemViewType: PracticeModuleItemViewType) {
        binding.titleText.text = notesItemViewType.getTitle(itemView.context)
        // Enabling the root on each bind keeps a recycled row usable whatever state it was left
        // in.
        binding.root.isEnabled = true

        // Only the container reacts to taps. The listener is rebound every time, so it refers to
        // the item currently shown.
        binding.container.setOnClickListener {
            // Throws if selvoLiaModuleBundle is null at click time.
            clickListener.onModuleClicked(notesItemViewType.selvoLiaModuleBundle!!)
        }
    }
}
