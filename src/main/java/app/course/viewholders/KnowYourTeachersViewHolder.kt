/*
 * Shows a horizontal row of instructors as one item on the course page. The holder owns one
 * InstructorAdapter2 and one ItemOffsetDecoration2. The first bind installs them, along with a
 * layout manager, on the teachers list. Every bind, including the first, submits the given list to
 * that adapter.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.KnowTeachersBinding
import app.course.adapters.InstructorAdapter2
import app.course.adapters.ItemOffsetDecoration2
import com.dornerio.tbapp.select.R

class KnowYourTeachersViewHolder(private val context: Context, private val binding: KnowTeachersBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Lives as long as the holder, so later binds only swap its list.
     */
    private val knowYourTeachersAdapter = InstructorAdapter2(context)
    /**
     * A single instance, so the one decoration added on first bind is the only one the list
     * carries.
     */
    private var decoration = ItemOffsetDecoration2()

    fun bind(instructor: ArrayList<Any>) {

        // The holder's one adapter, layout manager and decoration are attached only on the first
        // bind, so decorations never stack up.
        if (binding.teachersList.adapter == null) {
            binding.teachersList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.teachersList.addItemDecoration(decoration)
            binding.teachersList.adapter = knowYourTeachersAdapter
        }
        // Runs on every bind, whether or not setup happened above.
        knowYourTeachersAdapter.submitList(instructor)
    }


    companion object Factory {
        @LayoutRes
        fun getLayoutRes() = R.layout.tbselect_know_your_teachers
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): KnowYourTeachersViewHolder {
            // Inflates the same layout that getLayoutRes returns, named here directly;
            // attachToRoot is false.
            val binding = DataBindingUtil.inflate<KnowTeachersBinding>(
                inflater,
                R.layout.tbselect_know_your_teachers,
                parent,
                false
            )
            return KnowYourTeachersViewHolder(context, binding)
        }
    }
}
