/*
 * Shows the what-you-will-get items as one grid inside a single row. The holder keeps one
 * WhatWillYouGetAdapter for its whole life. On each bind it installs a GridLayoutManager sized to
 * the list and submits the list to that adapter.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WhatWillYouGetBinding2
import app.course.adapters.WhatWillYouGetAdapter
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.select.R

class WhatWillYouGetViewHolder2(private val binding: WhatWillYouGetBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter is made once per holder and reused on every bind.
     */
    private val adapter = WhatWillYouGetAdapter()

    fun bind(whatWillYouGetData: WhatWillYouGetData) {
        val dataList = whatWillYouGetData.data
        // The span count equals the list size, but never drops below one, since
        // GridLayoutManager rejects a span count of zero with an exception.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, maxOf(1, dataList.size))
        // A new layout manager on each bind lets the column count follow the new list: with the
        // default span size of one, 4 items give 4 columns, so all of them sit in one row.
        binding.recyclerView.adapter = adapter
        adapter.submitList(dataList)
    }

    companion object Factory {
        val layoutId = R.layout.item_what_will_you_get_parent

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): WhatWillYouGetViewHolder2 {
            val binding: WhatWillYouGetBinding2 =
                DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return WhatWillYouGetViewHolder2(binding)
        }
    }
}
