/*
 * Shows the instructors as a horizontal list inside one row of an outer list, and reports
 * horizontal scrolling on the default EventBus. One InstructorAdapter lives with the holder. bind
 * resets the layout manager and submits the list, and the first bind also registers the scroll
 * listener.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import skillcourse.AttributeClickEvent
import app.binding.AbstractRecyclerBinding
import app.course.adapters.InstructorAdapter
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus
import app.image.UiUtils

class TeachersViewHolder(
    private val context: Context,
    private val binding: AbstractRecyclerBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter is created once per holder, so each later bind replaces the list held by this
     * same adapter.
     */
    private val adapter = InstructorAdapter(context)

    /**
     * Once set, this stays true for the holder's whole life, so recycling the holder never
     * registers a second listener.
     */
    private var scrollListenerAdded = false

    fun bind(instructor: ArrayList<Any>) {

        binding.teachersRv.setLayoutManager(LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false))
        binding.teachersRv.adapter = adapter
        adapter.submitList(instructor)
        // The scroll listener is added only on the first bind, so the scroll event is
        // posted once per scroll.
        if (!scrollListenerAdded) {
            // Only the first callback posts the event; the other two are empty lambdas.
            UiUtils.addHorizontalScrollListener(binding.teachersRv, { sendScrollEvent() }, {}, {})
            scrollListenerAdded = true
        }
    }

    private fun sendScrollEvent() {
        // Any subscriber to AttributeClickEvent receives this event with this tracker key.
        EventBus.getDefault().post(AttributeClickEvent(trackerKey = "KnowYourTutorScrolled"))
    }

    companion object {

        private val layoutId = R.layout.tbselect_teachers_rv

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TeachersViewHolder {

            val binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false) as AbstractRecyclerBinding
            return TeachersViewHolder(context, binding)
        }

        /**
         * create reads the layout through this getter, since layoutId is private.
         */
        fun getLayoutId(): Int {
            return layoutId
        }
    }
}
