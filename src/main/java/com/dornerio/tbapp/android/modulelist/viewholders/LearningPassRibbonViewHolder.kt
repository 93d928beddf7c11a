/*
 * Holds the learning-pass ribbon row in a RecyclerView; bind() only gives the data binding the
 * dashboard click listener, with no per-item data.
 */
package com.dornerio.tbapp.android.modulelist.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardLearningPassListener
import app.databinding5.LearningPassBinding

class LearningPassRibbonViewHolder(
    val binding: LearningPassBinding,
    val clickListener: SelvoLiaDashboardLearningPassListener,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        binding.setListener(clickListener)
    }
}
