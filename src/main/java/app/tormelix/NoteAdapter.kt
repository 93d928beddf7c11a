/*
 * Shows a mixed list of notes, an add-notes entry and a download entry in a RecyclerView, using
 * NoteDiffCallback to diff list updates. getItemViewType returns a layout resource id as the view
 * type. onCreateViewHolder maps that id back to a holder class, and onBindViewHolder casts the
 * item according to the holder's class. One TormeLixRepository is created per adapter and passed
 * to every text note holder it creates.
 */
package app.tormelix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pdf.ExportState
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.repo.repositories.TormeLixRepository
import video.notes.holders.AddNotesViewHolder
import video.notes.holders.DownloadNotesViewHolder
import video.notes.holders.NotesViewHolder
import video.notes.holders.ScreenshotViewHolder

class NoteAdapter(
    private val context: Context,
    private val activity: FragmentActivity,
    moduleId: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(NoteDiffCallback(context)) {

    /**
     * Each text note holder created by this adapter gets this single repository instance.
     */
    private val repository = TormeLixRepository()

    // Public so that NoteItemDecoration can read the items
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item: Any = getItem(position)
        return when (item) {
            is Note -> {
                // Only type "text" uses the text note layout; any other type, including "image",
                // gets the screenshot layout.
                when (item.type) {
                    "text" -> R.layout.video_notes_item
                    else -> R.layout.video_notes_screenshot_item
                }
            }
            is AddNotesItem -> R.layout.video_notes_add_notes_item
            is DownloadNotes -> R.layout.video_notes_download_item
            else -> R.layout.video_notes_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)
        // The match is on the holder class rather than on the view type, and the item is cast to
        // what that holder expects.
        when (holder) {
            is NotesViewHolder -> {
                holder.bind(item as Note, activity)
            }
            is AddNotesViewHolder -> {
                // The add entry shows no item data, so nothing is passed to it.
                holder.bind()
            }
            is ScreenshotViewHolder -> {
                holder.bind(item as Note, activity)
            }
            is DownloadNotesViewHolder -> {
                holder.bind(item as DownloadNotes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.video_notes_item -> {
                // The text note holder gets the value of ExportState.storedPath at the moment it
                // is created.
                NotesViewHolder.create(inflater, parent, context, repository, ExportState.storedPath)
            }
            R.layout.video_notes_add_notes_item -> {
                AddNotesViewHolder.create(inflater, parent, context)
            }
            R.layout.video_notes_screenshot_item -> {
                ScreenshotViewHolder.create(inflater, parent, context)
            }
            R.layout.video_notes_download_item -> DownloadNotesViewHolder.create(inflater, parent, context)
            else -> {
                // getItemViewType only returns the four ids above, so this branch is reached only
                // for some other view type, and then the !! below throws a NullPointerException.
                null
            }
        }!!
    }
}
