// Minified names of androidx.recyclerview.widget classes joined to the real ones.
package androidx.recyclerview.widget

/**
 * LinearSmoothScroller (read from its uses: the chapter lists assign the one subclass, a snap-to-start
 * scroller built from a Context, to their RecyclerView.SmoothScroller and start it on their layout
 * manager)
 */
typealias n = LinearSmoothScroller
typealias o_2 = LinearSnapHelper

/** attachToRecyclerView */
fun SnapHelper.b(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)

/** getChildAdapterPosition (the item decorations ask it for the position of the view they offset) */
fun RecyclerView.e0(child: android.view.View): Int = getChildAdapterPosition(child)

/** addItemDecoration */
fun RecyclerView.h(decor: RecyclerView.ItemDecoration) = addItemDecoration(decor)

/** addOnScrollListener */
fun RecyclerView.l(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** RecyclerView.State.getItemCount */
fun RecyclerView.State.b(): Int = itemCount

/** LinearLayoutManager.setOrientation */
fun LinearLayoutManager.J2(orientation: Int) = setOrientation(orientation)

/**
 * LinearLayoutManager.findFirstVisibleItemPosition (a guess from its uses: the callers name the result
 * the first position, highlight that card or dot, and note that the last card can never become it)
 */
fun LinearLayoutManager.i2(): Int = findFirstVisibleItemPosition()

/**
 * LinearLayoutManager.findLastVisibleItemPosition (read from its uses: the callers name the result
 * the last visible position, and it sorts right after i2, findFirstVisibleItemPosition)
 */
fun LinearLayoutManager.j2(): Int = findLastVisibleItemPosition()

/**
 * RecyclerView.scrollToPosition (read from its uses: restoring a saved scroll position, jumping back
 * to the top on refresh, showing the last watch log)
 */
fun RecyclerView.m1(position: Int) = scrollToPosition(position)

/**
 * RecyclerView.invalidateItemDecorations (a guess from its uses: the two doubt screens call it right
 * after submitting a list and adding the spacing decoration once)
 */
fun RecyclerView.v0() = invalidateItemDecorations()

/**
 * RecyclerView.smoothScrollToPosition (a guess from its uses: the section strip of the compare graph,
 * laid out by a SmoothScrollLayoutManager, scrolls to the saved section; the target list scrolls to
 * the selected category; it sorts after m1, scrollToPosition)
 */
fun RecyclerView.u1(position: Int) = smoothScrollToPosition(position)

/**
 * RecyclerView.LayoutManager.scrollToPosition (read from its uses: the comprehension screen's lists
 * go back to the top with position 0, and the question drawer jumps to the current question)
 */
fun RecyclerView.LayoutManager.F1(position: Int) = scrollToPosition(position)

/**
 * The first completely shown row: the quizzes list keeps it to come back to, and the current
 * affairs list takes 0 as "at the top".
 */
fun LinearLayoutManager.e2(): Int = findFirstCompletelyVisibleItemPosition()

/**
 * GridLayoutManager.setSpanCount (read from its use: the live class leaderboard gives its top
 * rankers' grid one column per ranker shown)
 */
fun GridLayoutManager.l3(spanCount: Int) = setSpanCount(spanCount)
