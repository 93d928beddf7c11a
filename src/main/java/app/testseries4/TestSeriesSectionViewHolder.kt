package app.testseries4

import app.core.ResultCallback
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.BookmarkTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import app.image.ToastUtils

class TestSeriesSectionViewHolder {
    class BookmarkCallback(
        private val test: Test,
        private val section: TestSeriesSectionTest,
        private val holder: TestSeriesSectionViewHolder,
        requestUrl: String
    ) : ResultCallback<Boolean>(requestUrl, test) {
        /**
         * Mirrors the bookmark result into the test, the section and the icon, then posts a
         * BookmarkTest event with the row position.
         */
        override fun onResult(result: Boolean) {
            if (result) {
                test.isSaved = true
                section.setSaved(true)
                // A toast confirms saving only; unsaving changes the icon without one.
                holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_basic_bookmarked)
                ToastUtils.showToast(
                    holder.context,
                    holder.context.getString(R.string.test_saved)
                )
                // Subscribers receive the section id, position and the new saved flag, true here.
                EventBus.getDefault().post(
                    BookmarkTest(
                        section.id, holder.getPosition(), true
                    )
                )
            } else {
                test.isSaved = false
                section.setSaved(false)
                // Posted before the icon switches back to the unsaved drawable.
                EventBus.getDefault().post(
                    BookmarkTest(
                        section.id, holder.getPosition(), false
                    )
                )
                holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_basic_bookmark)
            }
        }
    }
}
