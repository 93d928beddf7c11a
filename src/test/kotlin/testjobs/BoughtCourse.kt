package testjobs

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lesson.navigation.PurchasedCoursesFragment
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The bought course c1 ("Maths") opened as its card on the enrolled courses list opens it, on [server] (started). The
 * screen asks for the course's access twice (at its start, and again once the course's info is in) and builds its tab
 * fragment anew on each reply: the second reply is held until the first one's fragment is built, so that there are two
 * builds, in turn. A test's wait calls [rebuilt], so that it holds only for the second build's data.
 */
class BoughtCourse(server: MockWebServer) {
    private val firstBuilt = CountDownLatch(1)
    private var built = 0
    val screen: SelvoLiaActivity

    init {
        val served = server.dispatcher
        val accessAsked = AtomicInteger()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = served.dispatch(request.also {
                if (it.path!!.startsWith("/api/v2/courses/c1/access") && accessAsked.incrementAndGet() == 2) firstBuilt.await(10, TimeUnit.SECONDS) })
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelvoLiaActivity.launch(host, SelvoLiaBundle(courseId = "c1", coursTitle = "Maths"))
        val opening = Robolectric.buildActivity(SelvoLiaActivity::class.java, shadowOf(host).nextStartedActivity)
        opening.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { if (f is PurchasedCoursesFragment) built++ }
        }, false)
        screen = opening.setup().get()
    }

    /** Lets the held access reply go once the first build is done; true once the second build is. Call it in idleUntil. */
    fun rebuilt(): Boolean {
        if (built == 1) firstBuilt.countDown()
        return built == 2
    }
}
