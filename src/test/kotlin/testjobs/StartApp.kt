package testjobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.goalstate.AppPreferences
import com.dornerio.tbapp.network.ApiClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUiAutomation
import server.ApiServer
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The app's start under Robolectric (the host), run by tools/start.sh; not a test (surefire's names leave it out).
 * The manifest's Application is built by Robolectric; the app, a debug build, is pointed at the API server's stand-in
 * (stubs/server) through its own base-URL setting, the outside hosts it names are routed there as the tests route them,
 * and the launcher (or the named Activity with its extras) is started on a phone-sized screen (360 x 800 dp). The
 * host's part and no more: it starts each Activity the app asks for and ends those that finish, moves the clock with
 * real time, draws, and types and touches as a user does; after each step it prints the Activity on top and what its
 * shown views read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StartApp {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<Activity>()
    private var toastsShown = 0

    @Test
    fun start() {
        val args = System.getProperty("start.args").orEmpty().split('\u0000').filter { it.isNotEmpty() }
        fun valuesOf(option: String) = args.indices.filter { args[it] == option }.map { args[it + 1] }
        val server = MockWebServer().apply { dispatcher = ApiServer(File(valuesOf("--data").lastOrNull() ?: "stubs/server/data")); start() }
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        routeHosts(server, ".example")
        pointBaseApiAt(server)
        // A user starts the app with a touch, so its windows open in touch mode, where no button takes focus on its own;
        // the touches below reach the views, not the host, and would leave it out of touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)

        val named = valuesOf("--activity").lastOrNull()
        val first = if (named == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, activityNamed(named)).apply { valuesOf("--extra").forEach { putExtra(this, it) } }
        launch(first)
        settle(server)
        show("start")
        for (step in args.indices.filter { args[it] == "--type" || args[it] == "--tap" || args[it] == "--swipe" }) {
            val value = args[step + 1]
            val missing = when (args[step]) {
                "--tap" -> touch(value)
                "--swipe" -> swipeTo(value)
                else -> type(value.substringBefore('='), value.substringAfter('='))
            }
            if (missing != null) {
                println("[host] $missing")
                break
            }
            settle(server)
            show("${args[step]} $value")
        }
        server.shutdown()
    }

    /** [name] as given, or the manifest's Activity whose class has that simple name. */
    private fun activityNamed(name: String): String = if ('.' in name) name
    else app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        .map { it.name }.firstOrNull { it.substringAfterLast('.') == name } ?: error("the manifest names no Activity $name")

    /** KEY=VALUE as a String extra; KEY:int=, KEY:long= and KEY:boolean= as those types. */
    private fun putExtra(intent: Intent, extra: String) {
        val key = extra.substringBefore('=')
        val value = extra.substringAfter('=')
        when (key.substringAfter(':', "")) {
            "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
            "long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
            "boolean" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
            else -> intent.putExtra(key, value)
        }
    }

    /** Starts the Activity that [intent] names or resolves to in this app, over the one on top, as the system does. */
    private fun launch(intent: Intent) {
        val target = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.name
        if (target == null) {
            println("[host] no screen of the app takes $intent")
            return
        }
        val found = stack.indexOfLast { it.get().javaClass.name == target }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && found >= 0) {
            stack.drop(found + 1).forEach { it.get().finish() }
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                endFinished()
                stack[found].newIntent(intent)
                return
            }
            stack[found].get().finish()
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
        stack.lastOrNull()?.takeIf { it.get() !in stopped && !it.get().isFinishing }?.let { stop(it) }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(target) as Class<out Activity>
        stack += Robolectric.buildActivity(type, intent).setup()
    }

    /** The host hides a stopped Activity's window. */
    private fun stop(controller: ActivityController<out Activity>) {
        controller.pause().stop()
        controller.get().window.decorView.visibility = View.INVISIBLE
        stopped += controller.get()
    }

    /** Ends the Activities that finished; the one then on top comes back. */
    private fun endFinished(): Boolean {
        val finished = stack.filter { it.get().isFinishing }
        finished.forEach { controller ->
            if (controller.get() !in stopped) controller.pause().stop()
            controller.destroy()
            stopped -= controller.get()
            stack -= controller
        }
        stack.lastOrNull()?.takeIf { it.get() in stopped }?.let { top ->
            top.restart().resume()
            top.get().window.decorView.visibility = View.VISIBLE
            stopped -= top.get()
        }
        return finished.isNotEmpty()
    }

    /**
     * Runs the app until its screen stays as it is: the main looper's clock moves with real time (the app's threads
     * post back to it), each Activity the app starts is started, finished ones end, and Compose content is laid out and
     * the views' scroll animations (a drawer's slide) are stepped as a frame would. Stops when nothing has changed for
     * 1.5 s, or after 30 s.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(server: MockWebServer) {
        val deadline = System.currentTimeMillis() + 30_000
        var quietSince = System.currentTimeMillis()
        var last = ""
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 1_500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            var changed = endFinished()
            while (true) {
                launch(shadowOf(app).nextStartedActivity ?: break)
                changed = true
            }
            shownWindows().forEach { window -> allViews(window).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() } }
            shownWindows().forEach { window -> allViews(window).forEach { it.computeScroll() } }
            val now = "${server.requestCount} ${screen()}"
            if (changed || now != last) quietSince = System.currentTimeMillis()
            last = now
        }
    }

    /** The lines of what is shown: each shown window's texts (fields with their hints) and images, the topmost last. */
    private fun screen(): List<String> = shownWindows().flatMap { window ->
        val views = allViews(window).filter { it.isShown }.flatMap { view ->
            when {
                view is EditText -> listOf("[field \"${view.hint ?: ""}\"] ${view.text}")
                view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
                view is ImageView && view.drawable != null && view.id != View.NO_ID -> listOf("[image ${view.resources.getResourceEntryName(view.id)}]")
                view is ViewRootForTest -> composeTexts(view)
                else -> emptyList()
            }
        }
        if (stack.any { it.get().window.decorView === window }) views.toList() else listOf("[window]") + views
    }

    private fun composeTexts(root: ViewRootForTest): List<String> {
        fun texts(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.let { "[field] ${it.text}" }
                ?: node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }) + node.children.flatMap { texts(it) }
        return texts(root.semanticsOwner.rootSemanticsNode)
    }

    private fun show(step: String) {
        println()
        println("== after $step: ${stack.lastOrNull()?.get()?.javaClass?.name ?: "no Activity"}")
        screen().forEach { println("   $it") }
        if (ShadowToast.shownToastCount() > toastsShown) println("   [toast] ${ShadowToast.getTextOfLatestToast()}")
        toastsShown = ShadowToast.shownToastCount()
    }

    /**
     * Touches the shown view that reads [text], else the one a screen reader names so (an icon, see [described]); else
     * says that none does. TEXT#N (where no shown view reads all of it) touches the N-th of the shown views that read
     * TEXT in the topmost window that shows one, in reading order: top to bottom, then left to right.
     */
    private fun touch(text: String): String? {
        val nth = text.substringAfterLast('#', "").toIntOrNull()?.takeIf { it > 0 && shownViewReading(text) == null }
        if (nth == null) {
            if (shownViewReading(text) == null) tapOn(described(text) ?: return "no shown view reads \"$text\"") else tap(text)
            return null
        }
        val words = text.substringBeforeLast('#')
        val reading = shownWindows().asReversed().map { window ->
            allViews(window).filter { it is TextView && it.isShown && it.text.toString() == words }.toList()
        }.firstOrNull { it.isNotEmpty() }.orEmpty()
        val at = { view: View -> IntArray(2).also { view.getLocationOnScreen(it) } }
        tapOn(reading.sortedWith(compareBy<View>({ at(it)[1] }, { at(it)[0] })).getOrNull(nth - 1)
            ?: return "${reading.size} shown views read \"$words\", not $nth")
        return null
    }

    /**
     * Swipes up on the topmost window, as a finger scrolls what lies under it (a list) a third of the window at a time,
     * until a view that reads [text] shows whole; else, after 20 swipes, says that none does.
     */
    private fun swipeTo(text: String): String? {
        repeat(20) {
            val view = shownViewReading(text)
            if (view != null && Rect().let { view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height }) return null
            val window = shownWindows().last()
            val x = window.width / 2f
            val time = SystemClock.uptimeMillis()
            // Slow enough (a finger held still before it lifts) that the list stops where the finger does, with no fling.
            val moves = (0..10).map { step -> Triple(if (step == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, time + step * 50L,
                window.height * (2 / 3f - step / 30f)) } + Triple(MotionEvent.ACTION_UP, time + 1_000L, window.height / 3f)
            for ((action, at, y) in moves) {
                val event = MotionEvent.obtain(time, at, action, x, y, 0)
                event.source = InputDevice.SOURCE_TOUCHSCREEN
                ShadowUiAutomation.injectInputEvent(event)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        return "no shown view reads \"$text\" after 20 swipes"
    }

    /** The shown view whose content description (what a screen reader says of an icon) is [text], in the topmost window that shows one. */
    private fun described(text: String): View? = shownWindows().asReversed().firstNotNullOfOrNull { window ->
        allViews(window).firstOrNull { it.isShown && it.contentDescription?.toString() == text }
    }

    /** Enters [text] in the shown field whose hint is [hint], as the keyboard does into the focused field; else says that none has it. */
    private fun type(hint: String, text: String): String? {
        val field = shownWindows().asReversed().firstNotNullOfOrNull { window ->
            allViews(window).filterIsInstance<EditText>().firstOrNull { it.isShown && it.hint?.toString() == hint }
        } ?: return "no shown field has the hint \"$hint\""
        field.requestFocus()
        field.setText(text)
        return null
    }

    companion object {
        /** tools/start.sh runs this: the options go to the Robolectric run of [start]. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("start.args", args.joinToString("\u0000"))
            val result = JUnitCore().run(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
