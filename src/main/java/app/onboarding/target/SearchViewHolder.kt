/*
 * Shows one search row and, when it is tapped, opens the onboarding search screen on top of the
 * current screen. bind sets the row's label, falling back to the search string when the item's
 * text is empty, and wires the click to onSearchClicked. The item's private-jobs flag and the
 * target mode are passed on to OnboardingSearchFragment.create.
 */
package app.onboarding.target

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.SearchBinding as SearchBaseBinding
import app.image.ToastUtils
import app.onboarding.models.SearchItem
import app.onboarding2.OnboardingFragment
import com.dornerio.tbapp.onboarding.R
import onboarding.OnboardingSearchFragment

class SearchViewHolder(
    context: Context,
    private val binding: SearchBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(searchItem: SearchItem, isTargetMode: Boolean) {
        binding.titleText.text = if(searchItem.text != "") searchItem.text else itemView.context.getString(R.string.search)
        binding.titleText.setOnClickListener {
            onSearchClicked(searchItem, isTargetMode, it)
        }
    }

    /**
     * Needs the row's context to be an AppCompatActivity. If the cast or the fragment transaction
     * throws, an "Error" toast is shown instead. The fragment is added, not replaced, so the
     * screen underneath stays in place, and the back-stack entry lets Back close the search
     * screen.
     */
    private fun onSearchClicked(searchItem: SearchItem, isTargetMode: Boolean, view: View) {
        try {
            val appCompatActivity: AppCompatActivity = itemView.context as AppCompatActivity
            val onboardingCategoryFragment =
                OnboardingSearchFragment.create(searchItem.isPrivateJobs, isTargetMode = isTargetMode)
            appCompatActivity.supportFragmentManager
                .beginTransaction().add(
                    R.id.container,
                    onboardingCategoryFragment
                ).addToBackStack(OnboardingFragment.toString())
                .commit()
        } catch (e: Exception) {
            ToastUtils.showToast(itemView.context, "Error")
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SearchViewHolder{
            val dataBinding = DataBindingUtil.inflate<SearchBaseBinding>(
                inflater,
                R.layout.onboarding_search_rv_item,
                viewGroup,
                false
            )
            return SearchViewHolder(context, dataBinding)
        }
    }
}
