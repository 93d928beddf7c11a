/*
 * Overview tab click handler whose only effect is an OverviewClicked analytics event. The event
 * fires only when both goal meta and the course overview are present; otherwise the tap does
 * nothing.
 */
package app.daltevia.ui

import android.content.Context
import coursepage.DalteViaPageUiModel

class OverviewClickAction(
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        uiModel.goalMeta?.let { goalMeta ->
            uiModel.courseOverView?.let {
                trackExploreEntity(
                    it.courseName,
                    goalMeta.coachingName,
                    context,
                    "OverviewClicked",
                    "Overview"
                )
            }
        }
    }
}
