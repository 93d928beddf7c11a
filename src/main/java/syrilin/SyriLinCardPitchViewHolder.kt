/*
 * Binds a RecyclerView row whose ComposeView renders a PageInfoSection for the pitch item's goal
 * and curriculum URL. create inflates the data-binding layout, and bind supplies the item, both
 * view models and a lifecycle owner. Composition is tied to the view tree's lifecycle rather than
 * to the holder. The loader flag comes from the callback view model's flow, so the section
 * recomposes whenever that flow emits.
 */
package syrilin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui.RequestCallbackViewModel
import app.home2.SyriLinSharedViewModel
import app.daltevia.ui.PageInfoSection
import app.theme.AppTheme
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.tb_super.R
import databinding.LayoutSuperLandingPitchCardBinding
import mitaro.CoachingInfo

class SyriLinCardPitchViewHolder(private val binding: LayoutSuperLandingPitchCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: SyriLinCardPitchItem,
        sharedViewModel: SyriLinSharedViewModel,
        requestCallbackViewModel: RequestCallbackViewModel,
        lifecycleOwner: LifecycleOwner,
    ) {
        // setContent is called on every bind and replaces the previous content, so a recycled
        // holder shows the newly bound item.
        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AppTheme {
                    // collectAsState subscribes inside the composition, and each new emission
                    // triggers recomposition with the updated value passed as defaultLoader.
                    val isDataLoaded =
                        requestCallbackViewModel.animateFlowReadOnly.collectAsState().value

                    PageInfoSection(
                        modifier = Modifier.padding(top = 16.dp),
                        sharedVM = sharedViewModel,
                        animationVM = requestCallbackViewModel,
                        coachingInfo = CoachingInfo(
                            goalId = item.goalId,
                            goalName = item.goalName
                        ),
                        courseCurriculum = item.curriculumUrl,
                        gradientColors = with(MaterialTheme) {
                            // Five gradient stops fade the surface colour from opaque through 0.8
                            // and 0.4 alpha to fully transparent. The last two stops are both
                            // transparent, so the final stretch of the gradient stays clear.
                            listOf(
                                colors.surface,
                                colors.surface.copy(alpha = 80f / 100f),
                                colors.surface.copy(alpha = 40f / 100f),
                                colors.surface.copy(alpha = 0f),
                                colors.surface.copy(alpha = 0f),
                            )
                        },
                        defaultLoader = isDataLoaded,
                        pageIdentifier = "Goal Landing",
                        title = "",
                        screenName = "goalLandingPage"
                    )
                }
            }
        }
    }

    companion object Factory {
        /**
         * Resource id of the card layout, exposed so an adapter can use it, for example as a view
         * type.
         */
        val layoutRes: Int
            get() = R.layout.layout_super_landing_pitch_card

        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinCardPitchViewHolder {
            // attachToParent is false because RecyclerView adds item views to the parent itself.
            val binding = DataBindingUtil.inflate<LayoutSuperLandingPitchCardBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return SyriLinCardPitchViewHolder(binding)
        }
    }
}
