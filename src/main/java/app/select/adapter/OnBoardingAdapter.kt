/*
 * Shows onboarding rows of three model types, each with its own view holder. getItemViewType maps
 * OnBoardingEnrollView, OnBoarding and OnBoardingHighLight items to their holders' layout ids.
 * onCreateViewHolder builds the holder for that id, and onBindViewHolder casts the item to the
 * type its holder expects. Only the enroll holder receives the viewModel, and
 * OnBoardingDiffCallback compares submitted lists.
 */
package app.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.OnBoardingEnrollViewHolder
import app.select.holders.OnBoardingHighlightViewHolder
import app.select.holders.OnBoardingViewHolder
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingEnrollView
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingHighLight
import select.viewmodels.OnBoardingViewModel

class OnBoardingAdapter(private val viewModel: OnBoardingViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(OnBoardingDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The is-checks run in order, so an item that matches more than one type gets the first
        // matching branch's layout.
        return when (getItem(position)) {
            is OnBoardingEnrollView -> OnBoardingEnrollViewHolder.getLayoutId()
            is OnBoarding -> OnBoardingViewHolder.getLayoutId()
            is OnBoardingHighLight -> OnBoardingHighlightViewHolder.OnBoardingHighlightViewHolderFactory.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = getItem(position)
        when (holder) {
            is OnBoardingViewHolder -> holder.bind(result as OnBoarding)
            is OnBoardingEnrollViewHolder -> holder.bind(result as OnBoardingEnrollView)
            is OnBoardingHighlightViewHolder -> holder.bind(result as OnBoardingHighLight)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The three layout ids must differ, because the first equal branch wins. View type 0 has
        // no branch, so the else null makes the !! throw.
        return when (viewType) {
            OnBoardingViewHolder.getLayoutId() -> OnBoardingViewHolder.create(layoutInflater, parent)
            OnBoardingEnrollViewHolder.getLayoutId() -> OnBoardingEnrollViewHolder.create(layoutInflater, parent, viewModel)
            OnBoardingHighlightViewHolder.OnBoardingHighlightViewHolderFactory.getLayoutRes() -> OnBoardingHighlightViewHolder.OnBoardingHighlightViewHolderFactory.create(layoutInflater, parent)
            else -> null
        }!!
    }
}
