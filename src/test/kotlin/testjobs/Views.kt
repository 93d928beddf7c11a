package testjobs

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUiAutomation

/** Every view under [view], itself first, depth first. */
fun allViews(view: View): Sequence<View> =
    sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap { allViews(it) } ?: emptySequence())

/** The first view of type [T] under [view]. */
inline fun <reified T : View> findView(view: View): T? = allViews(view).filterIsInstance<T>().firstOrNull()

/** The texts of every TextView under [view] (buttons included), in layout order. */
fun texts(view: View): List<String> = allViews(view).filterIsInstance<TextView>().map { it.text.toString() }.toList()

/** The texts of every row of [list]'s adapter, each row created and bound (not only the rows laid out). */
fun rowTexts(list: RecyclerView): List<String> = (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { rows ->
    (0 until rows.itemCount).flatMap { texts(rows.createViewHolder(list, rows.getItemViewType(it)).also { row -> rows.bindViewHolder(row, it) }.itemView) }
}

/** Every semantics node of [activity]'s Compose content, the root first (none before it is composed). */
fun semanticsNodes(activity: Activity): List<SemanticsNode> {
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    return allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().firstOrNull()?.semanticsOwner?.rootSemanticsNode?.all().orEmpty()
}

/** The shown view in [activity]'s window that reads [text], asserted readable: it has a size and lies inside the window. */
fun assertReadable(activity: Activity, text: String): View {
    val window = activity.window.decorView
    val view = allViews(window).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: error("no shown view reads \"$text\" in ${texts(window)}")
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    assertTrue("\"$text\" is ${view.width}x${view.height} at ${at.toList()} in ${window.width}x${window.height}",
        view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
    return view
}

/** The windows on the screen (activities', dialogs'), the topmost last. */
fun shownWindows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

/** The shown view that reads [text], in the topmost window that shows one. */
fun shownViewReading(text: String): View? = shownWindows().asReversed().firstNotNullOfOrNull { window ->
    allViews(window).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
}

/**
 * Touches the screen at the centre of the shown view that reads [text] (in the topmost window that shows one): a press
 * and a release dispatched to the window there, as a finger does, so that what lies on top at that spot gets them.
 */
fun tap(text: String) = tapOn(shownViewReading(text) ?: error("no shown view reads \"$text\""))

/** Touches the screen at the centre of the shown view under [within] (a row, a sheet, a drawer) that reads [text], as [tap] does. */
fun tap(text: String, within: View) =
    tapOn(allViews(within).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: error("no shown view reads \"$text\" there"))

/** A finger's tap at the middle of [view] as the user sees it, so whichever view lies on top there (and its clickable ancestors) takes it, not [view] by its id. */
fun tapOn(view: View) {
    val at = IntArray(2).also { view.getLocationOnScreen(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        event.source = InputDevice.SOURCE_TOUCHSCREEN
        ShadowUiAutomation.injectInputEvent(event)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
