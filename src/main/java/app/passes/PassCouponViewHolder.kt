/*
 * Wraps the passes_coupon_item layout in a RecyclerView holder. The factory inflates it without
 * attaching it to the parent, and there is no bind step, so the row shows only what its layout
 * declares.
 */
package app.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ConstraintBinding
import com.dornerio.tbapp.R

class PassCouponViewHolder constructor(context: Context, binding: ConstraintBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassCouponViewHolder {
            val binding: ConstraintBinding = DataBindingUtil.inflate(inflater, R.layout.passes_coupon_item, viewGroup, false)
            return PassCouponViewHolder(context, binding)
        }
    }
}
