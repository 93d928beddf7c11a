/*
 * Shows student reviews in StudentReviewViewHolder rows, each created with the adapter's context
 * and the fromScreen string. Every position reports the holder's layoutId as its type, whatever
 * the item, so every row gets that holder. Binding happens only for Testimonial items, and
 * NoOpTargetDiffCallback makes each submitted list replace every row.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.StudentReviewViewHolder
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.students.StudentTarget

class StudentTargetAdapter(
    private val context: Context,
    private val fromScreen: String
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(NoOpTargetDiffCallback()) {

    /**
     * ListAdapter declares getItem protected; making it public lets code outside the adapter read
     * items.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return StudentReviewViewHolder.layoutId.let {
            when (getItem(position)) {
                is StudentTarget -> StudentReviewViewHolder.layoutId
                else -> it
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            // An item that is not a Testimonial is not bound, so a recycled holder keeps whatever
            // it showed before.
            when (holder) {
                is StudentReviewViewHolder -> when (it) {
                    is Testimonial -> holder.bind(it)
                    else -> Unit
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            StudentReviewViewHolder.layoutId -> {
                StudentReviewViewHolder.create(context, layoutInflater, parent, fromScreen)
            }
            else -> null
        }!!
    }

}
