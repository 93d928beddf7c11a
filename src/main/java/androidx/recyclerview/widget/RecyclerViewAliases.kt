// Minified names of androidx.recyclerview.widget classes joined to the real ones.
package androidx.recyclerview.widget

typealias n = LinearLayoutManager
typealias o_2 = LinearSnapHelper

/** attachToRecyclerView */
fun SnapHelper.b(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)
