/*
 * Binds a row that shows one support image and opens a zoom view when it is tapped. On bind the
 * image is loaded from the item's link, or cleared when there is none. A tap with a link sends the
 * current context and a ZoomImageParam through SelectModule's channel; a tap without a link only
 * shows a toast.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.params.ZoomImageParam
import com.dornerio.tbapp.select.R
import databinding.ImageSupportBinding
import app.toast.load
import app.selectmodule.SelectModule
import app.image.ImageUtils

class ImageSupportViewHolder(
    val binding: ImageSupportBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SupportImageItem) {
        // With a null link nothing is loaded, so the image is cleared to keep a recycled holder
        // from showing its previous image.
        item.imageLink?.let { imageLink ->
            binding.image.load(imageLink)
        }
        if (item.imageLink == null) {
            binding.image.setImageDrawable(null)
        }

        // The listener is set again on every bind, so it always reads the link of the item bound
        // last.
        binding.image.setOnClickListener {
            if (item.imageLink != null) {
                // The link is passed through ImageUtils.normalizeUrl before it is wrapped in the
                // zoom parameter.
                SelectModule.sendSelectChannelData(
                    Pair(
                        itemView.context,
                        ZoomImageParam(ImageUtils.normalizeUrl(item.imageLink!!))
                    )
                )

            } else {
                // A null link leaves nothing to zoom, so only a short "Not Supported" message is
                // shown.
                Toast.makeText(itemView.context, "Not Supported", Toast.LENGTH_SHORT).show()
            }
        }

    }


    companion object Factory {
        val layoutId: Int = R.layout.item_image_support

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ImageSupportViewHolder {
            val binding = DataBindingUtil.inflate<ImageSupportBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )

            return ImageSupportViewHolder(binding)
        }
    }
}
