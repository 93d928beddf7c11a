/*
 * Displays a course description as HTML in one text view, with any links in it tappable.
 */
package app.ui.coursevideo

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TitleBaseBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.AddDescriptionItem

/**
 * [RecyclerView.ViewHolder] for Course Description
 * Binds [AddDescriptionItem]
 */
class DescriptionViewHolder(
    private val binding: TitleBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(addDescriptionItem: AddDescriptionItem) {
        // A null description renders as empty text, so a recycled holder shows nothing rather than
        // the previous description; legacy mode separates block elements with blank lines.
        binding.title.text = HtmlCompat.fromHtml(addDescriptionItem.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without this movement method, links in the parsed HTML show as styled text but do not
        // respond to taps.
        binding.title.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        private val layoutRes = R.layout.description_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): DescriptionViewHolder {
            // Not attached to parent; RecyclerView adds the view itself.
            val binding = DataBindingUtil.inflate<TitleBaseBinding>(inflater, getLayoutRes(), parent, false)
            return DescriptionViewHolder(binding)
        }

        fun getLayoutRes(): Int = layoutRes
    }
}
