package testjobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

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
