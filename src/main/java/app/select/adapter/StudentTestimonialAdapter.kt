/*
 * Lists student testimonials in a RecyclerView, each shown by a StudentTestimonialViewHolder built
 * from the context given at construction. Every position reports the same view type, and
 * onCreateViewHolder builds the holder for that type. onBindViewHolder binds only
 * StudentTestimonial items, and diffing goes through StudentTestimonialDiffCallback.
 */
package app.select.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.StudentTestimonialViewHolder
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial

class StudentTestimonialAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        StudentTestimonialDiffCallback()
    ) {


    /**
     * This is public so that CourseItemDecoration2 can read the item at a position when this is
     * the list's adapter.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)

        // Both branches give the same layout, so every row gets a testimonial holder.
        return if (item is StudentTestimonial) {
            StudentTestimonialViewHolder.getLayoutRes()
        } else {
            StudentTestimonialViewHolder.getLayoutRes()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item: Any = getItem(position)

        when (holder) {
            is StudentTestimonialViewHolder -> {
                // An item that is not a StudentTestimonial leaves the holder without a bind call.
                if (item is StudentTestimonial) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            StudentTestimonialViewHolder.getLayoutRes() -> {
                StudentTestimonialViewHolder.create(
                    context, layoutInflater,
                    parent
                )
            }

            else -> {
                null
            }
        }!!

    }


}
