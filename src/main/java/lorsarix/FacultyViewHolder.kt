/*
 * A RecyclerView row that draws one goal's faculty section in Compose inside a data-bound
 * ComposeView. It wires the section's three click callbacks to the shared view model and to
 * analytics. The companion's create inflates the row once. Each bind call then replaces the
 * Compose content for the current item. An explore-goal click first records an analytics event
 * through trackPitch and then publishes the goal id.
 */
package lorsarix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import analytics.attributes.SessionState

import app.databinding3.ComposeRowBaseBinding
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import app.home2.SyriLinSharedViewModel
import app.zaltetia.ui.GoalSection
import app.theme.AppTheme

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaExploreNowClickedEvent
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem

/**
 * The binding's root is the row view given to RecyclerView, and composeView inside it hosts all of
 * the row's content.
 */
class FacultyViewHolder(val binding: ComposeRowBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * All flags default to false and pitchLabel defaults to null. A caller that passes only the
     * item and view model gets a row with no explore button and no logo, and faculty card clicks
     * are still handled.
     */
    fun bind(
            syriLinFacultyListItem: SyriLinFacultyListItem,
            clickListener: SyriLinSharedViewModel,
            isEnrolled: Boolean = false,
            showFacultyCta: Boolean = false,
            isSuper: Boolean = false,
            pitchLabel: String? = null
    ) {
        binding.composeView.apply {
            // The composition stays alive while the row is detached and reattached during
            // scrolling. It is disposed only when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // setContent runs again on every bind. The click lambdas therefore capture the item
            // and flags of the latest bind, not the first one.
            setContent {
                AppTheme {
                    val context = LocalContext.current
                    // remember is keyed on the goal id, so the urgency strip lookup runs again
                    // when a later bind reuses this composition for a different goal.
                    val urgencyAction = remember(syriLinFacultyListItem.goalId) { mutableStateOf(PromotionStateCache.findComponentItem("goalPageUrgencyStrip")) }
                    // A null goalId is passed to the coupon lookup as an empty string.
                    val couponAction = remember(syriLinFacultyListItem.goalId) { mutableStateOf(CouponCache.getCouponForGoal(syriLinFacultyListItem.goalId ?: "")) }
                    Column(
                       modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    ) {
                        // A missing urgency strip item counts as no discount.
                        val isUrgencyActive = urgencyAction.value?.isVisible ?: false
                        GoalSection(
                                goalTitle = syriLinFacultyListItem.goalTitle ?: "",
                                facultyList = syriLinFacultyListItem.facultyList,
                                showExploreGoal = showFacultyCta,
                                showLogo = isSuper,
                                isDiscountActive = isUrgencyActive,
                                coupon = couponAction.value,
                                onExploreGoalClick = {
                                    trackPitch(syriLinFacultyListItem.goalId, syriLinFacultyListItem.goalTitle, pitchLabel, context = context)
                                    syriLinFacultyListItem.goalId?.let {
                                        // The analytics event above is sent even when goalId is
                                        // null. Only this navigation step is skipped in that case.
                                        clickListener.publishGoalId(it)
                                    }
                                }, viewAllEducatorClick = {
                            clickListener.sendUnenrolledClickEvent(
                                    syriLinFacultyListItem.goalTitle,
                                    "SuperTeacherViewAll",
                                    "View All",
                                    "2",
                                    binding.root.context
                            )
                            syriLinFacultyListItem.goalId?.let { goalId ->
                                clickListener.sendComponentClick(goalId, syriLinFacultyListItem.goalTitle)
                            }
                        }, onFacultyClick = { facultyId ->
                            // Faculty card clicks are only handled for users not yet enrolled
                            if (!isEnrolled) {
                                // If no faculty in the list has the clicked id, no analytics event
                                // is sent. setEducatorGoal below still runs when the goal id is
                                // known.
                                val properties = syriLinFacultyListItem.facultyList.find { it.facultyId == facultyId }?.properties
                                properties?.let { thisProperties ->
                                    clickListener.sendUnenrolledClickEvent(
                                            syriLinFacultyListItem.goalTitle,
                                            "SuperTeachersCardsExplored",
                                            thisProperties.name,
                                            "1",
                                            context = context
                                    )
                                }
                                // This runs whether or not the properties lookup above matched.
                                syriLinFacultyListItem.goalId?.let { goalId ->
                                    clickListener.setEducatorGoal(facultyId, goalId)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Empty strings replace a null goalId or goalTitle. A null pitchLabel falls back to the
     * default source label.
     */
    private fun trackPitch(goalId: String?, goalTitle: String?, pitchLabel: String?, context: Context) {
        // The first apply fills in the attributes. The second apply receives the same filled
        // object and sends it with the event.
        SessionState().apply {
            this.active = false
            this.screenName = goalId ?: ""
            this.productId = goalTitle ?: ""
            this.source = pitchLabel ?: "ZalteTia Pitch"
        }.apply {
            Analytics.trackEvent(ZaltetiaExploreNowClickedEvent(attributes = this), context)
        }
    }

    companion object {
        /**
         * create inflates this layout, and adapters can also use layoutId as the row's view type.
         */
        val layoutId = R.layout.layout_super_landing_faculty_list

        /**
         * The row is inflated with attachToParent set to false, because RecyclerView adds the row
         * to the parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): FacultyViewHolder {
            return FacultyViewHolder(
                    binding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            )
        }
    }

    /**
     * The landing list's form: the faculty section shows the same in the compact goal overview as
     * on the landing page (no explore-goal button, no logo).
     */
    @Suppress("UNUSED_PARAMETER")
    fun bind(syriLinFacultyListItem: SyriLinFacultyListItem, clickListener: SyriLinSharedViewModel, compactMode: Boolean) =
        bind(syriLinFacultyListItem, clickListener, isEnrolled = false)
}
