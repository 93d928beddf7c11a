/*
 * Draws the FAQ section as a single lazy-list item over faqSection.items. The first callback
 * records an explore event with the course and goal names, then calls onFaqClicked. The second
 * callback records a course card click for the FAQ data it receives. As in the other list items,
 * drawing is skipped only when (changed and 81) xor 16 is zero and the composer can skip.
 */
package app.daltevia.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import coursepage.DalteViaPageUiModel
import app.faq.FaqSection as FaqComponent
import mitaro.FaqSection

internal class FaqItem2(
    private val faqSection: FaqSection,
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
    private val onFaqClicked: () -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { content(scope, composer, changed) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun content(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (((changed and 81 xor 16) != 0 || !composer.skipping)) {

            FaqComponent(
                faqSection.items,
                {
                    // A missing course name or goal name is sent as the literal text "null", so
                    // tracking always gets a non-null string.
                    var text: String = "null"
                    if (uiModel?.courseOverView?.courseName != null) text =
                        uiModel?.courseOverView?.courseName!!
                    var goalInfo: String = "null"
                    if (uiModel != null && uiModel?.goalMeta != null) uiModel?.goalMeta?.name.also {
                            if (it != null) goalInfo = it
                        }


                    trackExploreEntity(
                        text, goalInfo, context,
                        "FAQClicked", "Frequently Asked Questions"
                    )
                    // onFaqClicked runs only after the tracking call returns.
                    onFaqClicked()
                }, { courseFaqData ->
                    trackCourseCardClick(courseFaqData, context)
                },
            )
        } else {
            composer.skipToGroupEnd()
        }
    }


}
