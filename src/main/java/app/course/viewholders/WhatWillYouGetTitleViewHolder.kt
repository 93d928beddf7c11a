/*
 * Shows the heading above the what-you-will-get section. bind copies the item's title into the
 * single text view, and create inflates the title layout without attaching it, leaving that to
 * RecyclerView.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBaseBinding
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.select.R

class WhatWillYouGetTitleViewHolder(private val binding: TitleBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: WhatWillYouGetTitleItem) {
        // The text is set on every bind, so a recycled holder always shows the new item's title.
        binding.textView.text = data.title
    }

    companion object Factory {
        val layoutId = R.layout.what_will_you_get_title_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): WhatWillYouGetTitleViewHolder {
            val binding: TitleBaseBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return WhatWillYouGetTitleViewHolder(binding)
        }
    }
}
