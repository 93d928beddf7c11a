/*
 * Lets ListAdapter diff lists of mixed item types by comparing hashCode alone. Two items count as
 * the same item, and also as unchanged, exactly when their hash codes match.
 */
package galvevan.landing

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class SubjectDiffCallback : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
