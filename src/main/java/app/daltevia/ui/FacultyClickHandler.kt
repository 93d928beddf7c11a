/*
 * Handles a faculty "View Profile" tap. When goal meta is present it records a FacultyViewProfile
 * event, and then it always forwards the faculty id to onFacultyClick.
 */
package app.daltevia.ui

import android.content.Context
import coursepage.DalteViaPageUiModel

class FacultyClickHandler(
    private val uiModel: DalteViaPageUiModel,
    private val onFacultyClick: (String) -> Unit,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(facultyId: String) {
        // courseOverView must be non-null whenever goalMeta is set, or the !! throws before
        // onFacultyClick runs.
        uiModel.goalMeta?.let {
            trackExploreEntity(
                uiModel.courseOverView!!.courseName,
                it.coachingName,
                context,
                "FacultyViewProfile",
                "View Profile"
            )
        }
        onFacultyClick(facultyId)
    }
}
