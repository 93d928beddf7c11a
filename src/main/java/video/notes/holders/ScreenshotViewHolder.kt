/*
 * Shows a screenshot note as an image card. bind acts only on notes of type "image", loading the
 * picture from the local file path when one is set and otherwise from the image URL, with the
 * note's time stamp as the title. Tapping the icon opens a RemoveTargetDialog for the note, and
 * tapping the card opens ZoomNotesActivity with the local path.
 */
package video.notes.holders

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageCardBaseBinding
import app.removetarget.RemoveTargetDialog
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.ZoomNotesActivity
import com.dornerio.tbapp.android.ui.common.dialog.removeTarget.RemoveDialogParams
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import app.image.ImageUtils

class ScreenshotViewHolder(
    private val binding: ImageCardBaseBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindImage(note: Note, requireActivity: FragmentActivity) {

        // The local file takes priority over the URL. When both are missing, neither branch runs
        // and the image and title are left unchanged.
        if(!TextUtils.isEmpty(note.offlineImagePath))
        {
            ImageUtils.loadImageFromFile(binding.screenshotIv, note.offlineImagePath!!)
            binding.title.text = note.timeStamp
        }
        else if(note.imageUrl != null)
        {
            ImageUtils.loadUrlWithTransformations(
                itemView.context,
                binding.screenshotIv,
                note.imageUrl!!,
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_light
            )

            binding.title.text = note.timeStamp
        }
        binding.screenshotContainer.visibility = View.VISIBLE
        binding.icon.setOnClickListener { showRemoveDialog(requireActivity, note) }
        binding.icon.setOnClickListener { showRemoveDialog(requireActivity, note) }

        binding.root.setOnClickListener {
            val intent = Intent(requireActivity, ZoomNotesActivity::class.java)
            // Only offlineImagePath is passed, so a note shown from its URL alone sends a null
            // extra.
            intent.putExtra("img_path", note.offlineImagePath)
            context.startActivity(intent)
        }
    }

    private fun showRemoveDialog(requireActivity: FragmentActivity, note: Note) {
        val ft = requireActivity.supportFragmentManager.beginTransaction()
        // Any fragment already tagged "dialog" is removed in the same transaction, and adding the
        // transaction to the back stack lets Back reverse the dialog's display.
        val prev = requireActivity.supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }

        ft.addToBackStack(null)
        // A note with no offline image path passes an empty path.
        RemoveTargetDialog.newInstance(RemoveDialogParams("","","","NA","",false,true, note.noteId,note.offlineImagePath ?: "")).show(ft, RemoveTargetDialog.TAG)
    }

    fun bind(note: Note, requireActivity: FragmentActivity) {
        // Notes of any other type leave the card as inflated, with no image, title or listeners
        // set.
        when(note.type)
        {
            "image" -> bindImage(note, requireActivity)
        }
    }

    companion object {
        val layoutRes = R.layout.video_notes_screenshot_item

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context
        ) = ScreenshotViewHolder(
            DataBindingUtil.inflate(inflater, layoutRes, parent, false),
            context
        )
    }
}
