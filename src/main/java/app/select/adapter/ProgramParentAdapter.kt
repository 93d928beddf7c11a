/*
 * Shows programs in a RecyclerView, each through a ProgramViewHolder created with the adapter's
 * fragmentManager and fromParent. Updates are diffed with ProgramLessonDiffCallback, which treats
 * two programs as the same row when their _id and isSkillCourse match and redraws them when they
 * are unequal.
 */
package app.select.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.ProgramViewHolder
import com.dornerio.tbapp.models.coursesCategory.Program
import extensions.className

class ProgramParentAdapter(
    private val fragmentManager: FragmentManager,
    private val fromParent: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    ProgramLessonDiffCallback()
) {

    private val tag = ProgramParentAdapter::class.java.simpleName

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)

        // A Program maps to ProgramViewHolder's layout, and any other item yields 0.
        return if (item is Program) {
            ProgramViewHolder.getLayoutResId()
        } else {
            0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item: Any = getItem(position)

        when (holder) {
            is ProgramViewHolder -> {
                holder.bind(item as Program)
            }
            else -> {
                // Holders of any other class are not bound; the error is logged under this
                // adapter's simple class name together with the holder's class name.
                Log.e(tag, "onBindViewHolder: No such ViewHolder exist - ${holder.className()}")
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ProgramViewHolder.create(layoutInflater, parent, fragmentManager, fromParent)
    }
}
