/*
 * Holder for one onboarding page: the companion inflates its layout, and bind fills the title,
 * subtitle and image from an item.
 */
package app.drariro.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import unnamed.TitleItemBinding2

class OnBoardingViewHolder(private val binding: TitleItemBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): OnBoardingViewHolder {
            val view = DataBindingUtil.inflate<TitleItemBinding2>(
                inflater, layoutId, parent, false
            )

            return OnBoardingViewHolder(view)
        }

        /**
         * Also serves as the adapter's view type, so the type and the inflated layout stay tied
         * together.
         */
        val layoutId
            get() = R.layout.study_notes_on_boarding_item
    }

    fun bind(item: OnBoarding) {
        binding.also {
            // heading and sub_heading are string resource ids resolved through the view's context;
            // Glide loads the image into the image view.
            it.titleTv.text = itemView.context.getString(item.heading)
            it.subTitleTv.text = itemView.context.getString(item.sub_heading)
            Glide.with(itemView.context).load(item.image).into(it.viewIv)
        }
    }
}
