/*
 * A fixed card row with no item data: create inflates the layout unattached, and bind only flushes
 * any pending binding work.
 */
package coursedetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.CertificationCardsBaseBinding
import com.dornerio.tbapp.R

/** The "what you get" cards (industry level, practical assessment, completion certificate); they hold no data. */
class WhatYouGotViewHolder(
    private val context: Context,
    private val binding: CertificationCardsBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        // Takes no item; executePendingBindings runs pending bindings now, so the row reaches its
        // final state in this layout pass rather than on the next frame.
        binding.executePendingBindings()
    }

    companion object {
        val layoutId = R.layout.about_the_course_what_you_got_item

        /**
         * Uses the same inflate pattern as the other about-the-course holders: the view is left
         * unattached for the RecyclerView to add.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): WhatYouGotViewHolder {
            val binding = DataBindingUtil.inflate<CertificationCardsBaseBinding>(inflater, layoutId, parent, false)
            return WhatYouGotViewHolder(context, binding)
        }
    }
}
