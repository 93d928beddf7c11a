/*
 * Shows Instructor items as InstructorViewHolder rows and exposes getItem, which
 * ItemOffsetDecoration2 calls to read items while spacing them. Every position reports the
 * holder's layout id as its type, so one holder kind serves all rows. NoOpInstructorDiffCallback
 * makes each new list replace every row.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.InstructorViewHolder
import com.dornerio.tbapp.models.course.Instructor

class InstructorAdapter2(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(NoOpInstructorDiffCallback()) {

    /**
     * ListAdapter declares getItem protected; widening it here lets code outside the adapter read
     * items.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Both branches give the same id, so a non-Instructor item also gets an
        // InstructorViewHolder and then fails the Instructor cast in onBindViewHolder.
        return InstructorViewHolder.getLayoutRes().let {
            when (getItem(position)) {
                is Instructor -> InstructorViewHolder.getLayoutRes()
                else -> it
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            when (holder) {
                is InstructorViewHolder -> holder.bind(it as Instructor)
                else -> Unit
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the context passed to the constructor, not from parent.
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            InstructorViewHolder.getLayoutRes() -> {
                InstructorViewHolder.create(context, layoutInflater, parent)
            }
            else -> null // This line cannot be reached because of getItemViewType
        }!!
    }
}
