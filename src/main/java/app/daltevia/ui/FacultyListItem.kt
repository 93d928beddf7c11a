/*
 * Lazy-list item that renders the faculty carousel from the banner list and the fragment manager.
 * Every View Profile tap in the carousel is routed through FacultyClickHandler, which logs the
 * analytics event before handing the faculty id to onFacultyClick.
 */
package app.daltevia.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentManager
import coursepage.FacultyBannerList
import coursepage.DalteViaPageUiModel
import kotlin.Function3

class FacultyListItem(
    private val facultyBannerList: FacultyBannerList,
    private val fragmentManager: FragmentManager,
    private val uiModel: DalteViaPageUiModel,
    private val onFacultyClick: (String) -> Unit,
    private val context: Context,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composable: Composer, changed: Int) {
        // A new FacultyClickHandler is built on each composition. It reads goal meta and the
        // course overview only when a tap happens.
        val content: @Composable () -> Unit = {
            FacultyCarousel(
                facultyBannerList = facultyBannerList,
                fragmentManager = fragmentManager,
                onViewProfileClick = FacultyClickHandler(
                    uiModel = uiModel,
                    onFacultyClick = onFacultyClick,
                    context = context
                )
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composable, changed)
    }
}
