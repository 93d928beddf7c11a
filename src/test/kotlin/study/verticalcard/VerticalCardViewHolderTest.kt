/*
 * Binds a vertical card with the source "search" and no screen name, taps its image, and collects
 * the analytics events posted on the default EventBus. A Tracker is registered when each test
 * instance is built and unregistered after the test, so the list holds only that test's events.
 */
package study.verticalcard

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import de.greenrobot.event.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A lesson card in the search results: a tap opens the lesson and reports the search click. */
@RunWith(RobolectricTestRunner::class)
class VerticalCardViewHolderTest {
    /**
     * Names of the events received, in order.
     */
    private val events = mutableListOf<String>()
    /** The analytics receiver of the bus's search events. */
    inner class Tracker { fun onEvent(event: AnalyticsEvent) { events += event.getEvent() } }
    /**
     * Registered on the process-wide default bus, so stop() must unregister it before the next
     * test registers its own.
     */
    private val tracker = Tracker().also { EventBus.getDefault().register(it) }

    @After
    fun stop() = EventBus.getDefault().unregister(tracker)

    @Test
    fun aSearchCardBoundWithoutAScreenNameIsTapped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The third argument is null.
        val holder = VerticalCardViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), null)
        // Only the id and title are set; "search" is the source, and the screen name is null.
        holder.bind(VerticalCard(cardId = "l1", cardTitle = "Ratios"), "search", null)

        holder.binding.mainImageCv.performClick()

        // Exactly one event, named as a search lesson click.
        assertEquals(listOf("search_lesson_click"), events)
    }
}
