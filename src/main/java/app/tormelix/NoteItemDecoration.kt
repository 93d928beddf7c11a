/*
 * Adds spacing around entries of the notes list depending on what kind of entry each one is and
 * whether the compact layout is used. getItemOffsets looks the item up through NoteAdapter's
 * public getItem. While a view is being removed and has no adapter position, it falls back to an
 * item stored in the view's tag. The context parameter is not used.
 */
package app.tormelix

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import util.DimenUtil

class NoteItemDecoration(
    context: Context,
    private val isCompact: Boolean
) : RecyclerView.ItemDecoration() {

    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any, adapterPosition: Int) {
        when (item) {
            is Note -> {
                // The first note gets 14dp on top. Later image notes get 16dp below whether or not
                // the layout is compact. Other notes get 10dp below when compact and 21dp
                // otherwise.
                when {
                    // Position 0 is checked before the image type, so a first note that is an
                    // image gets 10dp or 21dp below rather than 16dp.
                    adapterPosition == 0 -> {
                        // Top
                        outRect.top = DimenUtil.dpToPx(14)
                        // Bottom
                        if (isCompact) {
                            outRect.bottom = DimenUtil.dpToPx(10)
                        } else {
                            outRect.bottom = DimenUtil.dpToPx(21)
                        }
                    }
                    item.type == "image" -> {
                        outRect.bottom = DimenUtil.dpToPx(16)
                    }
                    isCompact -> {
                        outRect.bottom = DimenUtil.dpToPx(10)
                    }
                    else -> {
                        outRect.bottom = DimenUtil.dpToPx(21)
                    }
                }
            }
            is AddNotesItem -> {
                // The add entry is indented 38dp and has 50dp below it.
                outRect.left = DimenUtil.dpToPx(38)
                outRect.bottom = DimenUtil.dpToPx(50)
            }
            is DownloadNotes -> {
                // The download entry is indented 20dp with 50dp below it, and its top gap depends
                // on the compact setting.
                outRect.left = DimenUtil.dpToPx(20)
                outRect.bottom = DimenUtil.dpToPx(50)
                // Top
                if (isCompact) {
                    outRect.top = DimenUtil.dpToPx(20)
                } else {
                    outRect.top = DimenUtil.dpToPx(31)
                }
            }
        }
    }

    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        // Using the item object stored in the view's tag to get the offsets
        val item = view.tag ?: return
        // The position here is negative, so the first-note branch in setItemOffset never applies
        // to a view being removed.
        setItemOffset(outRect, view, parent, state, item, position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The default implementation zeroes the rect, so any side that setItemOffset does not set
        // stays at 0.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // With any other adapter, every view keeps zero offsets.
        if (adapter is NoteAdapter) {
            if (position >= 0) {
                val item: Any = adapter.getItem(position)
                setItemOffset(outRect, view, parent, state, item, position)
            } else {
                // Position not set while view being removed from RecyclerView
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
