/*
 * Hosts a horizontally scrolling, snapping list of classes inside one row of an outer list, and
 * can report when the user scrolls it. The adapter and decoration are created once per holder in
 * init. bind sets up the inner RecyclerView on its first call, which it detects by the inner list
 * having no adapter yet, and it submits the given classes on every call. The scroll listener is
 * added only once. It reads trackExplored, which every bind overwrites, so the latest bind decides
 * whether scrolls are reported.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TbselectCustomGroupsBinding
import app.image.UiUtils
import app.select.adapter.ClasseAdapter
import app.select.adapter.ClasseItemDecoration
import app.skill.explore.SkillExploreActivityEventAttributes
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus

class CustomGroupsViewHolder(context: Context, private val binding: TbselectCustomGroupsBinding, private val fromScreen: String) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context
    private val adapter: ClasseAdapter
    private val itemDecoration: ClasseItemDecoration
    /**
     * Mutable so that the scroll callback, created once, sees each bind's value rather than the
     * value from the first bind.
     */
    private var trackExplored = false

    companion object {
        private val layoutResId = R.layout.tbselect_custom_groups
        fun getLayoutResId(): Int = layoutResId
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): CustomGroupsViewHolder {
            val binding: TbselectCustomGroupsBinding = DataBindingUtil.inflate(
                inflater, getLayoutResId(), parent, false
            )

            return CustomGroupsViewHolder(context, binding, fromScreen)
        }
    }

    init {
        this.context = context
        adapter = ClasseAdapter(context, fromScreen)
        itemDecoration = ClasseItemDecoration()
    }

    fun bind(classes: List<Classe>, shouldTrackExplored: Boolean = false) {
        // Without this check, rebinding would stack item decorations, which would add their
        // offsets again. It would also attach a second SnapHelper, which throws because the list
        // already has a fling listener.
        val firstBind = binding.tbselectMultipleCoursesRv.adapter == null
        if (firstBind) {
            binding.tbselectMultipleCoursesRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.tbselectMultipleCoursesRv.addItemDecoration(itemDecoration)
            StartSnapHelper().attachToRecyclerView(binding.tbselectMultipleCoursesRv)
            binding.tbselectMultipleCoursesRv.adapter = adapter
        }

        adapter.submitList(classes)

        // The scroll listener is added once per holder; the tracking flag is refreshed on every bind.
        trackExplored = shouldTrackExplored
        if (firstBind) with(UiUtils) {
            binding.tbselectMultipleCoursesRv.addHorizontalScrollListener(
                {
                    if (trackExplored)
                        // Every call of the first callback posts a new event while trackExplored
                        // is true. The other two callbacks do nothing.
                        sendExploredEvent()
                },
                { },
                {  },
            )
        }
    }

    private fun sendExploredEvent() {
        EventBus.getDefault()
            .post(SkillExploreActivityEventAttributes("", "FreeSkillsCourseExplored"))
    }
}
