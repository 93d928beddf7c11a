/*
 * Shows a goal's lessons as a scrolling list, with a header item first and a button pinned below
 * the list. Lessons come from the page model's lessons list. Each lesson is drawn as a card. A
 * card's extra button opens the promoted video lesson activity, but only when that lesson has a
 * module id. The bottom button hands control back through onBackClick and does no navigation
 * itself.
 */
package app.coaching.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.coaching.ui.LessonCard
import app.ui.buttons.ShapedIconButton
import app.theme.AppColors
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import jallatix.viewmodel.JallaTixViewModel
import beldarix.state.BeldaRixUIModel

@Composable
internal fun showLessons(
    viewModel: JallaTixViewModel,
    pageModel: BeldaRixUIModel,
    goalId: String,
    goalTitle: String,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    val list: List<LessonModel> = pageModel.lessons

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the list all the height the Column has left, so the button below stays
        // on screen and the list scrolls above it.
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp).weight(1f),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(16.dp)
        ) {
            item {
                ListComposables.lazyItemHeader(this)
            }
            // Items are built by index count, and each index is read back from the list, so the
            // list must not change size while this block runs.
            items(list.size) {
                val item = list[it]
                LessonCard(
                    modifier = Modifier.fillMaxWidth(),
                    lesson = item,
                    onExtraButtonClick = {
                        val moduleId = item.moduleId
                        if (moduleId != null) {
                            // This runs only when moduleId is non-null, so for a lesson without
                            // one the tap does nothing. goalId is passed as both goal_id and
                            // courseId, the lesson id is the promo entity and the module id is the
                            // entity.
                            SuperPromotedVideoLessonActivity.start(
                                context = context,
                                goal_id = goalId,
                                courseId = goalId,
                                promoEntityId = item.id,
                                entityId = moduleId,
                                parentType = "class"
                            )
                        }
                    }
                )
                // Added after every card, the last one included, which gives 12dp gaps and a 12dp
                // tail.
                Spacer(Modifier.height(12.dp))
            }
        }
        // It sits outside the LazyColumn, so it never scrolls with the lessons.
        ShapedIconButton(
            Modifier.padding(16.dp).fillMaxWidth(),
            text = "Explore Zaltetia For Free",
            buttonColor = AppColors.Color7,
            textColor = AppColors.ButtonTextColor,
            onClick = { onBackClick() }
        )
    }
}
