/*
 * Shows a call-to-action text row whose tap runs one of two actions chosen by VerticalCTA.action.
 * bind sets the text and the listener. onCtaClick then either sends a UserLibraryBundle for
 * "Lesson" with the row's context through StudyChannel, or starts LessonListActivity with its
 * defaults. Any other action value does nothing.
 */
package galvevan.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.study.StudyChannel
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.lessonScreen.LessonListActivity
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.galveVan.components.VerticalCTA
import unnamed.TextBinding

class VerticalCtaHolder(
        private val binding: TextBinding,
        fragmentManager: FragmentManager
    ): RecyclerView.ViewHolder(binding.root) {

        companion object {
            val layoutRes = R.layout.item_vertical_cta

            fun create(
                inflater: LayoutInflater,
                viewGroup: ViewGroup,
                fragmentManager: FragmentManager
            ): VerticalCtaHolder {
                val binding = DataBindingUtil.inflate<TextBinding>(inflater, layoutRes, viewGroup, false)
                return VerticalCtaHolder(
                    binding,
                    fragmentManager
                )
            }
        }

        private fun onCtaClick(
            data: VerticalCTA,
            holder: VerticalCtaHolder,
            it: View?
        ) {
            // For example, action 1 posts Pair(context, UserLibraryBundle("Lesson")) to the
            // channel, while action 2 opens the lesson list directly from the row's context.
            when (data.action) {
                1 -> {
                    StudyChannel.sendChannelData(Pair(
                        holder.binding.root.context,
                        UserLibraryBundle("Lesson")
                    ))
                }
                2 -> {
                    LessonListActivity.startWithDefaults(holder.binding.root.context)
                }
            }
        }

        fun bind(data: VerticalCTA) {
            binding.apply {
                ctaTv.text = data.title
                // Only the text view is clickable, and its listener is rebuilt on every bind so
                // the action follows the current VerticalCTA.
                ctaTv.setOnClickListener {
                    onCtaClick(data, this@VerticalCtaHolder, it)
                }
            }
        }
    }
