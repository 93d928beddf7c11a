/*
 * Shows one course logo in a row of a custom group and, when the logo is tapped, opens that
 * course. create inflates the layout through data binding. bind loads the logo and wires the tap.
 * The tap handler lives in the companion object, so it reads the binding and fromScreen back
 * through the holder's public getters. For a skill course in a group titled free, a tap also posts
 * an event on the event bus.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageBaseBinding
import app.image.ImageUtils
import app.skill.explore.SkillExploreActivityEventAttributes
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus

class CustomGroupItemViewHolder(
    private val binding: ImageBaseBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutResId = R.layout.tbselect_custom_groups_item
        fun getLayoutResId() = layoutResId
        fun create(inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): CustomGroupItemViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself when it lays
            // the holder out.
            val binding: ImageBaseBinding = DataBindingUtil.inflate(
                inflater, getLayoutResId(), parent, false
            )

            return CustomGroupItemViewHolder(binding, fromScreen)
        }

        private fun onItemClicked(item: Classe, holder: CustomGroupItemViewHolder, view: View) {
            VelviRaActivity.startCourse(
                holder.getBinding().root.context,
                item.course._id,
                fromScreen = holder.getFromScreen(),
                isSkilledCourse = item.course.isSkillCourse
            )

            // The course always opens first. The event is posted only when the course is a skill
            // course and groupTitle equals "free" with case ignored. So "FREE" counts, but a
            // non-skill course in a free group posts nothing.
            if (item.course.isSkillCourse) {
                if (item.groupTitle.equals(
                        "free",
                        true
                    )
                ) {
                    EventBus.getDefault().post(
                        SkillExploreActivityEventAttributes(
                            "",
                            "FreeSkillsCourseOpened"
                        )
                    )
                }

            }
        }
    }

    fun bind(item: Classe) {
        with(ImageUtils) {
            loadImageInto(itemView.context, binding.courseIv, normalizeUrl(item.course.courseLogo))
        }
        // The listener captures this item, so each bind of a recycled holder replaces it and a tap
        // opens the course that was bound last.
        binding.courseIv.setOnClickListener { onItemClicked(item, this, it) }
    }

    fun getBinding(): ImageBaseBinding {
        return binding
    }

    fun getFromScreen(): String {
        return fromScreen
    }
}
