/*
 * Shows WhatWillYouGet entries in WhatWillYouGetViewHolder rows. NeverEqualDiffCallback makes each
 * submitted list rebind all rows.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.WhatWillYouGetViewHolder
import com.dornerio.tbapp.models.velviRa.WhatWillYouGet

class WhatWillYouGetAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(NeverEqualDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Other item types get view type 0, but onCreateViewHolder ignores viewType and always
        // builds a WhatWillYouGetViewHolder, so the list must hold only WhatWillYouGet or the bind
        // cast fails.
        return when (getItem(position)) {
            is WhatWillYouGet -> WhatWillYouGetViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WhatWillYouGetViewHolder).bind(
            getItem(position) as WhatWillYouGet
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WhatWillYouGetViewHolder.create(
            LayoutInflater.from(parent.context), parent
        )
    }
}
