/*
 * Shows a list of mixed items through ListAdapter, with one SuperBannerViewHolder per row. Only
 * AppBanner items are bound; an item of another type still gets a row, but nothing is bound into
 * it. BannerDiffCallback compares old and new lists when a new list is submitted.
 */
package ui.banner.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.home2.SyriLinSharedViewModel
import com.dornerio.tbapp.models.misc.AppBanner
import ui.banner.SuperBannerViewHolder

/**
 * The goal landing page's sale banners, one SuperBannerViewHolder each; the list holds the
 * AppBannerData items as given (AppBanner rows).
 */
class SuperBannersAdapter(val viewModel: SyriLinSharedViewModel) :
    ListAdapter<Any, SuperBannerViewHolder>(BannerDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperBannerViewHolder =
        SuperBannerViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: SuperBannerViewHolder, position: Int) {
        val item = getItem(position)
        if (item is AppBanner) {
            holder.bind(item)
        }
    }

    /**
     * Two AppBanner items are the same row when their ids match. Any other pair falls back to
     * equals, and so does the content check, which the lint suppression allows on Any.
     */
    private class BannerDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is AppBanner && newItem is AppBanner) oldItem.id == newItem.id else oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
