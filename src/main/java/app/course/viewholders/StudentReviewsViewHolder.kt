/*
 * Shows a horizontally scrolling row of student reviews that snaps to the start of an item and can
 * post a scroll event through EventBus when the user scrolls. The first bind on a holder sets up
 * the layout manager, offset decoration, snap helper, adapter and scroll listener. Later binds
 * only submit a new list and update the flag the listener reads.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.StudentReviewsBaseBinding
import app.course.adapters.StudentTargetAdapter
import app.course.adapters.TaggedOffsetDecoration
import app.skill.explore.SkillExploreActivityEventAttributes
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus
import app.image.UiUtils

class StudentReviewsViewHolder(
    private val context: Context,
    private val binding: StudentReviewsBaseBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created with the holder and reused across binds; fromScreen is handed to it once here.
     */
    private var adapter = StudentTargetAdapter(context, fromScreen = fromScreen)
    private var itemDecoration: TaggedOffsetDecoration = TaggedOffsetDecoration()
    /**
     * Read by the scroll listener at scroll time, so a later bind can switch events on or off
     * without adding another listener.
     */
    private var sendScrollEvents = false

    fun bind(reviews: ArrayList<Any>,fromScreenEvent:Boolean = false) {
        // A null adapter means this RecyclerView has not been set up yet; repeating the setup
        // would add the decoration a second time.
        val firstBind = binding.recyclerView.adapter == null
        if (firstBind) {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            binding.recyclerView.addItemDecoration(itemDecoration)

            val snapHelper = StartSnapHelper()
            snapHelper.attachToRecyclerView(binding.recyclerView)

            binding.recyclerView.adapter = adapter
        }
        adapter.submitList(reviews)

        // The scroll listener is added once per holder; the event flag is refreshed on every bind.
        sendScrollEvents = fromScreenEvent
        if (firstBind) {
            // Only preAction does work here; the other two callbacks passed are empty.
            UiUtils.addHorizontalScrollListener(binding.recyclerView ,
                preAction = {
                    if(sendScrollEvents){
                        //send event on scroll of reviews

                        sendReviewsScrolledEvent()
                    }
                },
                {},
                {}
            )
        }
    }

    /**
     * Posts to the default EventBus with an empty first argument; whatever subscribes to
     * SkillExploreActivityEventAttributes receives it.
     */
    private fun sendReviewsScrolledEvent() {
        EventBus.getDefault().post(
            SkillExploreActivityEventAttributes("","StudentsReviewsScrolled")
        )
    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.tbselect_student_reviews

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fromScreen: String
        ): StudentReviewsViewHolder {
            // Inflates the same layout as layoutRes, unattached to the parent.
            val binding = DataBindingUtil
                .inflate<StudentReviewsBaseBinding>(
                    inflater,
                    R.layout.tbselect_student_reviews,
                    parent,
                    false
                )
            return StudentReviewsViewHolder(context, binding, fromScreen)
        }
    }
}
