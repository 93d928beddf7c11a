package app.coupons

import androidx.recyclerview.widget.DiffUtil

/**
 * Both checks compare items by equality, so DiffUtil rebinds rows whose items differ
 * in a newly submitted list.
 */
class CouponDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
