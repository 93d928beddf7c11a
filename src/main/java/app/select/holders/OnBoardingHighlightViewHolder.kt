/*
 * Shows an onboarding highlight: a sub-heading string plus an image loaded with Glide. The binding
 * is passed to the constructor but not kept, so bind finds both views by id on itemView each time.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnBoardingBaseBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingHighLight
import com.dornerio.tbapp.select.R

class OnBoardingHighlightViewHolder(binding: OnBoardingBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object OnBoardingHighlightViewHolderFactory {
        private val layoutRes = R.layout.onboarding_branding_item

        fun getLayoutRes() = layoutRes

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): OnBoardingHighlightViewHolder {

            val binding: OnBoardingBaseBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return OnBoardingHighlightViewHolder(binding)

        }
    }

    /**
     * Each call does two findViewById lookups. Glide's into() on the same ImageView replaces any
     * earlier request for that view, so a recycled row does not show the previous item's image.
     */
    fun bind(item : OnBoardingHighLight) {


            // sub_heading is used as a string resource id.
            itemView.findViewById<TextView>(R.id.on_boarding_sub_heading).text =
                itemView.context.getString(item.sub_heading)
            Glide.with(itemView.context).load(item.image)
                .into(itemView.findViewById<ImageView>(R.id.on_boarding_image))
    }

}
