/*
 * Displays one included content item as an icon beside a single line of text. create inflates the
 * single row layout and bind fills it.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintBaseBinding
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.select.R

class ImageTextSingleRowViewHolder(
    private val binding: ConstraintBaseBinding
): RecyclerView.ViewHolder(binding.root){
    fun bind(imageTextSingleRow: ImageTextSingleRow){
        // Icon and text are both set on every bind, so nothing from a previous item stays visible.
        binding.imageView.setImageResource(imageTextSingleRow.imageId)
        binding.textView.setText(imageTextSingleRow.text)
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ImageTextSingleRowViewHolder {
            // Inflated unattached; the RecyclerView adds the view to its parent.
            val binding = DataBindingUtil.inflate<ConstraintBaseBinding>(
                inflater,
                R.layout.course_selling_content_included_single_row,
                viewGroup,
                false
            )

            return ImageTextSingleRowViewHolder(binding)
        }
    }
}
