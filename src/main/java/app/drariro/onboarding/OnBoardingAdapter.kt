/*
 * Pager adapter that renders onboarding entries through one holder type, with list changes diffed
 * by the shared diff callback.
 */
package app.drariro.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding

class OnBoardingAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(OnBoardingDiffCallback()) {
    /**
     * Only OnBoarding items get a view type, which reuses the layout id; anything else gets 0, and
     * onCreateViewHolder makes no holder for 0, so the list must hold only OnBoarding items.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = getItem(position)
        if (currentItem is OnBoarding) return OnBoardingViewHolder.layoutId
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        if (holder is OnBoardingViewHolder) {
            holder.bind(currentItem as OnBoarding)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        if (viewType == OnBoardingViewHolder.layoutId) {
            viewHolder = OnBoardingViewHolder.create(layoutInflater, parent)
        }

        return viewHolder!!
    }
}
