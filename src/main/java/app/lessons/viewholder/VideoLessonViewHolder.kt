/*
 * Displays a video-lesson entry and forwards taps on it to a ModuleClickListener, such as
 * AboutTheCourseViewModel, which stores the bundle and publishes its click tag. The companion's
 * create inflates lessons_skipped_entity_video through data binding. bind fills in the title,
 * resolved with the item view's context, and wires the click.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.SimpleItemBaseBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import listeners.ModuleClickListener

class VideoLessonViewHolder(
    context: Context,
    private val binding: SimpleItemBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: ModuleClickListener, notesItemViewType: VideoLessonItemViewType) {
        binding.titleText.text = notesItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        // The listener is set inside bind rather than once in create, which keeps the click tied
        // to the item currently bound to this recycled holder.
        binding.rootLayout.setOnClickListener {
            onItemClicked(
                clickListener,
                notesItemViewType,
                it
            )
        }

    }

    companion object {
        val layoutRes = R.layout.lessons_skipped_entity_video

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): VideoLessonViewHolder {
            val binding =
                DataBindingUtil.inflate<SimpleItemBaseBinding>(inflater, layoutRes, parent, false)
            return VideoLessonViewHolder(context, binding)
        }

        private fun onItemClicked(
            clickListener: ModuleClickListener,
            notesItemViewType: VideoLessonItemViewType,
            view: View?
        ) {
            // The item must carry a non-null selvoLiaModuleBundle; otherwise the !! throws when
            // the row is tapped.
            clickListener.onModuleClicked(notesItemViewType.selvoLiaModuleBundle!!)
        }

    }

}
