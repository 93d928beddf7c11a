/*
 * Shows one download row whose text is the title of a DownloadNotes value; the factory inflates it
 * with data binding, and bind sets the title and a click handler. A tap anywhere on the row posts
 * an empty DownloadNotesEvent on the default EventBus, so subscribers learn only that a download
 * was asked for, not which notes or which row.
 */
package video.notes.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.LinearTextBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotesEvent
import de.greenrobot.event.EventBus

class DownloadNotesViewHolder(
    private val binding: LinearTextBinding,
    context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(notes: DownloadNotes) {
        binding.textView.text = notes.title
        binding.root.setOnClickListener {onDownloadClicked(it)}
    }

    companion object {
        val layoutRes = R.layout.video_notes_download_item

        private fun onDownloadClicked(view: View) {
            EventBus.getDefault().post(DownloadNotesEvent())
        }

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context
        ) = DownloadNotesViewHolder(
            DataBindingUtil.inflate(inflater, layoutRes, parent, false),
            context
        )
    }
}
