/*
 * Renders state exam supergroups in a RecyclerView, with list diffing handled by
 * OnboardingDiffCallback. Each SuperGroup item uses the state_exam_grid_card layout id as its view
 * type. onCreateViewHolder builds a StateSupergroupViewHolder for that type, and onBindViewHolder
 * binds the item together with the shared onboarding view model.
 */
package onboarding.exams

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.target.StateSupergroupViewHolder
import app.onboarding2.OnboardingDiffCallback
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup

class StateExamsGridAdapter(private val context: Context, private val onboardingSharedViewModel: OnboardingSharedViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // The layout resource id doubles as the view type so that onCreateViewHolder can match on
        // it; any other item returns 0.
        return when (getItem(position)) {
            is StateSupergroup.SuperGroup -> R.layout.state_exam_grid_card
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)

        // Only StateSupergroupViewHolder instances are bound, and other holders are left as they
        // are.
        when (holder) {
            is StateSupergroupViewHolder -> holder.bind(data as StateSupergroup.SuperGroup, onboardingSharedViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.state_exam_grid_card -> StateSupergroupViewHolder.create(
                context,
                inflater,
                parent
            )
            else -> null!!
        }
    }
}
