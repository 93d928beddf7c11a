/*
 * Shows one plain onboarding page, with no button or view model. create inflates the layout
 * through data binding. bind writes the heading and sub heading, both read as string resource ids
 * through getString, then loads the item's image with Glide into the page's ImageView.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentBaseBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.select.R

class OnBoardingViewHolder(
    binding : ContentBaseBinding,
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.on_boarding_rv_item_view
        fun getLayoutId() = layoutId
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
        ) = OnBoardingViewHolder(
            DataBindingUtil.inflate(inflater, OnBoardingViewHolder.getLayoutId(), viewGroup, false),
        )

    }

    fun bind(item: OnBoarding) {
        itemView.apply {
            this.findViewById<TextView>(R.id.on_boarding_heading)
                .text = context.getString(item.heading)
            this.findViewById<TextView>(R.id.on_boarding_sub_heading)
                .text = context.getString(item.sub_heading)
            // Glide loads the image asynchronously, so it may appear after bind returns.
            Glide.with(context).load(item.image)
                .into(findViewById<ImageView>(R.id.on_boarding_image))
        }
    }

}
