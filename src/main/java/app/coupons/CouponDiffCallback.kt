package app.coupons

import androidx.recyclerview.widget.DiffUtil

/**
 * Both checks always return true, so DiffUtil treats every item as unchanged and a new list
 * submitted with the same size does not rebind existing rows.
 */
class CouponDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
