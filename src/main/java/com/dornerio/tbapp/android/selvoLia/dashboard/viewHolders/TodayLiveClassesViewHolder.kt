/*
 * A list row that shows today's live classes as a horizontal nested list under a title and
 * subtitle. create inflates the row layout. bind builds the adapter, layout manager and spacing
 * once per holder, then sets the texts and submits the modules. It also points taps on the
 * subtitle and image at the host activity, choosing a refresh for an ongoing class and the free
 * demo otherwise.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.R
import app.dashboard.adapters.ItemSpacingDecoration
import app.databinding5.NestedRecyclerBinding
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.selvoLia.dashboard.TodayLiveClassAdapter
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import listeners.ModuleClickListener
import app.image.setThrottledClickListener as throttleClick

class TodayLiveClassesViewHolder(
    val binding: NestedRecyclerBinding
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var adapter: TodayLiveClassAdapter
    var layoutManager: LinearLayoutManager? = null
    fun bind(
        item: PurchasedTodayLiveClasses,
        clickListener: ModuleClickListener
    ) {
        // The setup runs once because holders are recycled. addItemDecoration stacks, so repeating
        // it would add extra spacing on every bind.
        if (!this::adapter.isInitialized) {
            adapter = TodayLiveClassAdapter(
                clickListener
            )
            layoutManager =
                LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(itemView.context))
            val itemAnimator = binding.recyclerView.getItemAnimator() as SimpleItemAnimator
            // Turning off change animations stops the cross-fade flicker when an existing module's
            // contents are updated.
            itemAnimator.supportsChangeAnimations = false
        }
        binding.titleView.text = itemView.context.getString(item.titleId)
        // getText keeps any styling in the subtitle resource, while the title is read as a plain
        // string.
        binding.subtitleView.text = itemView.context.getText(item.subTitle)

        binding.recyclerView.adapter = adapter
        adapter.submitList(item.moduleList as ArrayList)

        // The host context must be a SelvoLiaActivity, or these casts fail when tapped. Every bind
        // replaces both click listeners, so a recycled row never keeps the previous item's action.
        if (item.onGoingClass) {
            binding.subtitleView.throttleClick() {
                (itemView.context as SelvoLiaActivity).notifyFragmentRefresh()
            }
            binding.imageView.throttleClick() {
                (itemView.context as SelvoLiaActivity).notifyFragmentRefresh()
            }
        } else {
            binding.subtitleView.throttleClick {
                (itemView.context as SelvoLiaActivity).onFreeDemoClicked()
            }
            binding.imageView.throttleClick {
                (itemView.context as SelvoLiaActivity).onFreeDemoClicked()
            }
        }
    }

    companion object {
        val TODAY_LIVE_CLASSES_RV = R.layout.item_today_live_classes_rv
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): TodayLiveClassesViewHolder {
            val binding: NestedRecyclerBinding =
                DataBindingUtil.inflate(inflater, TODAY_LIVE_CLASSES_RV, parent, false)
            return TodayLiveClassesViewHolder(binding)
        }
    }
}
