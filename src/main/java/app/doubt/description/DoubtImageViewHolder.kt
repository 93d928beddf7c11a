/*
 * Renders one attachment tile: either a loading spinner or a thumbnail, with a cross to delete it
 * and a tap to open a full preview. bind picks the mode by comparing the entry with
 * AddDoubtFragment.LOADING_KEY and then wires both click handlers. Deleting tells the given
 * AttachmentRemoveListener and then posts an AddCommentEvent on the default EventBus. Previewing
 * opens DoubtsImagesPreviewActivity over the whole imgList.
 */
package app.doubt.description

import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractProgressImageBinding
import app.image.ImageUtils
import addComment.AddCommentEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.doubt.addDoubt.AddDoubtFragment
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class DoubtImageViewHolder(
    private val context: Context,
    private val binding: AbstractProgressImageBinding,
    private val imgList: ArrayList<String>
) : RecyclerView.ViewHolder(binding.root) {
    companion object ImageViewHolderFactory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            imgList: ArrayList<String>
        ): DoubtImageViewHolder {
            val binding = DataBindingUtil.inflate<AbstractProgressImageBinding>(
                inflater, com.dornerio.tbapp.doubt.R.layout.item_attachment,
                viewGroup, false
            )
            return DoubtImageViewHolder(context, binding, imgList)
        }
    }

    fun bind(imageUri: String, position: Int, attachmentListener: AttachmentRemoveListener) {
        // For the loading sentinel the spinner replaces the image and the cross is tinted black;
        // real entries hide the spinner and tint the cross white.
        if (imageUri == AddDoubtFragment.LOADING_KEY) {
            binding.progressBar.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            binding.crossImage.visibility = View.VISIBLE
            binding.crossImage.setColorFilter(
                ContextCompat.getColor(context, R.color.black),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.progressBar.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            binding.crossImage.visibility = View.VISIBLE
            binding.crossImage.setColorFilter(
                ContextCompat.getColor(context, R.color.white),
                PorterDuff.Mode.SRC_IN
            )

            // The entry is turned into a loadable URL, and Glide scales the decoded image to 150
            // by 110 pixels for the thumbnail.
            val url = ImageUtils.getImageUrl(imageUri)

            context.let {
                Glide.with(it)
                    .load(Uri.parse(url))
                    .apply(
                        RequestOptions().override(150, 110)
                    )
                    .into(binding.imageView)
            }
        }

        // Listeners are set on every bind so they capture the listener passed this time, not one
        // from an earlier bind of a recycled holder.
        binding.crossImage.setOnClickListener {
            onDeleteClicked(attachmentListener, this, it)
        }
        binding.imageView.setOnClickListener {
            onPreviewClicked(this, it)
        }
    }

    private fun onDeleteClicked(
        attachmentListener: AttachmentRemoveListener,
        holder: DoubtImageViewHolder,
        view: View
    ) {
        // The listener is told first, then the adapter position is posted with an "on_img_delete"
        // event for other subscribers.
        attachmentListener.onAttachmentRemoved(holder.adapterPosition)
        EventBus.getDefault().post(AddCommentEvent("on_img_delete", holder.adapterPosition))
    }

    private fun onPreviewClicked(holder: DoubtImageViewHolder, view: View) {
        val imgList = holder.imgList
        // The whole list is converted, not just this entry, so the preview can page through all
        // images starting at this holder's position.
        openPreview(ImageUtils.getImageUrls(imgList), holder.adapterPosition)
    }

    private fun openPreview(list: List<String>, position: Int) {
        DoubtsImagesPreviewActivity.ImagePreviewNavigator.open(
            binding.root.context,
            DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
                position,
                list,
                "",
                false,
                ""
            )
        )
    }
}
