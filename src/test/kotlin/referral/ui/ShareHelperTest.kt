package referral.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dornerio.tbapp.ui.R
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a card as a picture: the card's layout is drawn to a file in the cache and handed to the
 * chooser through the app's file provider, together with the message.
 */
@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    /** FileProvider keeps each authority's folders for the whole run, as the first test that shared a file found them; this test needs its own. */
    @Before
    fun forgetAnEarlierTestsFolders() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun aCardIsSharedAsAnImageThroughTheFileProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        ShareHelper(activity, R.layout.share_practice).shareGeneric("Practise with me")

        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", image.scheme)
        assertEquals("com.dornerio.tbapp.com.dornerio.tbapp.provider", image.authority)
        assertEquals("*/*", send.type)
        assertEquals("Practise with me", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
