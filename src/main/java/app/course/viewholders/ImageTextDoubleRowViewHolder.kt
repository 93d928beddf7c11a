/*
 * Displays one included content item as an icon with a heading and a description. create inflates
 * the double row layout directly by id through data binding. bind copies the three fields of an
 * ImageTextDoubleRow into the views.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CertificationCardsBaseBinding
import com.dornerio.tbapp.models.velviRa.ImageTextDoubleRow
import com.dornerio.tbapp.select.R

class ImageTextDoubleRowViewHolder(
    private val binding: CertificationCardsBaseBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(imageTextDoubleRow: ImageTextDoubleRow){
        // imageId is used as a drawable resource id, so it must name a resource in the app.
        binding.iconIv.setImageResource(imageTextDoubleRow.imageId)
        binding.headerTv.text = imageTextDoubleRow.header
        binding.descriptionTv.text = imageTextDoubleRow.description
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ImageTextDoubleRowViewHolder {
            // attachToRoot is false since the RecyclerView attaches the view.
            val binding = DataBindingUtil.inflate<CertificationCardsBaseBinding>(
                inflater,
                R.layout.course_selling_content_included_double_row,
                viewGroup,
                false
            )

            return ImageTextDoubleRowViewHolder(binding)
        }
    }
}
