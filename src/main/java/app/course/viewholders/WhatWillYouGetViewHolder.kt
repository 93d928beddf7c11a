/*
 * Binds one "what you will get" item. bind passes the item to the layout's data variable, sets the
 * title and loads the image into the same view twice. The first load goes through the loadImage
 * extension. The second is a Glide request on the normalized URL, with an avatar drawable as
 * placeholder.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.WhatWillYouGetBinding
import app.image.ImageUtils as ImageHelper
import app.toast.loadImage
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.velviRa.WhatWillYouGet
import com.dornerio.tbapp.select.R

class WhatWillYouGetViewHolder(private val binding: WhatWillYouGetBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val layoutRes = R.layout.item_what_will_you_get_child

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): WhatWillYouGetViewHolder {
            val binding = DataBindingUtil.inflate<WhatWillYouGetBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return WhatWillYouGetViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    fun bind(data: WhatWillYouGet) {
        // Setting the binding variable lets any layout expressions that use data read this item.
        binding.data = data
        binding.titleTv.text = data.title
        binding.whatWillYouGetIv.loadImage(data.image)
        binding.root.context.let {
            // The Glide request targets the same image view after loadImage. Its placeholder
            // avatar shows until the normalized URL loads.
            Glide.with(it)
                .load(ImageHelper.normalizeUrl(data.image))
                .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                .into(binding.whatWillYouGetIv)
        }
    }
}
