/*
 * Supplies the list row that lets the user start a new note. The factory inflates the row through
 * data binding and bind wires a click on the add view. The click posts an AddNotesClickedEvent on
 * the default EventBus with the row's adapter position, and whichever subscriber handles that
 * event decides what happens next.
 */
package video.notes.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ConstraintBinding3
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesClickedEvent
import de.greenrobot.event.EventBus

class AddNotesViewHolder(
    private val binding: ConstraintBinding3,
    context: Context
) : RecyclerView.ViewHolder(binding.root) {


    fun bind() {
        binding.addNotesView.setOnClickListener { onAddNotesClicked(this, it) }
    }

    companion object {
        val layoutRes = R.layout.video_notes_add_notes_item

        private fun onAddNotesClicked(holder: AddNotesViewHolder, view: View) {
            // The position is read when the click happens, so it reflects where the row sits in
            // the adapter at that moment.
            EventBus.getDefault().post(AddNotesClickedEvent(holder.adapterPosition))
        }

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context
        ) = AddNotesViewHolder(
            DataBindingUtil.inflate(inflater, layoutRes, parent, false),
            context
        )
    }
}
