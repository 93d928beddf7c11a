/*
 * Binds a quiz row. create inflates the quiz layout without attaching it. bind fills the title
 * from the QuizItemViewType, enables the root, and forwards container taps to ModuleClickListener
 * with the item's module bundle.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.TestBaseBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import listeners.ModuleClickListener

class QuizViewHolder(context: Context, private val binding: TestBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {


    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): QuizViewHolder {
            val binding: TestBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)

            return QuizViewHolder(context, binding)
        }

        @LayoutRes
        fun getLayoutId() = R.layout.lessons_skipped_entity_quiz
    }


    /**
     * bind must run before the row is shown, because it is the only place where the title, enabled
     * state and click handler are set.
     */
    fun bind(clickListener: ModuleClickListener, notesItemViewType: QuizItemViewType) {
        binding.titleText.text = notesItemViewType.getTitle(itemView.context)
        binding.titleText.text = notesItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true

        // The closure is rebuilt on each bind, so taps always carry the bundle of the item this
        // holder currently displays.
        binding.container.setOnClickListener {
            // Throws if selvoLiaModuleBundle is null when tapped.
            clickListener.onModuleClicked(notesItemViewType.selvoLiaModuleBundle!!)
        }
    }
}
