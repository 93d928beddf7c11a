/*
 * Shows one onboarding page that ends in an enroll action. create inflates the layout through data
 * binding and gives the holder the shared OnBoardingViewModel. bind fills the headings and image
 * from an OnBoardingEnrollView and wires the enroll button, whose tap goes through the companion's
 * onEnrollClick to the view model's dismiss.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnBoardingBinding2
import select.viewmodels.OnBoardingViewModel
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingEnrollView
import com.dornerio.tbapp.select.R

class OnBoardingEnrollViewHolder(
    binding : OnBoardingBinding2,
    private val viewModel: OnBoardingViewModel
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.tb_select_onboarding_enrollnow_item
        fun getLayoutId() = layoutId
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: OnBoardingViewModel,
        ) = OnBoardingEnrollViewHolder(
            DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false),
            viewModel
        )

        /**
         * Takes the holder so the companion code can reach that holder's view model; the clicked
         * view is not used.
         */
        private fun onEnrollClick(holder: OnBoardingEnrollViewHolder, view: View) {
            holder.viewModel.dismiss()
        }
    }

    fun bind(item: OnBoardingEnrollView) {
        itemView.apply {
            // heading and sub_heading go through getString, so they hold string resource ids
            // rather than text.
            this.findViewById<TextView>(R.id.on_boarding_sub_heading)
                .text = context.getString(item.sub_heading)
            this.findViewById<TextView>(R.id.on_boarding_heading)
                .text = context.getString(item.heading)
            Glide.with(context).load(item.image)
                .into(findViewById<ImageView>(R.id.on_boarding_image))
            // Runs on every bind and replaces the button's earlier listener, so a recycled holder
            // still dismisses through its own view model.
            this.findViewById<MaterialButton>(R.id.on_boarding_enroll).setOnClickListener { onEnrollClick(this@OnBoardingEnrollViewHolder, it) }
        }
    }

}
