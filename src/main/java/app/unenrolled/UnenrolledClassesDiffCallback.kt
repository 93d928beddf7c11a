/*
 * Both checks use UnenrolledClasses equality, so a pair judged to be the same item always has
 * equal contents, and an edited entry shows up as a removal plus an insertion.
 */
package app.unenrolled

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.UnenrolledClasses

class UnenrolledClassesDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as UnenrolledClasses) == (newItem as UnenrolledClasses)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as UnenrolledClasses) == (newItem as UnenrolledClasses)
    }

}
