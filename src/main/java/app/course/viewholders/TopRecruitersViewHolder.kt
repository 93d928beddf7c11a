/*
 * Shows the top-recruiters block. The companion factory inflates the data-bound layout, and bind
 * fills the title, description and image from a CalveDexTopRecruitersInfo, but only when its
 * bannerApp value is present.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecruiterBaseBinding
import app.image.ImageUtils as ImageHelper
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.select.R

class TopRecruitersViewHolder(val binding: RecruiterBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.top_recruiting_companies_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): TopRecruitersViewHolder {
            val binding =
                DataBindingUtil.inflate<RecruiterBaseBinding>(
                    inflater,
                    getLayoutRes(),
                    parent,
                    false
                )
            return TopRecruitersViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    fun bind(calveDexTopRecruitersInfo: CalveDexTopRecruitersInfo) {
        // With a null bannerApp nothing is set, so the views keep whatever they last showed.
        calveDexTopRecruitersInfo.bannerApp?.let {
            // text goes to titleText and description goes to descriptionText.
            binding.titleText.text = calveDexTopRecruitersInfo.text
            binding.descriptionText.text = calveDexTopRecruitersInfo.description

            // bannerApp is the image source here. It is passed together with the holder's context,
            // the target image view and a transparent color resource.
            ImageHelper.loadUrlWithTransformations(
                    itemView.context,
                    binding.topRecruiterImage,
                    it,
                    com.dornerio.tbapp.resource_module.R.color.transparent
            )
        }
    }
}
