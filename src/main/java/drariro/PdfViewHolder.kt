/*
 * Shows one ResourceUrl as a PDF row and passes taps on it to the adapter's Listener. create
 * inflates the row through data binding and gives it elevation. bind shows the name and makes the
 * row tappable when a URL exists. Without a URL it greys the row out, shows a language-based
 * title, and shows an unavailable message under it.
 */
package drariro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageTextPairBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import app.image.ThemeUtils

class PdfViewHolder(
    private val binding: ImageTextPairBinding,
    private val listener: DrariRoAdapter.Listener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(resourceObjects: ResourceUrl) {
        binding.textOne.text = resourceObjects.name
        // Only a non-null, non-empty URL makes the row tappable.
        if (!resourceObjects.url.isNullOrEmpty()) {
            itemView.setOnClickListener {
                onPdfClicked(this, resourceObjects, it)
            }
            binding.textOne.alpha = 1f
            binding.imageOne.alpha = 1f
            binding.textTwo.visibility = View.GONE
        } else {
            itemView.setOnClickListener(null)
            // setOnClickListener(null) still leaves the view clickable, so clickability is turned
            // off here.
            itemView.isClickable = false
            // Overwrites the name with the language followed by the localized notes string; a null
            // language becomes an empty string, so the title starts with a space.
            binding.textOne.text = "${resourceObjects.language ?: ""} ${itemView.resources.getString(
                com.dornerio.tbapp.resource_module.R.string.notes)}"
            binding.textOne.alpha = 0.5f
            binding.imageOne.alpha = 0.5f
            binding.textTwo.visibility = View.VISIBLE
            // Each {lang} placeholder in the localized message is replaced with the language, or
            // removed when the language is null.
            binding.textTwo.text = itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.notes_unavailable).replace("{lang}", resourceObjects.language ?: "")
        }
        // Both branches set alpha, textTwo visibility and the listener, so recycled holders do not
        // keep state from earlier items.
        val colour = ThemeUtils.getBackgroundRes(
            itemView.context,
            resourceObjects.background
        )
        itemView.background = ContextCompat.getDrawable(itemView.context, colour)
    }


    private fun onPdfClicked(
        holder: PdfViewHolder,
        resourceObjects: ResourceUrl,
        view: View,
    ) {
        holder.listener.onPdfSelected(resourceObjects)
    }

    companion object {

        /**
         * The adapter uses the same R.layout id directly as the view type for ResourceUrl items,
         * so the two must name the same layout.
         */
        val layoutRes = R.layout.item_study_notes_module_pdf_download

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: DrariRoAdapter.Listener,
        ): PdfViewHolder {

            val binding = DataBindingUtil.inflate<ImageTextPairBinding>(
                inflater,
                layoutRes,
                parent, false
            )
            // The value is in pixels, as ViewCompat.setElevation expects.
            ViewCompat.setElevation(binding.root, 4f);
            return PdfViewHolder(
                binding, listener,
            )
        }
    }
}
