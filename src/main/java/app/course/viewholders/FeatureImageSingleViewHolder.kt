/*
 * Shows one feature image in a list and turns a tap on the card into a FeaturesClickModel posted
 * on the default EventBus. The model carries the holder's position, the tapped image and the whole
 * list, so a subscriber gets the full set along with which image was tapped.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseImageCardBinding
import app.toast.loadImage
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus

class FeatureImageSingleViewHolder(private val binding: BaseImageCardBinding) : RecyclerView.ViewHolder(binding.root){

    fun bind(image: FeatureImages.Image, currentList : List<FeatureImages.Image>) {
        binding.imageIv.loadImage(image.image)
        // adapterPosition is read now, at bind time, and kept in the model that a later tap posts.
        val currentItem = FeaturesClickModel(adapterPosition, image, currentList)
        itemView.setOnClickListener { onFeatureClicked(currentItem, it) }
    }

    private fun onFeatureClicked(feature : FeaturesClickModel, view: View) {
        EventBus.getDefault().post(feature)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent : ViewGroup) :  FeatureImageSingleViewHolder{
            val binding = DataBindingUtil.inflate<BaseImageCardBinding>(inflater, R.layout.item_feautre_single_image, parent, false)
            return FeatureImageSingleViewHolder(binding)
        }
    }
}
