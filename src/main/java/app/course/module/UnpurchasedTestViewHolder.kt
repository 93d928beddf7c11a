/*
 * Fills one row of a RecyclerView list from an UnpurchasedTestItemViewType, setting its texts,
 * visibility and background. bind is called with each item and sets the views from the item's
 * flags and times. A click on a row that is not the current entity passes its module bundle to the
 * ModuleClickListener.
 */
package app.course.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.BaseUnpurchasedTestModuleBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import com.dornerio.tbapp.resource_module.R
import app.image.setThrottledClickListener as setClickListener

class UnpurchasedTestViewHolder(private val binding : BaseUnpurchasedTestModuleBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(clickListener: ModuleClickListener, testItemViewType: UnpurchasedTestItemViewType) {
        binding.mTypeView.text = testItemViewType.getTitle(itemView.context)
        binding.mDateView.text = testItemViewType.date
        binding.setBundle(testItemViewType.selvoLiaModuleBundle)

        if (testItemViewType.isDateVisible) {
            binding.mDateView.visibility = View.VISIBLE
        } else {
            binding.mDateView.visibility = View.GONE
        }

        val startTime = testItemViewType.startTime
        val curTime = testItemViewType.curTime

        // Once the start time has passed, the date line shows the meta data instead
        if (startTime != null && curTime != null && curTime > startTime) {
            // This runs after the date text is set above, so it replaces it. It needs both times
            // to be non-null, and equal times keep the date.
            getBinding().mDateView.text = testItemViewType.metaData
        }

        if (testItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.mTitleView.visibility = View.VISIBLE
        } else {
            binding.mTitleView.visibility = View.GONE
        }

        if (testItemViewType.isCurrentEntity) {
            binding.mContentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            // Clearing the listener matters for recycled rows, which may still carry one from an
            // earlier non-current item.
            binding.mItemLayout.setOnClickListener(null)
        } else{
            // The background is cleared so a recycled row does not keep the grey background of a
            // current item.
            binding.mContentLayout.background = null
            if (testItemViewType.isForNextActivity) {
                binding.mContentLayout.setPadding(0, 16, 0, 16)
            }

            binding.mItemLayout.setClickListener {
                clickListener.onModuleClick(testItemViewType.selvoLiaModuleBundle)
            }
        }

        if (testItemViewType.isForNextActivity) {
            binding.mDivider.visibility = View.VISIBLE
            binding.mDivider.alpha = .6F
        }
    }

    fun getBinding() = binding
}
