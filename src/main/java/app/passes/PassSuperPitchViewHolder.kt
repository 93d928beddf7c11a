/*
 * Hosts a compose view that draws the super pitch heading for the current goal. bindHeading
 * receives the goal title, the heading model and a lambda. When the lambda runs, it saves a
 * dashboard suggestion, posts the goal's fragment params with the view's context to SuperModule,
 * and tracks an explore-now analytics event built from the view model's goal title.
 */
package app.passes

import analytics.attributes.SessionState
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ComposeBinding
import app.goalstate.AppPreferences
import app.zaltetia.ui.SuperModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaExploreNowClickedEvent
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tbpass.PassSuperPitchHeading
import passes.PassesViewModel
import telsato.ui.bindHeading

class PassSuperPitchViewHolder constructor(
    private val binding: ComposeBinding,
    val passViewModel: PassesViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(passSuperPitchHeading: PassSuperPitchHeading) {
        var view = binding.composeView

        bindHeading(view, passViewModel.goalTitle, passSuperPitchHeading) {
            AppPreferences.setDashboardPageSuggestion("goalSelectionPage")
            val params = ZaltetiaFragmentParams(
                passSuperPitchHeading.goalId,
                null,
                "ZalteTia Pitch"
            )
            // The pair is only built inside the let, so nothing is posted when the view's context
            // is null.
            view.context?.let { Pair(it, params) }?.let { SuperModule.postChannelData(it) }

            val sessionState = SessionState()
            sessionState.active = false
            // A null goalId becomes an empty screen name. source uses string concatenation, so a
            // null title yields "Pass-null", while productId falls back to an empty string.
            sessionState.screenName = passSuperPitchHeading.goalId ?: ""
            sessionState.productId = passViewModel.goalTitle.orEmpty()
            sessionState.source = "Pass-" + passViewModel.goalTitle
            Analytics.trackEvent(
                ZaltetiaExploreNowClickedEvent(sessionState),
                view.context
            )
        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            passViewModel: PassesViewModel,
        ): PassSuperPitchViewHolder {

            val binding: ComposeBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.pass_super_pitch_item,
                    viewGroup,
                    false
                )
            return PassSuperPitchViewHolder(binding, passViewModel)
        }
    }

}
