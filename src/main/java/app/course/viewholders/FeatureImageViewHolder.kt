/*
 * Shows one feature image from a FeatureImages.Image in its own layout, handing its image field to
 * the loadImage extension; unlike FeatureImageSingleViewHolder, it sets no click handling.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeatureImageFullBinding
import app.toast.loadImage
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.select.R

class FeatureImageViewHolder(private val binding: FeatureImageFullBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(image: FeatureImages.Image) {
        binding.imageIv.loadImage(image.image)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): FeatureImageViewHolder {
            // attachToRoot is false so RecyclerView can add the view itself.
            val binding = DataBindingUtil.inflate<FeatureImageFullBinding>(inflater, R.layout.item_feautre_single_full_image, parent, false)
            return FeatureImageViewHolder(binding)
        }
    }
}
